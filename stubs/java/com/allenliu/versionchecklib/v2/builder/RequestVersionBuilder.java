// Stand-in for CheckVersionLib 2.x's RequestVersionBuilder (com.allenliu.versionchecklib, not served by
// any registry): the URL and parameters of the version request (sent as a GET with the parameters in
// the query string, the library's default).
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class RequestVersionBuilder {

    String requestUrl;
    HttpParams requestParams = new HttpParams();

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public RequestVersionBuilder setRequestParams(HttpParams requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(this, listener);
    }
}
