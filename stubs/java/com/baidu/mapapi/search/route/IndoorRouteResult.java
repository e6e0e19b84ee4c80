// Stand-in for the Baidu Search SDK's IndoorRouteResult (not served by any registry): only a
// callback parameter type here; the stand-in search never plans this kind of route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
