// Stand-in for the Umeng Share SDK's UMShareAPI (not served by any registry): there is no WeChat, QQ or
// Weibo client here, so third-party sign-in answers at once that nobody signed in (onStart, then
// onError); activity results have nothing to deliver.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action code of an authorisation (sign-in) request. */
    private static final int ACTION_AUTHORIZE = 0;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_AUTHORIZE, new Throwable("未登录：没有可用的" + platform + "客户端"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
