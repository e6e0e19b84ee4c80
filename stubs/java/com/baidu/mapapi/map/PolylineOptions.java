// Stand-in for the Baidu Map SDK's PolylineOptions (not served by any registry): describes a
// Polyline through points for BaiduMap.addOverlay; nothing is drawn, so the points are not kept.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {

    public PolylineOptions points(List<LatLng> points) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline();
    }
}
