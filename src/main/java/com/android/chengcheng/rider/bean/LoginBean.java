/*
 * Holds rider account data as one mutable, Serializable value object: a token, identity and
 * contact details, balance and deposit fields, and several check flags. Every field is a String,
 * including numeric-looking ones such as money, count, point and rider_id, so callers parse them
 * before doing arithmetic and compare flags as text. Accessors read and write fields directly, and
 * unset fields read back as null.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    /**
     * money, income and count are text. A null value must be handled before parsing, because the
     * standard parse methods throw on null.
     */
    private String money;
    private String level;
    private String is_check;
    /**
     * The token is kept as plain text in a Serializable object, so serializing this bean writes it
     * out along with every other field.
     */
    private String token;
    private String driving_license;
    private String count;
    private String mobile;
    private String rider_no;
    private String true_name;
    private String income;
    private String sex;
    private String address;
    private String second_linkman;
    private String zhifubao_no;
    /**
     * earnest_money_state and earnest_money are set separately, so this class does not keep the
     * state consistent with the amount.
     */
    private String earnest_money_state;
    private String earnest_money;
    private String avatar_url;
    private String point;

    /**
     * rider_id is a String here but an int in BwsqBean and WnbDriverBean, so matching a rider
     * across these beans needs a conversion.
     */
    private String rider_id;
    /**
     * The four check fields (is_check, rider_info_check, exam_check, face_recognition_check) are
     * independent Strings. Nothing here derives one from another or enforces any order among them.
     */
    private String rider_info_check;

    private String exam_check;

    private String face_recognition_check;

    public String getRider_id() {
        return rider_id;
    }

    public void setRider_id(String rider_id) {
        this.rider_id = rider_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDriving_license() {
        return driving_license;
    }

    public void setDriving_license(String driving_license) {
        this.driving_license = driving_license;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getZhifubao_no() {
        return zhifubao_no;
    }

    public void setZhifubao_no(String zhifubao_no) {
        this.zhifubao_no = zhifubao_no;
    }
    public String getEarnest_money_state() {
        return earnest_money_state;
    }

    public void setEarnest_money_state(String earnest_money_state) {
        this.earnest_money_state = earnest_money_state;
    }

    public String getFace_recognition_check() {
        return face_recognition_check;
    }

    public void setFace_recognition_check(String face_recognition_check) {
        this.face_recognition_check = face_recognition_check;
    }

    public String getExam_check() {
        return exam_check;
    }

    public void setExam_check(String exam_check) {
        this.exam_check = exam_check;
    }

    public String getRider_info_check() {
        return rider_info_check;
    }

    public void setRider_info_check(String rider_info_check) {
        this.rider_info_check = rider_info_check;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRider_no() {
        return rider_no;
    }

    public void setRider_no(String rider_no) {
        this.rider_no = rider_no;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSecond_linkman() {
        return second_linkman;
    }

    public void setSecond_linkman(String second_linkman) {
        this.second_linkman = second_linkman;
    }

    public String getEarnest_money() {
        return earnest_money;
    }

    public void setEarnest_money(String earnest_money) {
        this.earnest_money = earnest_money;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

}
