/*
 * Holds one order record as plain mutable state, where each private field has a getter and a
 * setter that read or replace it directly, with no checks, conversion or derived values. Getters
 * and setters keep the snake_case field names unchanged (getOrder_no for order_no), so bean-style
 * property names are exactly the field names. Three static nested types model the nested order
 * details, the labelled price lines and the key/value pairs. The class and every nested type
 * implement Serializable, so a whole order with its nested object and list elements can go through
 * Java serialization as one object graph.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists. A fresh instance has 0
 * in every int field, 0.0 in price, and null in every String, in both lists and in order_info
 * until a setter runs.
 */
public class BwjBean implements Serializable {

    private int id;
    private String order_no;
    private String order_type;
    private int member_id;
    private int pay_type;
    private String member_mobile;
    private int rider_id;
    private String rider_mobile;
    /**
     * The rider coordinates are text, unlike the double coordinates in BwmBean.OrderInfoBean, so
     * code that plots them must parse them first. An unset value is null, not 0, and
     * Double.parseDouble throws on null or on non-numeric text.
     */
    private String rider_lon;
    private String rider_lat;
    /**
     * price is a double while coupon_money, add_price, ye_price and go_home_price are Strings, so
     * combining them needs parsing first. For example, 10.0 + Double.parseDouble("3.5") gives
     * 13.5.
     */
    private double price;
    private int coupon_id;
    private String coupon_money;
    /**
     * state, is_success, flow_state, cancel_state and the other int flags have no constants or
     * range checks here, so any value supplied is stored as is. A value never set reads as 0 and
     * cannot be told apart from an explicit 0.
     */
    private int state;
    private int is_success;
    /**
     * The nested details object stays null until setOrder_info runs, so readers must null-check
     * getOrder_info() before reaching into its fields.
     */
    private BwjOrderInfoBean order_info;
    private int need_time;
    private String add_price;
    private String ye_price;
    private String go_home_price;
    private int flow_state;
    private String pic;
    private String pic1;
    /**
     * Stored as an int here but as a String in BwmBean, so moving a value between the two classes
     * needs a conversion. An int cannot keep leading zeros, so a value written as 0123 reads back
     * as 123.
     */
    private int over_code;//签收码
    private String adcode;
    private String district;
    private int is_comment;
    /**
     * Time values come in two forms with no conversion between them here. over_time, s_time,
     * arrive_shop_time, arrive_server_address and create_time are ints, while start_time, end_time
     * and jiedan_time are Strings.
     */
    private int over_time;
    private int s_time;
    private String start_time;
    private String end_time;
    private int tx;
    private int is_fenyong;
    private String ip_address;
    private int cancel_state;
    private String cancel_reason;
    private int is_yuyue;
    private String jiedan_time;
    private int arrive_shop_time;
    private int arrive_server_address;
    private int create_time;
    /**
     * Both lists stay null until set, so iterating them without a null check throws
     * NullPointerException. For Java serialization to succeed, the List implementation stored here
     * must itself be serializable, as ArrayList is.
     */
    private List<PriceInfoBean> price_info;
    private List<OrderKeyValueBean> order_key_value;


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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public BwjOrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(BwjOrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public int getNeed_time() {
        return need_time;
    }

    public void setNeed_time(int need_time) {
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

    public String getGo_home_price() {
        return go_home_price;
    }

    public void setGo_home_price(String go_home_price) {
        this.go_home_price = go_home_price;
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

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public int getOver_code() {
        return over_code;
    }

    public void setOver_code(int over_code) {
        this.over_code = over_code;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public int getOver_time() {
        return over_time;
    }

    public void setOver_time(int over_time) {
        this.over_time = over_time;
    }

    public int getS_time() {
        return s_time;
    }

    public void setS_time(int s_time) {
        this.s_time = s_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getTx() {
        return tx;
    }

    public void setTx(int tx) {
        this.tx = tx;
    }

    public int getIs_fenyong() {
        return is_fenyong;
    }

    public void setIs_fenyong(int is_fenyong) {
        this.is_fenyong = is_fenyong;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getJiedan_time() {
        return jiedan_time;
    }

    public void setJiedan_time(String jiedan_time) {
        this.jiedan_time = jiedan_time;
    }

    public int getArrive_shop_time() {
        return arrive_shop_time;
    }

    public void setArrive_shop_time(int arrive_shop_time) {
        this.arrive_shop_time = arrive_shop_time;
    }

    public int getArrive_server_address() {
        return arrive_server_address;
    }

    public void setArrive_server_address(int arrive_server_address) {
        this.arrive_server_address = arrive_server_address;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getIs_yuyue() {
        return is_yuyue;
    }

    public void setIs_yuyue(int is_yuyue) {
        this.is_yuyue = is_yuyue;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean.
     */
    public List<PriceInfoBean> getPrice_info() {
        return price_info;
    }

    /**
     * Keeps the caller's list reference as given, so later edits the caller makes to that list
     * also show up through this bean.
     */
    public void setPrice_info(List<PriceInfoBean> price_info) {
        this.price_info = price_info;
    }

    public List<OrderKeyValueBean> getOrder_key_value() {
        return order_key_value;
    }

    public void setOrder_key_value(List<OrderKeyValueBean> order_key_value) {
        this.order_key_value = order_key_value;
    }

    /**
     * One key/value pair held as two Strings. The list of pairs keeps the order it was given, and
     * nothing here rejects duplicate keys, so a lookup by key has to decide which match wins.
     */
    public static class OrderKeyValueBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    /**
     * Nested order details, held in BwjBean.order_info. It must be Serializable because
     * serializing a BwjBean whose member object is not serializable fails with
     * NotSerializableException.
     */
    public static class BwjOrderInfoBean implements Serializable{

        private String order_id;
        private String start_address;
        private String start_mobile;
        private String start_username;
        /**
         * The start coordinates are Strings here, while the matching fields in
         * BwmBean.OrderInfoBean are doubles, so the two detail types cannot share
         * coordinate-handling code without conversion.
         */
        private String start_lon;
        private String start_lat;
        private String end_address;
        private String end_mobile;
        private String end_username;
        /**
         * server_money and tip_money are text like every field in this type, so they must be
         * parsed before any sum. For example, new BigDecimal("5").add(new BigDecimal("2.5")) gives
         * 7.5, and a null value makes the constructor throw.
         */
        private String server_money;
        private String server_time;
        private String tip_money;
        private String remarks;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getStart_address() {
            return start_address;
        }

        public void setStart_address(String start_address) {
            this.start_address = start_address;
        }

        public String getStart_mobile() {
            return start_mobile;
        }

        public void setStart_mobile(String start_mobile) {
            this.start_mobile = start_mobile;
        }

        public String getStart_username() {
            return start_username;
        }

        public void setStart_username(String start_username) {
            this.start_username = start_username;
        }

        public String getStart_lon() {
            return start_lon;
        }

        public void setStart_lon(String start_lon) {
            this.start_lon = start_lon;
        }

        public String getStart_lat() {
            return start_lat;
        }

        public void setStart_lat(String start_lat) {
            this.start_lat = start_lat;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public String getEnd_mobile() {
            return end_mobile;
        }

        public void setEnd_mobile(String end_mobile) {
            this.end_mobile = end_mobile;
        }

        public String getEnd_username() {
            return end_username;
        }

        public void setEnd_username(String end_username) {
            this.end_username = end_username;
        }

        public String getServer_money() {
            return server_money;
        }

        public void setServer_money(String server_money) {
            this.server_money = server_money;
        }

        public String getServer_time() {
            return server_time;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }

        public String getTip_money() {
            return tip_money;
        }

        public void setTip_money(String tip_money) {
            this.tip_money = tip_money;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }

    /**
     * A labelled price line whose price is kept as text, so decimals are shown exactly as supplied
     * with no floating-point rounding. It is a different type from BwmBean.PriceInfoBean, whose
     * price is an int, and the two are not interchangeable despite the shared simple name.
     */
    public static class PriceInfoBean implements Serializable {
        /**
         * text : 总费用
         * price : 0.02
         */

        private String text;
        private String price;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Returns null when never set, so display code needs a fallback before showing or parsing
         * it.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }


}
