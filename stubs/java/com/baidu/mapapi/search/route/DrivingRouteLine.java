// Stand-in for the Baidu Search SDK's DrivingRouteLine (not served by any registry): a driving route
// as the stand-in RoutePlanSearch plans it.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine {

    DrivingRouteLine(RouteNode starting, RouteNode terminal, int distance, List<RouteStep> steps) {
        super(starting, terminal, distance, steps);
    }
}
