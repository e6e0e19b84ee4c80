/*
 * Carries two text values, promoter_no and down_url, through direct getters and setters with no
 * validation. The class is Serializable, and both values read back as null until set.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

public class UpdateBean implements Serializable {

    private String promoter_no;
    private String down_url;

    public String getPromoter_no() {
        return promoter_no;
    }

    public void setPromoter_no(String promoter_no) {
        this.promoter_no = promoter_no;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }
}
