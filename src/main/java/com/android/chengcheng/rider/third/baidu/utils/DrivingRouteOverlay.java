/*
 * Typed entry point for a driving route: setData hands the line and both icons to RouteOverlay,
 * whose addToMap and zoomToSpan then draw and frame it.
 */
package com.android.chengcheng.rider.third.baidu.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * 驾车路线覆盖物：起点、终点图标和驾车路线
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * @param line        驾车路线
     * @param startBitmap 起点图标
     * @param endBitmap   终点图标
     */
    public void setData(DrivingRouteLine line, BitmapDescriptor startBitmap, BitmapDescriptor endBitmap) {
        // Only stores the data; nothing appears on the map until addToMap is called.
        setRouteLine(line, startBitmap, endBitmap);
    }
}
