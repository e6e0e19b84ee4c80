/*
 * A small tag with rounded corners whose text and outline share one of four colors, chosen by
 * position through setIndex. The constructor sets padding and text size in density-independent
 * units and starts with the first color.
 */
package com.android.chengcheng.rider.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 订单加价标签，setIndex按位置选颜色
 */
public class TopicTypeItem extends TextView {
    private static final int[] COLORS = {0xFFFF9800, 0xFF2196F3, 0xFF4CAF50, 0xFFF44336};

    public TopicTypeItem(Context context) {
        super(context);
        int paddingH = dp(6);
        int paddingV = dp(2);
        setPadding(paddingH, paddingV, paddingH, paddingV);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setIndex(0);
    }

    public void setIndex(int index) {
        // The absolute value and modulo wrap any index onto the four colors. For example, 5 gives
        // 5 % 4 = 1 (the second color), and -2 gives 2.
        int color = COLORS[Math.abs(index) % COLORS.length];
        setTextColor(color);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(3));
        // The outline is kept at least one pixel wide, because on screens with a density below 1
        // the int cast in dp turns 1dp into 0.
        background.setStroke(Math.max(1, dp(1)), color);
        setBackground(background);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
