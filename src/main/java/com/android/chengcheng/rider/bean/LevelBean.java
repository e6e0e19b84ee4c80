/*
 * Gathers the level screen's reply: the current level number and name, the counting period as
 * start and end strings, a list of reasons, each with a message and a cha value, and a
 * QueShengBean holding three string lists. Each nested class maps one JSON object by its field
 * names, so renaming a field breaks parsing of that key.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 等级：上期结果(lastLevel)和本期要求(thisLevel)
 */
public class LevelBean implements Serializable {
    /**
     * The level key holds an object, so LevelInfoBean's own level int sits one layer down, as
     * getLevel().getLevel().
     */
    private LevelInfoBean level;
    /**
     * Start and end stay as strings; the bean does not check that start comes before end.
     */
    private CountTimeBean count_time;
    /**
     * Null when the reply has no reason key, so callers must check it before iterating.
     */
    private List<ReasonBean> reason;
    private QueShengBean quesheng;

    public LevelInfoBean getLevel() {
        return level;
    }

    public void setLevel(LevelInfoBean level) {
        this.level = level;
    }

    public CountTimeBean getCount_time() {
        return count_time;
    }

    public void setCount_time(CountTimeBean count_time) {
        this.count_time = count_time;
    }

    public List<ReasonBean> getReason() {
        return reason;
    }

    public void setReason(List<ReasonBean> reason) {
        this.reason = reason;
    }

    public QueShengBean getQuesheng() {
        return quesheng;
    }

    public void setQuesheng(QueShengBean quesheng) {
        this.quesheng = quesheng;
    }

    public static class LevelInfoBean implements Serializable {
        /**
         * The integer level, while level_name holds its display text.
         */
        private int level;
        private String level_name;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }
    }

    public static class CountTimeBean implements Serializable {
        private String start_time;
        private String end_time;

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
    }

    public static class ReasonBean implements Serializable {
        private String msg;
        private String cha;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCha() {
            return cha;
        }

        public void setCha(String cha) {
            this.cha = cha;
        }
    }

    public static class QueShengBean implements Serializable {
        /**
         * Each of these lists is null when its key is missing from the reply.
         */
        private List<String> j;
        private List<String> p;
        private List<String> t;

        public List<String> getJ() {
            return j;
        }

        public void setJ(List<String> j) {
            this.j = j;
        }

        public List<String> getP() {
            return p;
        }

        public void setP(List<String> p) {
            this.p = p;
        }

        public List<String> getT() {
            return t;
        }

        public void setT(List<String> t) {
            this.t = t;
        }
    }
}
