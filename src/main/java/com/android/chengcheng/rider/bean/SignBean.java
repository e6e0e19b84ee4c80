/*
 * Serializable pair of int flags for a sign-in result, each with a plain getter and setter.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

/**
 * 签到结果：sign为1已签到，is_up为1已上班
 */
public class SignBean implements Serializable {
    /**
     * Both ints default to 0 when never set, so an unset flag never reads as 1.
     */
    private int sign;
    private int is_up;

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getIs_up() {
        return is_up;
    }

    public void setIs_up(int is_up) {
        this.is_up = is_up;
    }
}
