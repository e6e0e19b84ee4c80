/*
 * Holds the detail reply for queue and errand orders: the order's flow state, whether it is booked
 * ahead, when it was taken, and a nested OrderInfoBean with the place, contact and timing fields.
 * OrderDetailBean has the same flow_state, is_yuyue and jiedan_time names and types, so these
 * values can be copied across field by field.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

/**
 * 排队(4)、万能帮(5)订单详情
 */
public class BwpdBean implements Serializable {
    private int flow_state;
    /**
     * A string flag, not a boolean, so callers compare text.
     */
    private String is_yuyue;
    /**
     * Kept as text; the bean does no parsing.
     */
    private String jiedan_time;
    private OrderInfoBean order_info;

    public int getFlow_state() {
        return flow_state;
    }

    public void setFlow_state(int flow_state) {
        this.flow_state = flow_state;
    }

    public String getIs_yuyue() {
        return is_yuyue;
    }

    public void setIs_yuyue(String is_yuyue) {
        this.is_yuyue = is_yuyue;
    }

    public String getJiedan_time() {
        return jiedan_time;
    }

    public void setJiedan_time(String jiedan_time) {
        this.jiedan_time = jiedan_time;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    /**
     * Filled from the order_info key; it stays null when the reply lacks that key, so callers
     * should check it before use.
     */
    public static class OrderInfoBean implements Serializable {
        private String address;
        /**
         * Coordinates are doubles here, while OrderDetailBean keeps the rider's position as
         * strings.
         */
        private double lat;
        private double lon;
        private String mobile;
        private String content;
        private String uu_time;
        private String list_time;
        /**
         * Day, hour and minute arrive as three separate strings rather than one timestamp; joining
         * them for display is left to the caller.
         */
        private String day;
        private String hour;
        private String minute;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUu_time() {
            return uu_time;
        }

        public void setUu_time(String uu_time) {
            this.uu_time = uu_time;
        }

        public String getList_time() {
            return list_time;
        }

        public void setList_time(String list_time) {
            this.list_time = list_time;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getMinute() {
            return minute;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }
    }
}
