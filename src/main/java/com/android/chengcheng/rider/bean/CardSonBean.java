/*
 * Holds one credit entry as a mutable, Serializable value object. Its camelCase fields cover
 * identity, type, description, links and an image path, plus audit fields recording who created or
 * updated the entry and when. Accessors read and write fields directly with no validation, so
 * unset strings are null and unset numbers are 0.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

public class CardSonBean implements Serializable {

    /**
     * delFlag is a String, so callers test its text rather than a boolean, and it reads back as
     * null when never set.
     */
    private String delFlag;
    private String creditType;
    private String createBy;
    private String creditDescribe;
    private int creditId;
    /**
     * Both timestamps are longs, unlike the int create_time in the order beans, so they can hold
     * values beyond the int range; this class does not fix their unit.
     */
    private long createTime;
    private String updateBy;
    private long updateTime;
    private String applyNo;

    private String applyLink;

    private String detailLink;
    private String creditName;

    private String creditPath;//图片

    public String getCreditPath() {
        return creditPath;
    }

    public void setCreditPath(String creditPath) {
        this.creditPath = creditPath;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getApplyLink() {
        return applyLink;
    }

    public void setApplyLink(String applyLink) {
        this.applyLink = applyLink;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getCreditType() {
        return creditType;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreditDescribe() {
        return creditDescribe;
    }

    public void setCreditDescribe(String creditDescribe) {
        this.creditDescribe = creditDescribe;
    }

    public int getCreditId() {
        return creditId;
    }

    public void setCreditId(int creditId) {
        this.creditId = creditId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    public String getCreditName() {
        return creditName;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    /**
     * Declares no fields or methods and does not implement Serializable, so an instance carries no
     * data of its own.
     */
    public static class ParamsBean {
    }
}
