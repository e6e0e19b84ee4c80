// Stand-in for the Baidu Map SDK's BitmapDescriptor (not served by any registry): the image of a
// marker, holding the bitmap it was made from.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
