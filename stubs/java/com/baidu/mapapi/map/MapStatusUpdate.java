// Stand-in for the Baidu Map SDK's MapStatusUpdate (not served by any registry): a change of a
// BaiduMap's status, either to a given MapStatus or to fit a LatLngBounds into a size in pixels.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;
    private static final double METRES_PER_DEGREE = 111320d;

    private final MapStatus mStatus;
    private final LatLngBounds mBounds;
    private final int mWidth;
    private final int mHeight;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
        mBounds = null;
        mWidth = 0;
        mHeight = 0;
    }

    /** width or height 0 or less: the map view's own size. */
    MapStatusUpdate(LatLngBounds bounds, int width, int height) {
        mStatus = null;
        mBounds = bounds;
        mWidth = width;
        mHeight = height;
    }

    MapStatus applyTo(MapStatus current, int viewWidth, int viewHeight) {
        if (mStatus != null) {
            LatLng target = mStatus.target != null ? mStatus.target : current.target;
            float zoom = Float.isNaN(mStatus.zoom) ? current.zoom : clamp(mStatus.zoom);
            return new MapStatus(target, zoom);
        }
        if (mBounds == null) {
            return current;
        }
        int width = mWidth > 0 ? mWidth : viewWidth;
        int height = mHeight > 0 ? mHeight : viewHeight;
        float zoom = current.zoom;
        if (width > 0 && height > 0) {
            zoom = zoomToFit(mBounds, width, height);
        }
        return new MapStatus(mBounds.getCenter(), zoom);
    }

    /**
     * The nearest zoom at which the bounds fit into width x height pixels. Zoom 18 is taken as about
     * one metre a pixel; each level up halves that.
     */
    private static float zoomToFit(LatLngBounds bounds, int width, int height) {
        double centreLat = Math.toRadians(bounds.getCenter().latitude);
        double northSouth = (bounds.northeast.latitude - bounds.southwest.latitude) * METRES_PER_DEGREE;
        double eastWest = (bounds.northeast.longitude - bounds.southwest.longitude) * METRES_PER_DEGREE
                * Math.cos(centreLat);
        double metresPerPixel = Math.max(northSouth / height, eastWest / width);
        if (metresPerPixel <= 0) {
            return MAX_ZOOM;
        }
        double zoom = 18 - Math.log(metresPerPixel) / Math.log(2);
        return clamp((float) Math.floor(zoom));
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
