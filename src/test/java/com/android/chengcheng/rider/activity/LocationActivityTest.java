/*
 * Opens the location screen from an on-duty rider's task screen and checks the Baidu and Gaode map
 * intents it starts for the chosen delivery point. navigation() opens a TaskActivity for an order,
 * taps its location view, and opens whatever that tap started. choose() picks a point, confirms,
 * taps a map app in the latest dialog and returns the intent that followed. The rider's origin
 * comes from the "lat" and "long" values saved with SPHelper before the screen opens.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.chengcheng.rider.R;
import com.palmble.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocationActivityTest extends OnDutyTest {

    /**
     * task() waits until the order's address is filled in, so the location tap sees the loaded
     * order rather than an empty screen.
     */
    private static LocationActivity navigation(String no, int type) {
        TaskActivity task = task(TaskActivity.class, no, type);
        click(task.findViewById(R.id.location_view));
        return open(LocationActivity.class, shadowOf(task).getNextStartedActivity());
    }

    /**
     * The order matters: the point must be selected before sure_view, which shows the app dialog
     * that the third click reads. The result is null if no activity was started.
     */
    private static Intent choose(LocationActivity screen, int point, int app) {
        click(screen.findViewById(point));
        click(screen.findViewById(R.id.sure_view));
        click(dialog().findViewById(app));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aChosenPointOpensTheMapAppFromTheRidersPosition() {
        // These are saved before navigation() so that the Baidu origin reads latlng:39.9,116.4.
        SPHelper.setString(RuntimeEnvironment.getApplication(), "lat", "39.9");
        SPHelper.setString(RuntimeEnvironment.getApplication(), "long", "116.4");
        LocationActivity screen = navigation(mine(2), 2);
        assertEquals("北京市西城区金融大街5号", text(screen, R.id.view1));
        assertEquals("北京市东城区建国门内大街7号", text(screen, R.id.view2));
        Intent baidu = choose(screen, R.id.location_view2, R.id.baidu_view);
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getDataString(), baidu.getDataString().startsWith("baidumap://map/direction?origin=latlng:39.9,116.4|"));
        // The destination name is URI-encoded, so the expected text is encoded the same way before
        // comparing.
        assertTrue(baidu.getDataString(), baidu.getDataString().contains("&destination=latlng:39.906,116.427|name:" + Uri.encode("北京市东城区建国门内大街7号")));
        Intent gaode = choose(screen, R.id.location_view1, R.id.gaode_view);
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        Uri route = gaode.getData();
        assertEquals("北京市西城区金融大街5号", route.getQueryParameter("dname"));
        // The Gaode latitude is expected near 39.9095 (39.9155 - 0.006), within 0.001.
        assertEquals(39.9155 - 0.006, Double.parseDouble(route.getQueryParameter("dlat")), 0.001);

        // A type-1 order whose buy_address is "就近购买" fills only the first point and hides the
        // second slot.
        LocationActivity nearby = navigation(mine(1, "order_info.buy_address", "就近购买"), 1);
        assertEquals("北京市东城区东长安街10号", text(nearby, R.id.view1));
        assertEquals(View.GONE, nearby.findViewById(R.id.location_view2).getVisibility());
        assertTrue(choose(nearby, R.id.location_view1, R.id.baidu_view).getDataString().contains("&destination=latlng:39.9075,116.4125|"));

        // Given only the second point's extras, the screen shows that point in the first slot, and
        // choosing location_view1 routes to it.
        LocationActivity secondOnly = open(LocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra("endLat2", 39.906).putExtra("endLon2", 116.427).putExtra("endAddress2", "北京市东城区建国门内大街7号"));
        assertEquals("北京市东城区建国门内大街7号", text(secondOnly, R.id.view1));
        assertTrue(choose(secondOnly, R.id.location_view1, R.id.baidu_view).getDataString().contains("&destination=latlng:39.906,116.427|"));
    }
}
