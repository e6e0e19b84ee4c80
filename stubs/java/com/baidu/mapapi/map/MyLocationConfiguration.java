// Stand-in for the Baidu Map SDK's MyLocationConfiguration (not served by any registry): how the
// device's own position is shown on a BaiduMap (mode, direction, custom marker or null); the
// stand-in map shows no my-location layer, so nothing is kept.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection,
                                   BitmapDescriptor customMarker) {
    }
}
