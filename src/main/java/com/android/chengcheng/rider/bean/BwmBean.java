/*
 * Holds a second order record shape as mutable fields, each with one plain getter and setter, and
 * no checks, conversion or computed values. Many field names match BwjBean, but price, need_time,
 * over_code and is_yuyue are Strings here, and the nested details carry double coordinates, so the
 * two classes cannot stand in for each other. A static nested type holds the order details and
 * another holds the labelled price lines, while order_key_value reuses TaskDetailBean.InfoBean for
 * its elements. Everything is Serializable so the whole graph can pass through Java serialization
 * together.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so int fields start at 0 and every String,
 * list and order_info starts at null.
 */
public class BwmBean implements Serializable {
    private int id;
    private String order_no;
    private String order_type;
    private int member_id;
    private int pay_type;
    private String member_mobile;
    private int rider_id;
    private String rider_mobile;
    /**
     * price is a String here, unlike the double in BwjBean, so any arithmetic with it or with
     * coupon_money needs parsing. For example, Double.parseDouble("12.5") -
     * Double.parseDouble("2") gives 10.5.
     */
    private String price;
    private int coupon_id;
    private String coupon_money;
    private int state;
    private int cancel_state;
    private String cancel_reason;
    private int is_success;
    /**
     * Stays null until set, so getOrder_info() must be null-checked before any nested field is
     * read.
     */
    private OrderInfoBean order_info;
    private String need_time;
    private String add_price;
    private String ye_price;
    private int flow_state;
    private String pic;
    /**
     * over_code is a String here but an int in BwjBean, so a String comparison keeps any leading
     * zeros. For example, "0123" and "123" stay different here, while they would be the same int.
     */
    private String over_code;
    private int is_comment;
    /**
     * create_time is an int, while start_time and jiedan_time are Strings, so comparing them needs
     * a conversion. Nothing in this class performs one.
     */
    private int create_time;
    private String start_time;
    private String rider_lon;
    private String rider_lat;
    private String jiedan_time;
    /**
     * is_yuyue is a String here but an int in BwjBean. Because it is null until set, comparisons
     * should call equals on a literal rather than on the field, to avoid NullPointerException.
     */
    private String is_yuyue;
    private List<PriceInfoBean> price_info;
    /**
     * The elements are TaskDetailBean.InfoBean instances. Java serialization of this bean succeeds
     * only if both that type and the List implementation used are serializable.
     */
    private List<TaskDetailBean.InfoBean> order_key_value;


    /**
     * Returns the stored list itself, so edits to the result change this bean, and the result is
     * null if the list was never set.
     */
    public List<TaskDetailBean.InfoBean> getOrder_key_value() {
        return order_key_value;
    }

    public void setOrder_key_value(List<TaskDetailBean.InfoBean> order_key_value) {
        this.order_key_value = order_key_value;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getRider_lon() {
        return rider_lon;
    }

    public void setRider_lon(String rider_lon) {
        this.rider_lon = rider_lon;
    }

    public String getRider_lat() {
        return rider_lat;
    }

    public void setRider_lat(String rider_lat) {
        this.rider_lat = rider_lat;
    }

    public String getJiedan_time() {
        return jiedan_time;
    }

    public void setJiedan_time(String jiedan_time) {
        this.jiedan_time = jiedan_time;
    }

    public String getIs_yuyue() {
        return is_yuyue;
    }

    public void setIs_yuyue(String is_yuyue) {
        this.is_yuyue = is_yuyue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public int getRider_id() {
        return rider_id;
    }

    public void setRider_id(int rider_id) {
        this.rider_id = rider_id;
    }

    public String getRider_mobile() {
        return rider_mobile;
    }

    public void setRider_mobile(String rider_mobile) {
        this.rider_mobile = rider_mobile;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCancel_state() {
        return cancel_state;
    }

    public void setCancel_state(int cancel_state) {
        this.cancel_state = cancel_state;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public String getNeed_time() {
        return need_time;
    }

    public void setNeed_time(String need_time) {
        this.need_time = need_time;
    }

    public String getAdd_price() {
        return add_price;
    }

    public void setAdd_price(String add_price) {
        this.add_price = add_price;
    }

    public String getYe_price() {
        return ye_price;
    }

    public void setYe_price(String ye_price) {
        this.ye_price = ye_price;
    }

    public int getFlow_state() {
        return flow_state;
    }

    public void setFlow_state(int flow_state) {
        this.flow_state = flow_state;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getOver_code() {
        return over_code;
    }

    public void setOver_code(String over_code) {
        this.over_code = over_code;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public List<PriceInfoBean> getPrice_info() {
        return price_info;
    }

    public void setPrice_info(List<PriceInfoBean> price_info) {
        this.price_info = price_info;
    }

    /**
     * Order details that mix types: coordinates are doubles, while addresses, amounts, distance,
     * weight and is_box are Strings.
     */
    public static class OrderInfoBean implements Serializable {

        private String order_id;
        private String cate_name;
        private String content;
        private String buy_address;
        /**
         * These coordinates default to 0.0, so a record that never sets buy_lon, buy_lat, lon or
         * lat reads as a real point at 0.0, 0.0. Code that places them on a map cannot tell an
         * absent value from an actual zero.
         */
        private double buy_lon;
        private double buy_lat;
        private String address;
        private double lon;
        private double lat;
        private String username;
        private String mobile;
        /**
         * distance, goods_money, tip_money and weight are text, so any sum or comparison must
         * parse them first. A null or non-numeric value makes Double.parseDouble throw.
         */
        private String distance;
        private String buy_time;
        private String goods_money;
        private String tip_money;
        private String weight;
        /**
         * is_box is a String flag, so checks should compare against a literal with equals on the
         * literal side, since the field is null until set.
         */
        private String is_box;


        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBuy_address() {
            return buy_address;
        }

        public void setBuy_address(String buy_address) {
            this.buy_address = buy_address;
        }

        public double getBuy_lon() {
            return buy_lon;
        }

        public void setBuy_lon(double buy_lon) {
            this.buy_lon = buy_lon;
        }

        public double getBuy_lat() {
            return buy_lat;
        }

        public void setBuy_lat(double buy_lat) {
            this.buy_lat = buy_lat;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getBuy_time() {
            return buy_time;
        }

        public void setBuy_time(String buy_time) {
            this.buy_time = buy_time;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public void setGoods_money(String goods_money) {
            this.goods_money = goods_money;
        }

        public String getTip_money() {
            return tip_money;
        }

        public void setTip_money(String tip_money) {
            this.tip_money = tip_money;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getIs_box() {
            return is_box;
        }

        public void setIs_box(String is_box) {
            this.is_box = is_box;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

    }

    /**
     * A labelled price line whose price is an int, unlike the String price in
     * BwjBean.PriceInfoBean, so only whole numbers fit. The two same-named nested types are
     * distinct, and code must use the outer class name to pick one.
     */
    public static class PriceInfoBean implements Serializable {
        /**
         * text : 总费用
         * price : 10
         */
        private String text;
        private int price;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Returns 0 when never set, which cannot be told apart from an explicit price of 0.
         */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
