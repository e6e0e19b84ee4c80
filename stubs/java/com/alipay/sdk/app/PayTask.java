// Stand-in for the Alipay SDK's PayTask (not served by any registry): no Alipay app or service is
// reachable here, so every payment ends unpaid, with the result string of a payment the user
// cancelled (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers in the format resultStatus={...};result={...};memo={...}. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
