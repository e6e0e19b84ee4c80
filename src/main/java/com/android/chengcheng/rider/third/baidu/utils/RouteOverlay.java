package com.android.chengcheng.rider.third.baidu.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one planned route on a BaiduMap: a line through the route's way points, a start marker and
 * an end marker with the icons the screen passes in. WalkingRouteOverlay and DrivingRouteOverlay
 * hand it their route lines. It is also the map's marker click listener while the route is shown.
 */
public abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {

    protected BaiduMap mBaiduMap;
    private RouteLine mRouteLine;
    private BitmapDescriptor mStartBitmap;// 起点图标
    private BitmapDescriptor mEndBitmap;// 终点图标
    private Marker mStartMarker;
    private Marker mEndMarker;

    public RouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    protected void setRouteLine(RouteLine routeLine, BitmapDescriptor startBitmap, BitmapDescriptor endBitmap) {
        this.mRouteLine = routeLine;
        this.mStartBitmap = startBitmap;
        this.mEndBitmap = endBitmap;
    }

    /**
     * Puts the route line and the two markers on the map. Does nothing before setData.
     */
    public void addToMap() {
        if (mRouteLine == null) {
            return;
        }
        List<LatLng> points = getRoutePoints();
        if (points.size() >= 2) {
            mBaiduMap.addOverlay(new PolylineOptions().points(points));
        }
        LatLng start = getLocation(mRouteLine.getStarting());
        if (start != null) {
            mStartMarker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(start)
                    .icon(mStartBitmap).zIndex(10));
        }
        LatLng end = getLocation(mRouteLine.getTerminal());
        if (end != null) {
            mEndMarker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(end)
                    .icon(mEndBitmap).zIndex(10));
        }
    }

    /**
     * Moves the map so the whole route fits the map view.
     */
    public void zoomToSpan() {
        if (mRouteLine == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : getRoutePoints()) {
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }

    /**
     * Sets the start and end icons. Markers already on the map take the new icons at once.
     */
    public void setBitMap(BitmapDescriptor startBitmap, BitmapDescriptor endBitmap) {
        this.mStartBitmap = startBitmap;
        this.mEndBitmap = endBitmap;
        if (mStartMarker != null) {
            mStartMarker.setIcon(startBitmap);
        }
        if (mEndMarker != null) {
            mEndMarker.setIcon(endBitmap);
        }
    }

    /**
     * The route's markers have no action of their own; the tap is left to the map.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * The way points of all steps in order; the start and end alone when the steps have none.
     */
    private List<LatLng> getRoutePoints() {
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine.getAllStep() != null) {
            for (RouteStep step : mRouteLine.getAllStep()) {
                if (step != null && step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        if (points.isEmpty()) {
            LatLng start = getLocation(mRouteLine.getStarting());
            LatLng end = getLocation(mRouteLine.getTerminal());
            if (start != null) {
                points.add(start);
            }
            if (end != null) {
                points.add(end);
            }
        }
        return points;
    }

    private LatLng getLocation(RouteNode node) {
        return node == null ? null : node.getLocation();
    }
}
