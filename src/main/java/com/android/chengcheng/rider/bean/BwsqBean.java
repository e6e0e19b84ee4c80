/*
 * Holds one order record as a plain mutable value object: top-level order, member, rider, payment
 * and status fields, one nested OrderInfoBean with send and get addresses, contacts and
 * coordinates, and lists of PriceInfoBean and TaskDetailBean.InfoBean entries. Every accessor
 * reads or writes its field directly, with no checks, conversion or copying, so unset objects stay
 * null and unset numbers stay 0. Implementing Serializable lets the whole graph go through Java
 * serialization, as long as each referenced list and element is serializable at runtime.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping any field changes that value, and instances serialized before the change
 * then fail to deserialize.
 */
public class BwsqBean implements Serializable {

    /**
     * Times such as start_time, jiedan_time and need_time are kept as text while create_time is an
     * int, so comparing them means converting one side first.
     */
    private String start_time;

    /**
     * These two coordinates are Strings, whereas OrderInfoBean stores its send and get coordinates
     * as doubles, so they must be parsed before any distance or map arithmetic.
     */
    private String rider_lon;

    private String rider_lat;

    /**
     * The money values at this level (coupon_money, ye_price, add_price, price) are Strings stored
     * exactly as given, so no rounding or arithmetic happens here, and null marks a value that was
     * never set.
     */
    private String coupon_money;
    private String order_no;
    /**
     * The int status fields flow_state, cancel_state, is_success, pay_type and is_comment default
     * to 0 when never set, so a 0 read back cannot be told apart from an explicit 0.
     */
    private int flow_state;
    private int member_id;
    private int cancel_state;
    private int id;
    private String jiedan_time;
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
     * Stored as an int rather than as text like the other times, so it is capped at 2147483647 and
     * cannot be compared directly with start_time or jiedan_time.
     */
    private int create_time;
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

    /**
     * The element type comes from TaskDetailBean. Java serialization of this bean throws
     * NotSerializableException at runtime if this list or any of its elements does not implement
     * Serializable.
     */
    private List<TaskDetailBean.InfoBean> order_key_value;

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show through this
     * bean, and the reverse.
     */
    public List<TaskDetailBean.InfoBean> getOrder_key_value() {
        return order_key_value;
    }

    /**
     * Keeps the caller's list without copying it; passing null clears the field.
     */
    public void setOrder_key_value(List<TaskDetailBean.InfoBean> order_key_value) {
        this.order_key_value = order_key_value;
    }
    /**
     * Held as a String rather than a boolean or int, so callers must compare its text and allow
     * for null.
     */
    private String  is_yuyue;



    public String getIs_yuyue() {
        return is_yuyue;
    }

    public void setIs_yuyue(String is_yuyue) {
        this.is_yuyue = is_yuyue;
    }

    /**
     * The single nested detail record is null until set, so callers must check it before reading
     * its addresses or coordinates.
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
     * This field is set independently of flow_state and cancel_state, and nothing here keeps the
     * three consistent with each other.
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
     * Returns the live list reference, which is shared with whoever set it.
     */
    public List<PriceInfoBean> getPrice_info() {
        return price_info;
    }

    public void setPrice_info(List<PriceInfoBean> price_info) {
        this.price_info = price_info;
    }

    /**
     * The field is declared after its accessors; its position does not matter to Java, and it
     * defaults to null.
     */
    private List<PriceInfoBean> price_info;

    /**
     * Because it is a static nested type, it can be built without a BwsqBean instance. It must
     * stay Serializable for the outer bean to serialize while order_info is set.
     */
    public static class OrderInfoBean implements Serializable {

        private String content;
        private String order_id;
        private String send_address;
        private String send_mobile;
        /**
         * These coordinates are primitive doubles, so an unset point reads as 0.0 and looks the
         * same as a real 0.0 value.
         */
        private double send_lon;
        private double send_lat;
        private String get_address;
        private String get_mobile;
        private double get_lon;
        private double get_lat;
        private String send_get_time;
        /**
         * distance and weight are text, so any unit handling or numeric parsing is left to the
         * caller.
         */
        private String distance;
        private String weight;
        private String remarks;
        private String is_box;
        private String bao;

        private String send_username;
        private String get_username;
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getSend_address() {
            return send_address;
        }

        public void setSend_address(String send_address) {
            this.send_address = send_address;
        }

        public String getSend_mobile() {
            return send_mobile;
        }

        public void setSend_mobile(String send_mobile) {
            this.send_mobile = send_mobile;
        }

        public double getSend_lon() {
            return send_lon;
        }

        public void setSend_lon(double send_lon) {
            this.send_lon = send_lon;
        }

        public double getSend_lat() {
            return send_lat;
        }

        public void setSend_lat(double send_lat) {
            this.send_lat = send_lat;
        }

        public String getGet_address() {
            return get_address;
        }

        public void setGet_address(String get_address) {
            this.get_address = get_address;
        }

        public String getGet_mobile() {
            return get_mobile;
        }

        public void setGet_mobile(String get_mobile) {
            this.get_mobile = get_mobile;
        }

        public double getGet_lon() {
            return get_lon;
        }

        public void setGet_lon(double get_lon) {
            this.get_lon = get_lon;
        }

        public double getGet_lat() {
            return get_lat;
        }

        public void setGet_lat(double get_lat) {
            this.get_lat = get_lat;
        }

        public String getSend_get_time() {
            return send_get_time;
        }

        public void setSend_get_time(String send_get_time) {
            this.send_get_time = send_get_time;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getIs_box() {
            return is_box;
        }

        public void setIs_box(String is_box) {
            this.is_box = is_box;
        }

        public String getBao() {
            return bao;
        }

        public void setBao(String bao) {
            this.bao = bao;
        }

        public String getSend_username() {
            return send_username;
        }

        public void setSend_username(String send_username) {
            this.send_username = send_username;
        }

        public String getGet_username() {
            return get_username;
        }

        public void setGet_username(String get_username) {
            this.get_username = get_username;
        }
    }

    /**
     * Here price is an int, so fractional amounts cannot be stored. WnbDriverBean's nested class
     * with the same simple name is a separate type and cannot be put into this bean's price_info
     * list.
     */
    public static class PriceInfoBean implements Serializable {

        private String text;
        private int price;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
