// Stand-in for the Umeng Share SDK's ShareAction (not served by any registry): there is no sharing
// service or WeChat client here. share() answers at once; with no result listener in the chain (the
// project sets none) there is nobody to tell, so nothing else happens.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public void share() {
    }
}
