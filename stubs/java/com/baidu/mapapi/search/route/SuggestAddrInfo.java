// Stand-in for the Baidu Search SDK's SuggestAddrInfo (not served by any registry): the places
// suggested for an ambiguous start or end. The stand-in search places nodes by their coordinates,
// so it never makes one and has no suggestions; the type is here for the callers that read it.
package com.baidu.mapapi.search.route;

import java.util.Collections;
import java.util.List;

public class SuggestAddrInfo {

    public List<String> getSuggestStartNode() {
        return Collections.emptyList();
    }

    public List<String> getSuggestEndNode() {
        return Collections.emptyList();
    }
}
