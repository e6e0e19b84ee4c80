/*
 * Drives each order-details screen a rider can open before taking an order. It checks the fields
 * each screen renders, the points handed to the map, and what pressing the grab button does. Every
 * test opens a screen through shown, reads its views, and usually ends with grabOpens, which taps
 * confirm and checks the task screen that follows. The type number given to shown is the same
 * number passed to order, so the server order and the screen's type extra agree.
 */
package com.android.chengcheng.rider.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.bean.TaskDetailBean;
import com.palmble.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import backend.Backend;

import static com.android.chengcheng.rider.activity.HomeAndDutyTest.moveTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailsTest extends OnDutyTest {

    /**
     * Waits for both the rendered order number and a non-empty map list, so no assertion reads a
     * half-filled screen. idle(100) then lets any still-queued work run before the caller inspects
     * views.
     */
    private static <T extends Activity> T shown(Class<T> screen, String no, int type) {
        T details = openOrder(screen, no, type);
        waitFor(() -> text(details, R.id.order_no_view).equals(no) && !map(details).isEmpty());
        idle(100);
        return details;
    }

    /**
     * Checks the whole outcome of a successful grab. The next activity must be the given task
     * class carrying the same order_no extra, and the details screen must be finishing. On the
     * server, rider_mobile must now be PHONE and flow must read 0, because no task step has been
     * taken yet.
     */
    private static void grabOpens(Activity details, String no, Class<?> task) {
        click(details.findViewById(R.id.sure_view));
        Intent next = nextStarted(details);
        assertEquals(task.getName(), next.getComponent().getClassName());
        assertEquals(no, next.getStringExtra("order_no"));
        assertTrue(details.isFinishing());
        assertEquals(PHONE, server(no, "rider_mobile"));
        assertEquals(0, flow(no));
    }

    @Test
    public void buyOrderShowsItsFieldsAndWalkingRouteAndGrabOpensTheTask() {
        String no = order(1);
        BWMOrderActivity details = shown(BWMOrderActivity.class, no, 1);
        assertEquals("¥18.00", text(details, R.id.price_view));
        assertEquals("帮我买:买两瓶矿泉水", text(details, R.id.type_view));
        assertEquals("订单时间", text(details, R.id.order_date_type));
        assertEquals("北京市东城区王府井大街88号超市", text(details, R.id.start_address_view));
        assertEquals("北京市东城区东长安街10号", text(details, R.id.end_address_view));
        // The metre count is matched by pattern because it is computed from coordinates. The
        // 17-minute estimate is asserted exactly for these two points.
        assertTrue(text(details, R.id.distance_view), text(details, R.id.distance_view).matches("订单距离\\d+米，大约需要17分钟"));
        // map(details) lists the drawn shape first, then its two points as lat,lon text, with the
        // start point first.
        assertEquals(Arrays.asList("line", "39.9142,116.4105", "39.9075,116.4125"), map(details));
        ListView rows = details.findViewById(R.id.listview);
        // Row 0 of the info list pairs the order-number label with the same number shown in the
        // header.
        assertEquals("订单编号", ((TaskDetailBean.InfoBean) rows.getAdapter().getItem(0)).getKey());
        assertEquals(no, ((TaskDetailBean.InfoBean) rows.getAdapter().getItem(0)).getValue());
        grabOpens(details, no, TaskActivity.class);
    }

    @Test
    public void sendAndFetchOrdersShowInsuranceReservationAndADrivingRouteWhenFar() {
        // Overriding the get point with these coordinates puts the ends between 1000 and 2000 km
        // apart. The distance text therefore switches from metres to kilometres, and the time
        // estimate gains days and hours, as the regex below expects.
        String far = order(2, "order_info.get_lat", 31.2397, "order_info.get_lon", 121.4998);
        BWSQOrderActivity send = shown(BWSQOrderActivity.class, far, 2);
        assertEquals("送", text(send, R.id.start_circle_view));
        assertEquals("5元（最高赔付500元)", text(send, R.id.add_price_view));
        assertEquals("2公斤", text(send, R.id.weight_view));
        assertEquals("请轻拿轻放", text(send, R.id.remark_view));
        assertTrue(text(send, R.id.distance_view), text(send, R.id.distance_view).matches("订单距离1\\d{3}(\\.\\d+)?公里， 大约需要\\d+天\\d+小时\\d+分钟"));
        // Unlike the buy order, this route ends at the overridden get_lat/get_lon pair.
        assertEquals(Arrays.asList("line", "39.9155,116.36", "31.2397,121.4998"), map(send));

        // Type 3 reuses BWSQOrderActivity. Here the circle reads 取, the time label becomes the
        // reservation label, and the insurance row shows the higher tier.
        BWSQOrderActivity fetch = shown(BWSQOrderActivity.class, order(3), 3);
        assertEquals("取", text(fetch, R.id.start_circle_view));
        assertEquals("预约时间", text(fetch, R.id.order_date_type));
        assertEquals("10元（最高赔付1000元)", text(fetch, R.id.add_price_view));
        // The order number is read back from the screen because order(3) was not kept in a
        // variable.
        grabOpens(fetch, text(fetch, R.id.order_no_view), TaskActivity.class);
    }

    @Test
    public void driverOrderNeedsALicenceToBeGrabbed() {
        String no = order(6);
        WnbDriverOrderActivity details = shown(WnbDriverOrderActivity.class, no, 6);
        assertEquals("代驾:代驾回家", text(details, R.id.type_view));
        assertEquals("北京市海淀区中关村大街27号", text(details, R.id.end_address_view));
        assertEquals(Arrays.asList("line", "39.933,116.454", "39.983,116.316"), map(details));
        // Without a driving_license value, the grab is refused. The screen shows a toast, opens
        // nothing, and rider_id stays 0 on the server.
        click(details.findViewById(R.id.sure_view));
        assertEquals("没有驾照不能接代驾的单哦～", toast());
        idle(300);
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(0, ((Number) server(no, "rider_id")).intValue());

        // The licence is set both on the server rider and in local SPHelper storage, so the two
        // agree before the retry.
        Backend.setRider(PHONE, "driving_license", "1");
        SPHelper.setString(RuntimeEnvironment.getApplication(), "driving_license", "1");
        // A driver order opens HelpActivity rather than TaskActivity.
        grabOpens(details, no, HelpActivity.class);
    }

    @Test
    public void singlePlaceOrdersShowTheRouteFromTheRiderAndOpenTheirTaskScreens() {
        // Placing the rider at a known point makes the route start there, as the map assertion for
        // the queue order shows.
        moveTo(39.9100, 116.4000);
        String queue = order(4);
        BWPDOrderActivity details = shown(BWPDOrderActivity.class, queue, 4);
        assertEquals("排", text(details, R.id.circle_view));
        assertEquals("帮排队:帮忙排队买点心", text(details, R.id.type_view));
        assertEquals("2小时", text(details, R.id.cost_time_view));
        assertEquals("北京市东城区王府井大街255号", text(details, R.id.start_address_view));
        assertEquals(Arrays.asList("line", "39.91,116.4", "39.9165,116.411"), map(details));
        // All three orders in this test use BWPDOrderActivity, yet each type opens a different
        // screen: type 4 opens HelpPdActivity, type 5 opens HelpActivity and type 7 opens
        // BwjTaskActivity.
        grabOpens(details, queue, HelpPdActivity.class);

        String help = order(5);
        grabOpens(shown(BWPDOrderActivity.class, help, 5), help, HelpActivity.class);
        // server_time is given in seconds. The expected text multiplies by 1000 for Date and
        // formats in the default time zone, so the assertion holds in whatever zone the test runs.
        String parcel = order(7, "order_info.server_time", "1797580800");
        BWPDOrderActivity send = shown(BWPDOrderActivity.class, parcel, 7);
        assertEquals("寄", text(send, R.id.circle_view));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1797580800000L)), text(send, R.id.start_time_view));
        assertEquals("北京市东城区南锣鼓巷21号", text(send, R.id.start_address_view));
        grabOpens(send, parcel, BwjTaskActivity.class);
    }

    @Test
    public void anOrderAlreadyTakenCannotBeGrabbed() {
        String no = order(1);
        // Two details screens are open on the same order. Once the first grab succeeds, the second
        // screen's grab must end in the already-taken toast and start nothing.
        BWMOrderActivity first = shown(BWMOrderActivity.class, no, 1);
        BWMOrderActivity second = shown(BWMOrderActivity.class, no, 1);
        grabOpens(first, no, TaskActivity.class);
        click(second.findViewById(R.id.sure_view));
        waitFor(() -> "手慢了，订单已被抢".equals(toast()));
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
