/*
 * Turns a view that has not been attached to a window into a new Bitmap by measuring, laying out
 * and drawing it by hand.
 */
package com.android.chengcheng.rider.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class Utils {

    private Utils() {
    }

    /**
     * 把未显示的view画成Bitmap
     */
    public static Bitmap getViewBitmap(View view) {
        // UNSPECIFIED in both directions lets the view take its natural size with no parent limit.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // At least 1 pixel each way, since createBitmap throws for a zero width or height.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
