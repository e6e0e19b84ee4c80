// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (not served by any registry): a marker
// image for a bitmap (null for none).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDescriptor();
    }
}
