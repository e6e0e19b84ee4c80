/*
 * Holds one page of the bill history: page_num from the server plus the entries of that page, each
 * with an amount, a type label and a creation time, all kept as strings.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 账单
 */
public class BillBean implements Serializable {
    /**
     * The name must match the JSON key page_num; if the key is missing, it stays 0.
     */
    private int page_num;
    private List<ListBean> list;

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * Kept as text, so any arithmetic on amounts needs parsing first.
         */
        private String money;
        private String type_name;
        private String create_time;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
