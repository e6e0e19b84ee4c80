/*
 * A SwipeRefreshLayout whose spinner is black only when built with XML attributes; the
 * one-argument constructor keeps the default colours.
 */
package com.android.chengcheng.rider.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipRefreshViewCommon extends SwipeRefreshLayout {
    public SwipRefreshViewCommon(Context context) {
        super(context, null);
    }

    public SwipRefreshViewCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(android.R.color.black);
    }
}
