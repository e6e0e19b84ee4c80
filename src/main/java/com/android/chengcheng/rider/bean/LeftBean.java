/*
 * Holds one grid or menu cell: a label, a drawable resource id, a count string and a flag.
 */
package com.android.chengcheng.rider.bean;

import java.io.Serializable;

/**
 * 侧边菜单、成就、等级格子的显示项
 */
public class LeftBean implements Serializable {
    private String name;
    private int imageResource;
    private String count;
    /**
     * The getter is isTrue() and the setter is setTrue(), so bean tools see this property as true,
     * not isTrue.
     */
    private boolean isTrue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }
}
