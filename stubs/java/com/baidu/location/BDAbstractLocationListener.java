// Stand-in for the Baidu Location SDK's BDAbstractLocationListener (not served by any registry):
// the callback a LocationClient reports each position to, on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
