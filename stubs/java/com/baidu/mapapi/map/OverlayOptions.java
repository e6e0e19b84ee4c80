// Stand-in for the Baidu Map SDK's OverlayOptions (not served by any registry): the description of
// something to put on a BaiduMap; the map turns it into the Overlay it keeps.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
