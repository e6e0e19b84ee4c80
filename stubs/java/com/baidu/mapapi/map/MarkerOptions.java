// Stand-in for the Baidu Map SDK's MarkerOptions (not served by any registry): describes a Marker
// (its position) for BaiduMap.addOverlay. Nothing is drawn, so the image, stacking order and
// dragging are accepted and have no effect.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    private LatLng mPosition;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(mPosition);
    }
}
