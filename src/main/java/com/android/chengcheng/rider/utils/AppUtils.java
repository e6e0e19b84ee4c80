/*
 * Static helpers used across the app: joining |-separated addresses, formatting distances,
 * great-circle distance, a tap debounce, saving a Bitmap as JPEG into the folder from FileTools,
 * launching riding navigation in the Baidu or Gaode map app, and sharing a web link through UMeng.
 * The only shared state is the last tap time read and written by isFastDoubleClick, which is not
 * synchronized. The private constructor prevents instances.
 */
package com.android.chengcheng.rider.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.chengcheng.rider.MyApplication;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 常用工具方法
 */
public class AppUtils {
    /**
     * 地址各部分之间的分隔符，例如 "某某小区|3号楼2单元"
     */
    private static final String ADDRESS_SEPARATOR = "|";
    /**
     * Earth's equatorial radius in meters, which makes getDistance return meters.
     */
    private static final double EARTH_RADIUS = 6378137.0;
    private static final long FAST_CLICK_TIME = 500;
    /**
     * Starts far in the past so the first tap never counts as fast; using half of MIN_VALUE keeps
     * time minus lastClickTime from overflowing.
     */
    private static long lastClickTime = Long.MIN_VALUE / 2;

    private AppUtils() {
    }

    /**
     * 距离显示：最多两位小数，去掉末尾的0
     */
    public static String doubleToString(double value) {
        // # digits are optional, so trailing zeros vanish: 2.0 gives "2" and 3.456 gives "3.46".
        DecimalFormat format = new DecimalFormat("0.##");
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 0.125 shows as "0.13" rather than
        // "0.12".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * 列表里显示的地址，各部分用空格隔开
     */
    public static String getAddress(String address) {
        return getAddress(address, " ");
    }

    /**
     * 地址各部分用separator连接
     */
    public static String getAddress(String address, String separator) {
        // Null becomes an empty string so callers can display the result directly.
        if (address == null) {
            return "";
        }
        // Without a separator the address is only trimmed and returned.
        if (!address.contains(ADDRESS_SEPARATOR)) {
            return address.trim();
        }
        StringBuilder builder = new StringBuilder();
        // split takes a regex in which | means alternation, so it is escaped. Blank parts are
        // dropped and kept parts trimmed: " A | |B" with separator " " gives "A B".
        for (String part : address.split("\\" + ADDRESS_SEPARATOR)) {
            if (!TextUtils.isEmpty(part.trim())) {
                // The separator goes only between kept parts, never at the start or end.
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(part.trim());
            }
        }
        return builder.toString();
    }

    /**
     * 完整的精确地址，各部分连在一起
     */
    public static String getDetailAddress(String address) {
        // An empty separator joins the parts directly, e.g. "A|B" gives "AB".
        return getAddress(address, "");
    }

    /**
     * Version name of this app's own package, or an empty string if the lookup fails; it uses the
     * application instance, so no Activity is needed.
     */
    public static String getAppVersionName() {
        Context context = MyApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 两个经纬度之间的距离，单位米
     */
    public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        // Haversine formula: a and b are the latitude and longitude differences in radians, s the
        // central angle, and the result is s times the radius. Points 0.001 degrees of latitude
        // apart give about 111 meters.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 距上次点击不到500毫秒时返回true
     */
    public static boolean isFastDoubleClick() {
        // elapsedRealtime is monotonic, so changing the wall clock cannot shorten or lengthen the
        // interval.
        long time = SystemClock.elapsedRealtime();
        long interval = time - lastClickTime;
        // Updated on every call, even a rejected one, so a burst of rapid taps keeps being
        // rejected until there is a 500 ms pause.
        lastClickTime = time;
        // E.g. taps at 1000 and 1300 ms give 300, which counts as fast; a negative interval never
        // does.
        return interval >= 0 && interval < FAST_CLICK_TIME;
    }

    /**
     * 把图片存到应用的图片目录，返回文件路径，失败返回""
     */
    public static String keepImageToLocal(Context context, String fileName, Bitmap bitmap) {
        // A null bitmap returns an empty string without touching the disk.
        if (bitmap == null) {
            return "";
        }
        // getImageDir creates the folder when needed; a file with the same name is overwritten.
        File file = new File(FileTools.getImageDir(context), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90; when compress returns false the path is not returned.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return "";
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Closed in finally so the stream is released on every return path, including the
            // early returns inside try.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 打开百度地图骑行导航（坐标为百度bd09ll）
     */
    public static void openBaidu(Activity activity, double startLat, double startLon, String address, double endLat, double endLon) {
        // The place names are URI-encoded so spaces or & in an address cannot break the query; a
        // null address becomes an empty name.
        String uri = "baidumap://map/direction?origin=latlng:" + startLat + "," + startLon + "|name:" + Uri.encode("我的位置")
                + "&destination=latlng:" + endLat + "," + endLon + "|name:" + Uri.encode(address == null ? "" : address)
                + "&coord_type=bd09ll&mode=riding&src=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limits the intent to the Baidu map package, so when it is not installed startActivity
        // throws ActivityNotFoundException instead of showing a chooser.
        intent.setPackage("com.baidu.BaiduMap");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing app ends in a short install prompt instead of a crash.
            Toast.makeText(activity, "请先安装百度地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开高德地图骑行导航，百度坐标先转成高德坐标
     */
    public static void openGaode(Activity activity, double startLat, double startLon, String address, double endLat, double endLon) {
        // The inputs are bd09 coordinates, so both points are converted before building the URI.
        double[] start = bd09ToGcj02(startLat, startLon);
        double[] end = bd09ToGcj02(endLat, endLon);
        // Index 0 of each converted pair is latitude and index 1 longitude, matching the slat/slon
        // and dlat/dlon parameters.
        String uri = "androidamap://route?sourceApplication=" + activity.getPackageName()
                + "&slat=" + start[0] + "&slon=" + start[1] + "&sname=" + Uri.encode("我的位置")
                + "&dlat=" + end[0] + "&dlon=" + end[1] + "&dname=" + Uri.encode(address == null ? "" : address)
                + "&dev=0&t=3";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Limits the intent to the Gaode map package; a missing app raises
        // ActivityNotFoundException, which is caught below.
        intent.setPackage("com.autonavi.minimap");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "请先安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 百度坐标(bd09)转高德坐标(gcj02)，返回{lat, lon}
     */
    private static double[] bd09ToGcj02(double lat, double lon) {
        // Takes off a fixed shift, then adjusts the radius z and angle theta in polar form; x
        // stands for longitude and y for latitude.
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        // Returned as {lat, lon}, the reverse of the x/y order used above: sine gives latitude and
        // cosine longitude.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * 分享网页链接
     */
    public static void share(Activity activity, SHARE_MEDIA platform, String title, String text, String url) {
        // The URL is what gets shared; title and description go with it, and the platform argument
        // picks the target.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }
}
