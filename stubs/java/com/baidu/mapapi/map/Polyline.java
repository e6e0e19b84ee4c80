// Stand-in for the Baidu Map SDK's Polyline (not served by any registry): a line through points on
// a BaiduMap (the points are not drawn here).
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
}
