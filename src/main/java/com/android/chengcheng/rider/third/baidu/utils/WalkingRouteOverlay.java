/*
 * Typed entry point for a walking route: setData hands the line and both icons to RouteOverlay,
 * whose addToMap and zoomToSpan then draw and frame it.
 */
package com.android.chengcheng.rider.third.baidu.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * 步行路线覆盖物：起点、终点图标和步行路线
 */
public class WalkingRouteOverlay extends RouteOverlay {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * @param line        步行路线
     * @param startBitmap 起点图标
     * @param endBitmap   终点图标
     */
    public void setData(WalkingRouteLine line, BitmapDescriptor startBitmap, BitmapDescriptor endBitmap) {
        // Only stores the data; nothing appears on the map until addToMap is called.
        setRouteLine(line, startBitmap, endBitmap);
    }
}
