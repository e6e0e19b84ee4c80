/*
 * Carries one multiple-choice question: the title, four option texts a to d, the answer string
 * from the server and the rider's current pick.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

/**
 * 考核题目，checkPosition是选中的选项（0-3），999表示未作答
 */
public class AssessmentOfBean implements Serializable {
    private int id;
    private String title;
    private String a;
    private String b;
    private String c;
    private String d;
    /**
     * Kept as the server sends it; nothing in this bean compares it with checkPosition.
     */
    private String answer;
    /**
     * Starts at 999 rather than Java's default 0, because 0 would mean option a was chosen;
     * resetting a question should set 999 back.
     */
    private int checkPosition = 999;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }
}
