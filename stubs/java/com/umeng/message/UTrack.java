// Stand-in for the Umeng Push SDK's UTrack (not served by any registry): holds the alias callback type.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
