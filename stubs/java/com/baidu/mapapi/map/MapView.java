// Stand-in for the Baidu Map SDK's MapView (not served by any registry): a plain FrameLayout that
// holds a BaiduMap keeping what is put on it; nothing is rendered. Its children stand where the
// real view keeps its map surface (0), logo (1) and zoom controls (2); the app removes child 1.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap mBaiduMap = new BaiduMap(this);
    private final View mZoomControls;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new View(context), new LayoutParams(0, 0));
        mZoomControls = new View(context);
        addView(mZoomControls, new LayoutParams(0, 0));
    }

    /** Custom map styles are not drawn here. */
    public static void setMapCustomEnable(boolean enable) {
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    public void showZoomControls(boolean show) {
        mZoomControls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mBaiduMap.clear();
    }
}
