// Stand-in for the Baidu Map SDK's BaiduMap (not served by any registry): the map of a MapView. It
// draws nothing; it keeps the overlays in the order added and the map status, so the app's code runs
// and tests can read them. The my-location layer and marker taps have nothing to act on here.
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
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }
}
