/*
 * Serializable task detail with two text fields and an ordered list of rows held by the nested
 * InfoBean, which is Serializable as well so the whole bean can be passed in one piece.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 任务详情，InfoBean是名称-内容行
 */
public class TaskDetailBean implements Serializable {
    private String type_name;
    private String flow;
    /**
     * Null until set, so check it before iterating; the setter stores the given list itself and
     * the getter returns that same list.
     */
    private List<InfoBean> info;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Static, so rows hold no reference to an outer bean and serialize on their own.
     */
    public static class InfoBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
