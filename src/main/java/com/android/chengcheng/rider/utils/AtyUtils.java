/*
 * Opens the system dialer with the number filled in; ACTION_DIAL needs no call permission, since
 * the user still places the call.
 */
package com.android.chengcheng.rider.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 页面相关工具
 */
public class AtyUtils {

    private AtyUtils() {
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
