// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (not served by any registry): wraps a
// bitmap as a marker image.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDescriptor(bitmap);
    }
}
