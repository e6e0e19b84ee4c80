// Stand-in for the Baidu Search SDK's RouteLine (not served by any registry): one planned route,
// its start and end, its length in metres and its steps.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine {

    private final RouteNode mStarting;
    private final RouteNode mTerminal;
    private final int mDistance;
    private final List<RouteStep> mSteps;

    protected RouteLine(RouteNode starting, RouteNode terminal, int distance, List<RouteStep> steps) {
        mStarting = starting;
        mTerminal = terminal;
        mDistance = distance;
        mSteps = steps;
    }

    public RouteNode getStarting() {
        return mStarting;
    }

    public RouteNode getTerminal() {
        return mTerminal;
    }

    /** The length in metres. */
    public int getDistance() {
        return mDistance;
    }

    public List<RouteStep> getAllStep() {
        return mSteps;
    }
}
