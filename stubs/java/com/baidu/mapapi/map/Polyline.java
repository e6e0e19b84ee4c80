// Stand-in for the Baidu Map SDK's Polyline (not served by any registry): a line through points on
// a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Polyline extends Overlay {

    private final List<LatLng> mPoints;

    Polyline(List<LatLng> points) {
        mPoints = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }
}
