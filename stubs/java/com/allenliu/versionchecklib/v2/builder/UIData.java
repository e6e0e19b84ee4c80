// Stand-in for CheckVersionLib 2.x's UIData (com.allenliu.versionchecklib, not served by any registry):
// what the update dialog shows (the download address is accepted; nothing is downloaded here).
package com.allenliu.versionchecklib.v2.builder;

public class UIData {

    String title;
    String content;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        return this;
    }
}
