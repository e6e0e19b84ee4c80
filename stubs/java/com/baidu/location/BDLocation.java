// Stand-in for the Baidu Location SDK's BDLocation (not served by any registry): one position as
// the stand-in LocationClient reports it, taken from Android's LocationManager.
package com.baidu.location;

public class BDLocation {

    /** Position from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** Position from the network provider. */
    public static final int TypeNetWorkLocation = 161;
    /** The location service failed; the callers skip such reports. */
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private int locType;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    /** The street address, or null when none was asked for or none is known. */
    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
