// Stand-in for the Baidu Map SDK's Marker (not served by any registry): an image at a position on
// a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final LatLng mPosition;
    private BitmapDescriptor mIcon;

    Marker(LatLng position, BitmapDescriptor icon) {
        mPosition = position;
        mIcon = icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }
}
