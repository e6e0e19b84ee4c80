// Stand-in for the Baidu Search SDK's WalkingRouteResult (not served by any registry): the walking
// routes found, with error NO_ERROR.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class WalkingRouteResult extends SearchResult {

    private final List<WalkingRouteLine> mRouteLines;

    WalkingRouteResult(List<WalkingRouteLine> routeLines) {
        mRouteLines = routeLines;
    }

    public List<WalkingRouteLine> getRouteLines() {
        return mRouteLines;
    }

    /** Only set with AMBIGUOUS_ROURE_ADDR, which the stand-in search never gives: null. */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return null;
    }
}
