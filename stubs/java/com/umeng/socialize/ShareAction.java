// Stand-in for the Umeng Share SDK's ShareAction (not served by any registry): there is no sharing
// service or WeChat client here. share() answers at once: the share is done and kept as the last one
// (platform and link), which lastShared() hands back; with no result listener in the chain (the
// project sets none) there is nobody else to tell.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static ShareAction sLast;

    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public void share() {
        sLast = this;
    }

    /** The share done last in this process, or null. */
    public static ShareAction lastShared() {
        return sLast;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public UMWeb getWeb() {
        return mWeb;
    }
}
