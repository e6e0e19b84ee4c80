// Stand-in for the Baidu Map SDK's Marker (not served by any registry): a position on a BaiduMap
// (its image is not drawn here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final LatLng mPosition;

    Marker(LatLng position) {
        mPosition = position;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setIcon(BitmapDescriptor icon) {
    }
}
