/*
 * Serializable holder for one order in the waiting list, with a plain getter and setter per field
 * and no checks or derived values, so whatever is set is returned unchanged.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

/**
 * 待接单列表的订单，add_price是用#隔开的加价标签
 */
public class OrderSonBean implements Serializable {
    private String order_no;
    /**
     * The only numeric field; it defaults to 0 when never set, while every String field stays null
     * until set.
     */
    private int order_type;
    private String order_name;
    /**
     * The price is kept as text, so it must be parsed before any arithmetic or comparison.
     */
    private String order_price;
    /**
     * Both distances are Strings too, and are shown or parsed by the caller exactly as received.
     */
    private String start_distance;
    private String end_distance;
    /**
     * is_yuyue is held as a String, so checks against it must compare text, not numbers.
     */
    private String is_yuyue;
    private String start_address;
    private String end_address;
    /**
     * Null until set, so check it before splitting on #; an empty string splits into one empty
     * tag.
     */
    private String add_price;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getStart_distance() {
        return start_distance;
    }

    public void setStart_distance(String start_distance) {
        this.start_distance = start_distance;
    }

    public String getEnd_distance() {
        return end_distance;
    }

    public void setEnd_distance(String end_distance) {
        this.end_distance = end_distance;
    }

    public String getIs_yuyue() {
        return is_yuyue;
    }

    public void setIs_yuyue(String is_yuyue) {
        this.is_yuyue = is_yuyue;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getAdd_price() {
        return add_price;
    }

    public void setAdd_price(String add_price) {
        this.add_price = add_price;
    }
}
