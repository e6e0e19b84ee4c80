// Stand-in for CheckVersionLib's HttpParams (com.allenliu.versionchecklib, not served by any registry):
// the request parameters of the version check, in insertion order.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, Object> {
}
