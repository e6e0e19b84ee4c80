// Stand-in for the Baidu Map SDK's BaiduMap (not served by any registry): the map of a MapView. It
// draws nothing; it keeps what is put on it (overlays in the order added, the status, the
// my-location settings, the marker click listener) so the app's code runs and tests can read it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mMapStatus = new MapStatus(new LatLng(0, 0), 12f);
    private boolean mMyLocationEnabled;
    private MyLocationConfiguration mMyLocationConfiguration;
    private OnMarkerClickListener mOnMarkerClickListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        mOverlays.add(overlay);
        return overlay;
    }

    /** What is on the map now, in the order it was added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(mOverlays);
    }

    public void clear() {
        mOverlays.clear();
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            mMapStatus = update.applyTo(mMapStatus, mMapView.getWidth(), mMapView.getHeight());
        }
    }

    /** Nothing is drawn, so the change is made at once, as setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }
}
