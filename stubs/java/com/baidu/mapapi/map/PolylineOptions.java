// Stand-in for the Baidu Map SDK's PolylineOptions (not served by any registry): describes a
// Polyline through points for BaiduMap.addOverlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {

    private List<LatLng> mPoints = new ArrayList<>();

    public PolylineOptions points(List<LatLng> points) {
        mPoints = points;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(mPoints);
    }
}
