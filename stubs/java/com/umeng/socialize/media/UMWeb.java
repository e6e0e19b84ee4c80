// Stand-in for the Umeng Share SDK's UMWeb (not served by any registry): a web link to share with its
// title (the description is accepted; nothing here shows it).
package com.umeng.socialize.media;

public class UMWeb {

    private String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
