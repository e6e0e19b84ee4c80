// Stand-in for the Baidu Search SDK's WalkingRoutePlanOption (not served by any registry): the two
// nodes of a walking route search.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {

    PlanNode mFrom;
    PlanNode mTo;

    public WalkingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
