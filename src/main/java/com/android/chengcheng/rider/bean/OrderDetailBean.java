/*
 * Collects every field the task screen needs for one order into one flat object: order number and
 * type, pickup and drop-off addresses with coordinates, distance, contact numbers, flow state,
 * booking flag, taking time, rider position, start time and remark. It mixes two naming styles:
 * the snake_case fields share their names and types with BwpdBean and OnGoingBean, so values from
 * those beans can be copied straight across.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

/**
 * 任务页用的订单信息，由各类型的订单详情整理而来。startTime是预约时间，start_time是开始配送时间
 */
public class OrderDetailBean implements Serializable {
    private String order_no;
    private int order_type;
    private String startAddress;
    private String endAddress;
    /**
     * Coordinates are doubles with a default of 0.0, so an unset position reads as 0,0 rather than
     * null; check them before drawing a route.
     */
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;
    /**
     * Distance is held as a string, so comparing or summing distances needs parsing.
     */
    private String distance;
    private String startTime;
    /**
     * The same int as BwpdBean.flow_state, so it can be copied straight across.
     */
    private int flow_state;
    private String phone;
    private String endPhone;
    /**
     * A string flag copied as is from the source detail, as in BwpdBean.
     */
    private String is_yuyue;
    private String jiedan_time;
    /**
     * The rider's coordinates are strings while the order's are doubles, so they need parsing
     * before any distance maths with startLat or endLat.
     */
    private String rider_lat;
    private String rider_lon;
    private String start_time;
    /**
     * Free text; it stays null when the source detail has none.
     */
    private String remark;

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

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getFlow_state() {
        return flow_state;
    }

    public void setFlow_state(int flow_state) {
        this.flow_state = flow_state;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEndPhone() {
        return endPhone;
    }

    public void setEndPhone(String endPhone) {
        this.endPhone = endPhone;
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

    public String getRider_lat() {
        return rider_lat;
    }

    public void setRider_lat(String rider_lat) {
        this.rider_lat = rider_lat;
    }

    public String getRider_lon() {
        return rider_lon;
    }

    public void setRider_lon(String rider_lon) {
        this.rider_lon = rider_lon;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
