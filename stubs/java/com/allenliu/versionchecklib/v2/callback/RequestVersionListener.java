// Stand-in for CheckVersionLib 2.x's RequestVersionListener (com.allenliu.versionchecklib, not served by
// any registry): gets the version response text; a non-null UIData asks for the update dialog.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {

    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
