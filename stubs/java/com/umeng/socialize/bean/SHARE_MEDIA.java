// Stand-in for the Umeng Share SDK's SHARE_MEDIA (not served by any registry): the platforms the
// project names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN, WEIXIN_CIRCLE
}
