// Stand-in for the Baidu Search SDK's WalkingRouteLine (not served by any registry): a walking route
// as the stand-in RoutePlanSearch plans it.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class WalkingRouteLine extends RouteLine {

    WalkingRouteLine(RouteNode starting, RouteNode terminal, int distance, List<RouteStep> steps) {
        super(starting, terminal, distance, steps);
    }
}
