// Stand-in for the Umeng Push SDK's PushAgent (not served by any registry): there is no push service
// here, so alias calls succeed at once and call back on the caller's thread.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        callBack.onMessage(true, "alias added: " + alias);
    }

    public void removeAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        callBack.onMessage(true, "alias removed: " + alias);
    }
}
