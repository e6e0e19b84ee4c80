/*
 * Holds one bank card, with its id, bank name and card number, as read from the server.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

/**
 * 银行卡，check只在页面上用
 */
public class CardBean implements Serializable {
    private int id;
    private String bank_name;
    private String bank_card_no;
    /**
     * Defaults to false after parsing; nothing in the bean keeps only one card checked.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
