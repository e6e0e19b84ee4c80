/*
 * Serializable carrier for WeChat Pay parameters: six Strings, each with a plain getter and
 * setter.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

/**
 * 微信支付参数（返回内容中的package改名为packageName后解析）
 */
public class WeixinPayResultBean implements Serializable {
    private String partnerid;
    private String prepayid;
    /**
     * package is a reserved Java keyword, so no field can carry that name; this field holds the
     * value sent under it.
     */
    private String packageName;
    private String noncestr;
    /**
     * timestamp is stored as a String like the rest, so no numeric conversion or range check
     * happens here.
     */
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
