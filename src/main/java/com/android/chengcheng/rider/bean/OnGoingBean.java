/*
 * Summarises one order in progress for a list row: the order number, a numeric type with its
 * display name, and the start and end addresses.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

/**
 * 进行中的订单
 */
public class OnGoingBean implements Serializable {
    /**
     * Kept as a string, which preserves any leading zeros in the number.
     */
    private String order_no;
    /**
     * The numeric type used for branching, while order_type_name is the label to show;
     * OrderDetailBean carries the same order_type int.
     */
    private int order_type;
    private String order_type_name;
    private String start_address;
    private String end_address;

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

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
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
}
