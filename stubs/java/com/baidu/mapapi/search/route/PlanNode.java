// Stand-in for the Baidu Search SDK's PlanNode (not served by any registry): the start or end of a
// route to plan, given by its coordinates.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {

    private final LatLng mLocation;

    private PlanNode(LatLng location) {
        mLocation = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
