/*
 * Holds the name and code of one district entry; the snake_case field names must match the JSON
 * keys, because JsonBean's Gson parsing maps values by field name.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

/**
 * 区县（城市选择器的第三级）
 */
public class AreaBean implements Serializable {
    private String area_name;
    private String area_code;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }
}
