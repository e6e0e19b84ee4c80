/*
 * Serializable wrapper for a single name String, null until setName is called.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

/**
 * 银行名称
 */
public class TypeBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
