/*
 * Holds one lesson entry of four strings, title, describe, content and url, filled by JSON parsing
 * through the matching field names.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

/**
 * 骑手课堂
 */
public class KeChengBean implements Serializable {
    private String title;
    private String describe;
    private String content;
    /**
     * Kept as a plain string; nothing checks that it is a valid address.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
