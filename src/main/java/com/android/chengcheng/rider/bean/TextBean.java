/*
 * Serializable title and content pair for a text page, each exposed through a plain getter and
 * setter and null until set.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

/**
 * 文本页
 */
public class TextBean implements Serializable {
    private String title;
    private String content;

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
}
