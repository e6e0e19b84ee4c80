// Stand-in for AdvancedWebView (delight-im Android-AdvancedWebView, not served by any registry): the
// project calls only WebView members on it, so a plain WebView subclass with the XML constructor.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
