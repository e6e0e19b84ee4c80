// Stand-in for CheckVersionLib 2.x's ForceUpdateListener (com.allenliu.versionchecklib, not served by
// any registry): called when the user turns the update dialog away although the update is forced.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
