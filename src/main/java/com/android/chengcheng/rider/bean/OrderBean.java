/*
 * Wraps one page of order items, page_num plus a list of OrderSonBean entries. The fields are
 * public, so writes can bypass the setters, and unlike the other beans this class is not
 * Serializable.
 */
package com.android.chengcheng.rider.bean;

import java.util.List;

public class OrderBean {

    public int page_num;
    public List<OrderSonBean> list;

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public List<OrderSonBean> getList() {
        return list;
    }

    public void setList(List<OrderSonBean> list) {
        this.list = list;
    }
}
