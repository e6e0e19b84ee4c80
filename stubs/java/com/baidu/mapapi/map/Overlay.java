// Stand-in for the Baidu Map SDK's Overlay (not served by any registry): one thing kept on a
// BaiduMap (a Marker or a Polyline).
package com.baidu.mapapi.map;

public abstract class Overlay {
}
