/*
 * Carries four text values, jie, haoping, tuijian and shouyi, through plain getters and setters.
 * Because all four are Strings, counting or summing them needs parsing first, and unset values
 * read back as null.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

public class ChengJiuBean implements Serializable {

    private String jie;
    private String haoping;
    private String tuijian;
    private String shouyi;

    public String getJie() {
        return jie;
    }

    public void setJie(String jie) {
        this.jie = jie;
    }

    public String getHaoping() {
        return haoping;
    }

    public void setHaoping(String haoping) {
        this.haoping = haoping;
    }

    public String getTuijian() {
        return tuijian;
    }

    public void setTuijian(String tuijian) {
        this.tuijian = tuijian;
    }

    public String getShouyi() {
        return shouyi;
    }

    public void setShouyi(String shouyi) {
        this.shouyi = shouyi;
    }
}
