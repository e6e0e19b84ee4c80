/*
 * Carries five text values for one rider's display, avater_url, true_name, num_money, rider_no and
 * level, each read and written directly. All of them are Strings, including num_money and level,
 * so ordering or summing them needs parsing first.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

public class HonorBean implements Serializable {

    /**
     * Spelled avater_url, unlike LoginBean's avatar_url, so values do not carry over between the
     * two classes by name.
     */
    private String avater_url;
    private String true_name;
    private String num_money;
    private String rider_no;
    private String level;

    public String getAvater_url() {
        return avater_url;
    }

    public void setAvater_url(String avater_url) {
        this.avater_url = avater_url;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getNum_money() {
        return num_money;
    }

    public void setNum_money(String num_money) {
        this.num_money = num_money;
    }

    public String getRider_no() {
        return rider_no;
    }

    public void setRider_no(String rider_no) {
        this.rider_no = rider_no;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
