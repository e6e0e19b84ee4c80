/*
 * Carries one page of messages: page_num from the server and a list of entries, each with a type,
 * title, content and creation time, all as strings.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息
 */
public class MessageBean implements Serializable {
    private int page_num;
    /**
     * Null when the reply has no list key, so check it before reading its size.
     */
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
         * A string, so any branching on it compares text rather than numbers.
         */
        private String type;
        private String title;
        private String content;
        /**
         * The creation time stays as the server's text; no date parsing is done here.
         */
        private String create_time;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
