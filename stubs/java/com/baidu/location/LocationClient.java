// Stand-in for the Baidu Location SDK's LocationClient (not served by any registry): hands on to
// Android's LocationManager (GPS and network providers) and reports each position as a BDLocation
// to the registered listeners on the main thread. Under Robolectric a test sets the position with
// ShadowLocationManager. A scan span of 1000 ms or more reports the latest position every span
// (the first one as soon as it is known); a smaller span reports the first position once.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private boolean mReported;
    private Location mLastLocation;

    private final LocationListener mProviderListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mLastLocation = location;
            // The first position is reported as it comes; in periodic mode the later ones wait for
            // the next tick.
            reportOnce();
        }
    };

    private final Runnable mFirstReport = new Runnable() {
        @Override
        public void run() {
            if (mLastLocation != null) {
                reportOnce();
            }
        }
    };

    private final Runnable mPeriodicReport = new Runnable() {
        @Override
        public void run() {
            if (mLastLocation != null) {
                mReported = true;
                report(mLastLocation);
            }
            mHandler.postDelayed(this, mOption.getScanSpan());
        }
    };

    public LocationClient(Context context) {
        mContext = context;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    /**
     * Starts listening to the providers. The last known position, if any, is reported at once (posted
     * to the main thread); later positions follow as the providers deliver them.
     */
    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mReported = false;
        mLastLocation = lastKnownLocation();
        long minTime = isPeriodic() ? mOption.getScanSpan() : 0;
        for (String provider : providers()) {
            try {
                mLocationManager.requestLocationUpdates(provider, minTime, 0, mProviderListener,
                        Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission or no such provider: nothing comes from this one.
            }
        }
        mHandler.post(isPeriodic() ? mPeriodicReport : mFirstReport);
    }

    public void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        mHandler.removeCallbacks(mFirstReport);
        mHandler.removeCallbacks(mPeriodicReport);
        mLocationManager.removeUpdates(mProviderListener);
    }

    private boolean isPeriodic() {
        return mOption.getScanSpan() >= 1000;
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (mOption.isOpenGps()) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        return providers;
    }

    private Location lastKnownLocation() {
        Location newest = null;
        for (String provider : providers()) {
            try {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission or no such provider.
            }
        }
        return newest;
    }

    private void reportOnce() {
        if (mReported || !mStarted) {
            return;
        }
        mReported = true;
        if (!isPeriodic()) {
            mLocationManager.removeUpdates(mProviderListener);
        }
        report(mLastLocation);
    }

    private void report(Location location) {
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        bdLocation.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (mOption.isNeedAddress()) {
            bdLocation.setAddrStr(addressOf(location));
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }

    @SuppressWarnings("deprecation")
    private String addressOf(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()
                    && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            // No address service: the position is reported without an address.
        }
        return null;
    }
}
