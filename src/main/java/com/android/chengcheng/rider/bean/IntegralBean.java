/*
 * Holds one page of the points history: the reply's sum string, the page_num value from the
 * server, and list with the entries, each with a point change, a reason and a creation time.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分
 */
public class IntegralBean implements Serializable {
    /**
     * Kept as a string, so it is shown exactly as the server formats it.
     */
    private String sum;
    private int page_num;
    private List<ListBean> list;

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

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
         * Points are strings too; any sign or formatting comes from the server unchanged.
         */
        private String point;
        private String reason;
        private String create_time;

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
