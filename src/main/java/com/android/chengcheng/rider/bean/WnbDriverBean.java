/*
 * Holds one order record with the same top-level order, member, rider, payment and status fields
 * as BwsqBean. Its nested OrderInfoBean instead describes start and end points with server_money
 * and help_time, and its nested PriceInfoBean stores price as text. These nested types are
 * separate classes from BwsqBean's, so objects of one cannot be assigned to the other's fields.
 * All accessors read and write fields directly with no checks or copying, and the whole graph is
 * Serializable as long as the lists and their elements are.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the field set or any field type changes the
 * computed one and stops earlier serialized instances from being read back.
 */
public class WnbDriverBean implements Serializable {

    /**
     * Money fields are Strings stored as given. Any sum, such as price plus add_price, needs
     * parsing by the caller, and null marks an unset value.
     */
    private String coupon_money;
    private String order_no;
    /**
     * Primitive int statuses start at 0, so an unset status reads the same as a 0 that was set
     * explicitly.
     */
    private int flow_state;
    private int member_id;
    private int cancel_state;
    private int id;
    private String ye_price;
    private String add_price;
    private String order_type;
    private int is_success;
    private String rider_mobile;
    private String member_mobile;
    private String pic;
    private String price;
    private int rider_id;
    private int coupon_id;
    private String cancel_reason;
    private int pay_type;
    private String need_time;
    private int is_comment;
    private String over_code;
    /**
     * create_time is an int, capped at 2147483647. BwsqBean uses the same type, so values copy
     * across between the two beans without conversion.
     */
    private int create_time;

    /**
     * Held as text rather than a boolean, so checks compare strings and must allow for null.
     */
    private String  is_yuyue;

    /**
     * Shares its element type with BwsqBean's order_key_value, so the same list can be handed
     * between the two beans. Java serialization fails at runtime if this list or any element is
     * not serializable.
     */
    private List<TaskDetailBean.InfoBean> order_key_value;



    /**
     * Returns the stored reference, so a caller's edits to the list show through this bean.
     */
    public List<TaskDetailBean.InfoBean> getOrder_key_value() {
        return order_key_value;
    }

    public void setOrder_key_value(List<TaskDetailBean.InfoBean> order_key_value) {
        this.order_key_value = order_key_value;
    }


    public String getIs_yuyue() {
        return is_yuyue;
    }

    public void setIs_yuyue(String is_yuyue) {
        this.is_yuyue = is_yuyue;
    }

    /**
     * Stays null until set, so readers must check it before reaching into the start or end
     * details.
     */
    private OrderInfoBean order_info;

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

    /**
     * Independent of flow_state and cancel_state; nothing here keeps the three consistent.
     */
    private int state;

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

    /**
     * Returns the live list, so adding entries through it also changes this bean's price list.
     */
    public List<PriceInfoBean> getPrice_info() {
        return price_info;
    }

    public void setPrice_info(List<PriceInfoBean> price_info) {
        this.price_info = price_info;
    }

    /**
     * The element type is this class's own PriceInfoBean, not BwsqBean's, so price lists cannot be
     * swapped between the two beans.
     */
    private List<PriceInfoBean> price_info;

    /**
     * As a static nested type, it can be built without an outer WnbDriverBean. It must stay
     * Serializable for the outer bean to serialize while order_info is set.
     */
    public static class OrderInfoBean implements Serializable {

        /**
         * Coordinates are primitive doubles that default to 0.0, so an unset start or end point
         * cannot be told apart from a real 0.0 value.
         */
        private double end_lat;
        private double end_lon;
        private String order_id;
        private double start_lat;
        private String content;
        private String end_address;
        private String start_mobile;
        private String start_address;
        private String end_mobile;
        private double start_lon;
        /**
         * server_money, distance and help_time are text, so units and parsing are left to the
         * caller.
         */
        private String server_money;
        private String distance;
        private String help_time;
        private String start_username;
        private String end_username;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public double getStart_lon() {
            return start_lon;
        }

        public void setStart_lon(double start_lon) {
            this.start_lon = start_lon;
        }

        public double getStart_lat() {
            return start_lat;
        }

        public void setStart_lat(double start_lat) {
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

        public double getEnd_lon() {
            return end_lon;
        }

        public void setEnd_lon(double end_lon) {
            this.end_lon = end_lon;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public double getEnd_lat() {
            return end_lat;
        }

        public void setEnd_lat(double end_lat) {
            this.end_lat = end_lat;
        }

        public String getServer_money() {
            return server_money;
        }

        public void setServer_money(String server_money) {
            this.server_money = server_money;
        }

        public String getHelp_time() {
            return help_time;
        }

        public void setHelp_time(String help_time) {
            this.help_time = help_time;
        }


        public String getStart_username() {
            return start_username;
        }

        public void setStart_username(String start_username) {
            this.start_username = start_username;
        }

        public String getEnd_username() {
            return end_username;
        }

        public void setEnd_username(String end_username) {
            this.end_username = end_username;
        }
    }


    /**
     * Here price is a String, whereas BwsqBean.PriceInfoBean stores it as an int.
     */
    public static class PriceInfoBean implements Serializable {

        private String text;
        /**
         * Stored exactly as given, so a decimal amount keeps whatever text form it arrived in.
         */
        private String price;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
