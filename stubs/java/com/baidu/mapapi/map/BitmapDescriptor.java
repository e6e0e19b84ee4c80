// Stand-in for the Baidu Map SDK's BitmapDescriptor (not served by any registry): the image of a
// marker; nothing is drawn here, so it holds nothing.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
