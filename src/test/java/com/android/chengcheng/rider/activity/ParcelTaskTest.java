/*
 * Walks a type 7 parcel task through its steps and checks how task screens behave while a step is
 * being sent. Each step pairs a tap with the server's flow value the order must reach: 1 for
 * contacting the customer, 2 for arriving, 3 and 4 for the two photos, 5 for arriving at the get
 * point, and 6 once the customer's code is entered. Other tests destroy a task screen mid-send,
 * and check a reserved order's time gate and its navigation target.
 */
package com.android.chengcheng.rider.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.chengcheng.rider.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParcelTaskTest extends OnDutyTest {

    @Test
    public void aParcelIsPhotographedTwiceAndFinishedWithTheCustomersCode() throws Exception {
        String no = mine(7);
        BwjTaskActivity task = task(BwjTaskActivity.class, no, 7);
        assertEquals("北京市东城区南锣鼓巷21号", text(task, R.id.address_view));
        assertEquals("上海市黄浦区南京东路100号", text(task, R.id.end_address_view));
        // Contacting the customer both advances flow to 1 and dials the customer's number, which
        // is read from the started intent.
        step(task, R.id.contact_user_view, no, 1);
        assertEquals("tel:13900000007", shadowOf(task).getNextStartedActivity().getDataString());
        step(task, R.id.arrive_view, no, 2);
        // Each photo button needs a picture before flow moves, to 3 and then 4. Waiting on flow
        // instead of asserting at once allows the upload to finish later.
        click(task.findViewById(R.id.take_get_view));
        takePhoto(task);
        waitFor(() -> flow(no) == 3);
        click(task.findViewById(R.id.call_get_view));
        takePhoto(task);
        waitFor(() -> flow(no) == 4);
        assertTrue(server(no, "pic").toString().startsWith("https://api.example/uploads/"));
        assertTrue(server(no, "pic1").toString().startsWith("https://api.example/uploads/"));
        // The two photos must be stored as separate uploads, not one URL saved twice.
        assertNotEquals(server(no, "pic"), server(no, "pic1"));
        idle(100);
        step(task, R.id.arrive_get_view, no, 5);
        click(task.findViewById(R.id.code_view));
        // sendCode yields the customer's code for this order, and typeCode enters it; that is what
        // takes flow to 6.
        typeCode(sendCode(no));
        waitFor(() -> flow(no) == 6);
        // Finishing credits the rider with an income of 12.0 for this one parcel, compared within
        // a 0.001 tolerance for floating point.
        assertEquals(12.0, ((Number) Backend.rider(PHONE).get("income")).doubleValue(), 0.001);
        // Closing the completion dialog is what finishes the task screen.
        click(dialog().findViewById(R.id.close_view));
        assertTrue(task.isFinishing());
    }

    @Test
    public void leavingATaskScreenWhileItsStepIsBeingSentIsFine() {
        leaveWhileSending(BwjTaskActivity.class, 7);
        leaveWhileSending(TaskActivity.class, 1);
    }

    /**
     * Builds the screen with a controller so it can be paused, stopped and destroyed right after
     * the tap. The step must still reach flow 1 on the server, and nothing may fail during the
     * idle after teardown.
     */
    private static void leaveWhileSending(Class<? extends Activity> screen, int type) {
        String no = mine(type);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("order_no", no).putExtra("order_type", type)).setup();
        Activity task = controller.get();
        // A filled address shows the order data has loaded, so the contact tap acts on a complete
        // screen.
        waitFor(() -> task.findViewById(R.id.address_view) != null && !text(task, R.id.address_view).isEmpty());
        idle(100);
        task.findViewById(R.id.contact_user_view).performClick();
        controller.pause().stop().destroy();
        waitFor(() -> flow(no) == 1);
        idle(300);
    }

    @Test
    public void aReservedParcelWaitsForItsTimeAndNavigationGetsThePickupPoint() {
        // server_time is in seconds, and 32 minutes ahead keeps the reservation in the future. The
        // screen therefore shows the reservation prompt, hides the timer and refuses the contact
        // step.
        long now = System.currentTimeMillis() / 1000;
        String no = mine(7, "is_yuyue", "1", "order_info.server_time", String.valueOf(now + 32 * 60));
        BwjTaskActivity task = task(BwjTaskActivity.class, no, 7);
        assertEquals("请在预约时间内到达取货地点", text(task, R.id.need_time_view));
        assertEquals(View.GONE, task.findViewById(R.id.timing_view).getVisibility());
        click(task.findViewById(R.id.contact_user_view));
        assertEquals("订单时间还未到，请耐心等待呦～", toast());
        idle(300);
        // flow staying at 0 confirms the refusal left the order unchanged.
        assertEquals(0, flow(no));

        // Earlier started intents are cleared so the next one read belongs to the navigation tap,
        // whose end point must be the pickup coordinates.
        shadowOf(task).clearNextStartedActivities();
        click(task.findViewById(R.id.location_view));
        Intent navigation = shadowOf(task).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), navigation.getComponent().getClassName());
        assertEquals(39.937, navigation.getDoubleExtra("endLat", 0), 1e-9);
        assertEquals(116.403, navigation.getDoubleExtra("endLon", 0), 1e-9);
    }
}
