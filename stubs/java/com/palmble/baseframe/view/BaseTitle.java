// Stand-in for BaseTitle of the maker's helper library com.palmble.baseframe (no public artifact): a
// title bar built in code. Left item (id tv_left) shows an icon, the title sits in the middle, the right
// item (id tv_right) shows text, and a thin divider runs along the bottom. Colours are given as colour
// resource ids. Who listens to tv_left/tv_right clicks is up to the screen holding the bar.
package com.palmble.baseframe.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.palmble.baseframe.R;

public class BaseTitle extends RelativeLayout {

    private TextView leftView;
    private TextView titleView;
    private TextView rightView;
    private View splitView;

    public BaseTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        setMinimumHeight((int) (48 * density));

        leftView = new TextView(context);
        leftView.setId(R.id.tv_left);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setId(R.id.tv_right);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);

        splitView = new View(context);
        splitView.setBackgroundColor(Color.LTGRAY);
        LayoutParams splitParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) density));
        splitParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(splitView, splitParams);
    }

    public void setLeftIcon(int drawableRes) {
        leftView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    public void setTitleColor(int colorRes) {
        titleView.setTextColor(getResources().getColor(colorRes));
    }

    public void setBgColor(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    /** Text colour of the side items (left and right). */
    public void setSildeTextColor(int colorRes) {
        int color = getResources().getColor(colorRes);
        leftView.setTextColor(color);
        rightView.setTextColor(color);
    }

    public void hideSplitView() {
        splitView.setVisibility(View.GONE);
    }
}
