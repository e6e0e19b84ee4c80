// Stand-in for the Baidu Search SDK's RoutePlanSearch (not served by any registry): plans a
// straight route between the two nodes (no road data here). The route has one step through both
// points and its distance is the great-circle distance between them in whole metres. The result
// reaches the listener on the main thread, posted as a search answer would be.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {

    private static final double EARTH_RADIUS = 6371000d;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;
    private boolean mDestroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    /** false when the search cannot start (destroyed, or a node without coordinates). */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (option == null || !canPlan(option.mFrom, option.mTo)) {
            return false;
        }
        LatLng from = option.mFrom.getLocation();
        LatLng to = option.mTo.getLocation();
        WalkingRouteLine line = new WalkingRouteLine(new RouteNode(from), new RouteNode(to),
                distance(from, to), steps(from, to));
        final WalkingRouteResult result = new WalkingRouteResult(Collections.singletonList(line));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** false when the search cannot start (destroyed, or a node without coordinates). */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null || !canPlan(option.mFrom, option.mTo)) {
            return false;
        }
        LatLng from = option.mFrom.getLocation();
        LatLng to = option.mTo.getLocation();
        DrivingRouteLine line = new DrivingRouteLine(new RouteNode(from), new RouteNode(to),
                distance(from, to), steps(from, to));
        final DrivingRouteResult result = new DrivingRouteResult(Collections.singletonList(line));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** Pending results are dropped and later searches refused. */
    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    private boolean canPlan(PlanNode from, PlanNode to) {
        return !mDestroyed && from != null && to != null
                && from.getLocation() != null && to.getLocation() != null;
    }

    private static List<RouteStep> steps(LatLng from, LatLng to) {
        List<LatLng> wayPoints = new ArrayList<>();
        wayPoints.add(from);
        wayPoints.add(to);
        return Collections.singletonList(new RouteStep(wayPoints));
    }

    /** Haversine distance in whole metres. */
    private static int distance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a))));
    }
}
