/*
 * Drives the rider's errand task screen through Robolectric against the in-process Backend, using
 * helpers inherited from OnDutyTest to create orders, tap step buttons and read the order's flow
 * state on the server. Each test checks one rule: the six-step path from contact to the customer's
 * code, the uniform photo requested after a fifth finished order, the order in which steps may be
 * taken, the half-hour window before a reserved time, the countdown texts, and the refusal of
 * orders the rider does not hold. Phone calls are observed only as started ACTION_DIAL intents.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.chengcheng.rider.R;
import com.palmble.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ErrandTaskTest extends OnDutyTest {

    /**
     * Drains every intent the task screen has started and returns the number from the last dial
     * intent among them, or null if none was a dial. Because the queue is emptied, each call sees
     * only what was started since the previous one. For a tel:13900000002 URI the scheme-specific
     * part is 13900000002.
     */
    private static String dialled(TaskActivity task) {
        Intent next;
        String number = null;
        while ((next = shadowOf(task).getNextStartedActivity()) != null) {
            number = Intent.ACTION_DIAL.equals(next.getAction()) ? next.getData().getSchemeSpecificPart() : number;
        }
        return number;
    }

    @Test
    public void anErrandGoesThroughItsSixStepsAndFinishesWithTheCustomersCode() throws Exception {
        // Saved before any screen is opened, so it is already in the preferences when the task
        // screen starts.
        SPHelper.setString(RuntimeEnvironment.getApplication(), "id", Backend.rider(PHONE).get("rider_id").toString());
        String no = mine(2);
        TaskActivity task = task(TaskActivity.class, no, 2);
        assertEquals("北京市西城区金融大街5号", text(task, R.id.address_view));
        step(task, R.id.contact_user_view, no, 1);
        assertEquals("13900000002", dialled(task));
        step(task, R.id.arrive_view, no, 2);
        // Taking the goods is not a plain step: the button leads to photo capture, and the flow
        // reaches 3 only after the photo is taken and uploaded, so the test waits instead of using
        // step.
        click(task.findViewById(R.id.take_get_view));
        takePhoto(task);
        waitFor(() -> flow(no) == 3);
        assertTrue(server(no, "pic").toString().startsWith("https://api.example/uploads/"));
        // After pickup the address line switches from the pickup address to the delivery address.
        waitFor(() -> "北京市东城区建国门内大街7号".equals(text(task, R.id.address_view)));
        step(task, R.id.call_get_view, no, 4);
        assertEquals("13900000012", dialled(task));
        step(task, R.id.arrive_get_view, no, 5);

        // Types a code certain to differ from the real one: 1111 if the sent code is 0000,
        // otherwise 0000. The wrong entry must leave the order at state 5 so that the right code
        // can still be entered.
        click(task.findViewById(R.id.code_view));
        String code = sendCode(no);
        typeCode(code.equals("0000") ? "1111" : "0000");
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals(5, flow(no));
        click(task.findViewById(R.id.code_view));
        typeCode(code);
        waitFor(() -> flow(no) == 6);
        // The QR image is filled in later, so the test waits until it can be read before comparing
        // it with the rider's referral link.
        ImageView shown = dialog().findViewById(R.id.qr_code_view);
        waitFor(() -> qr(shown) != null);
        assertEquals("http://app.example/Sharerider/index.html?recommend_id=" + Backend.rider(PHONE).get("rider_id")
                + "&recommend_role=rider&recommended_role=member", qr(shown));
        assertEquals(22.0, ((Number) Backend.rider(PHONE).get("income")).doubleValue(), 0.001);
        // Closing the finish dialog ends the task screen; the null check below fails if any
        // further screen was started.
        click(dialog().findViewById(R.id.close_view));
        assertTrue(task.isFinishing());
        assertNull(shadowOf(task).getNextStartedActivity());
    }

    @Test
    public void everyFifthFinishedOrderAsksOnceForAPhotoOfTheUniformThatCanBeRetaken() {
        // Four orders that are already finished make the order finished below the fifth, and that
        // is what triggers the uniform photo request.
        for (int i = 0; i < 4; i++) {
            mine(1, "flow_state", 6, "finish_time", "1");
        }
        String no = mine(1, "flow_state", 5);
        TaskActivity task = task(TaskActivity.class, no, 1);
        click(task.findViewById(R.id.code_view));
        typeCode(sendCode(no));
        waitFor(() -> flow(no) == 6);
        // Both the down and the up event of the back key are sent to the dialog. Dismissing it
        // this way must still close the task and start the uniform check exactly once.
        dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(task.isFinishing());
        Intent next = shadowOf(task).getNextStartedActivity();
        assertEquals(CheckToolingActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(task).getNextStartedActivity());
        // wear_due holds the number of the order that owes the uniform photo until the photo is
        // uploaded; after that it reads empty.
        assertEquals(no, Backend.rider(PHONE).get("wear_due"));

        // storage that cannot take the photo: its file's place is held by a folder
        File base = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Falls back to internal storage when getExternalFilesDir returns null, which it does when
        // external storage is unavailable.
        File blocked = new File(base != null ? base : RuntimeEnvironment.getApplication().getFilesDir(), "images/temp.jpg");
        // mkdirs creates images/temp.jpg itself as a directory, so writing the photo to that path
        // fails. The assertion confirms the directory really was created.
        assertTrue(blocked.mkdirs());
        CheckToolingActivity camera = open(CheckToolingActivity.class, next);
        click(camera.findViewById(R.id.click_view));
        waitFor(() -> "照片拍摄失败，请重新拍摄".equals(toast()));
        // After the failure the retry toast shows and no dialog is left open, so the rider can tap
        // again.
        assertFalse(dialog().isShowing());
        // The folder is empty, so delete succeeds and frees the path for the second capture.
        assertTrue(blocked.delete());
        click(camera.findViewById(R.id.click_view));
        waitFor(camera::isFinishing);
        assertTrue(server(no, "wear").toString().startsWith("https://api.example/uploads/"));
        assertEquals("", Backend.rider(PHONE).get("wear_due"));
    }

    @Test
    public void stepsGoInOrderAndAReservedOrderStartsHalfAnHourBeforeItsTime() {
        // Order times are epoch seconds. 32 minutes ahead is outside the half-hour window, and 28
        // minutes ahead (below) is inside it.
        long now = System.currentTimeMillis() / 1000;
        String early = mine(3, "order_info.send_get_time", String.valueOf(now + 32 * 60));
        TaskActivity task = task(TaskActivity.class, early, 3);
        // Arrive and code are refused while the order is at state 0, because contact must come
        // first.
        click(task.findViewById(R.id.arrive_view));
        assertEquals("请按照顺序操作", toast());
        click(task.findViewById(R.id.code_view));
        assertEquals("请按照顺序操作", toast());
        click(task.findViewById(R.id.contact_user_view));
        assertEquals("订单时间还未到，请耐心等待呦～", toast());
        // Idling shows that the refused contact tap changed nothing: the flow stays 0.
        idle(300);
        assertEquals(0, flow(early));

        String soon = mine(3, "order_info.send_get_time", String.valueOf(now + 28 * 60));
        TaskActivity next = task(TaskActivity.class, soon, 3);
        step(next, R.id.contact_user_view, soon, 1);
        // Contact is already done, so repeating it is refused as out of order.
        click(next.findViewById(R.id.contact_user_view));
        assertEquals("请按照顺序操作", toast());
        // The first contact tap started a dial intent. Clearing it makes the null check below
        // about the take-goods tap only.
        shadowOf(next).clearNextStartedActivities();
        // Taking the goods needs arrival first, so at state 1 it is refused and opens no camera.
        click(next.findViewById(R.id.take_get_view));
        assertEquals("请按照顺序操作", toast());
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void timersCountFromTheGrabAndFromThePickup() {
        long now = System.currentTimeMillis() / 1000;
        // 2.5 km from the pickup point: 17 + 3 x 1.5 minutes, rounded up
        TaskActivity fresh = task(TaskActivity.class, mine(2, "rider_lat", "39.938", "rider_lon", "116.36", "jiedan_time", String.valueOf(now)), 2);
        assertEquals("请在22分钟内到达取货地点", text(fresh, R.id.need_time_view));
        // The countdown starts at 22:00 from a grab made just now. A second may pass before the
        // text is read, so 21:xx is also accepted.
        assertTrue(text(fresh, R.id.timing_view), text(fresh, R.id.timing_view).matches("\\(剩余时间 (22:0|21:\\d+) \\)"));
        // With no rider coordinates set, the allowance shows the base 17 minutes; grabbed an hour
        // ago, the order is already past due.
        TaskActivity late = task(TaskActivity.class, mine(2, "jiedan_time", String.valueOf(now - 3600)), 2);
        assertEquals("请在17分钟内到达取货地点", text(late, R.id.need_time_view));
        assertEquals(" 订单已超时", text(late, R.id.timing_view));
        // A reserved order shows the reserved-time wording and hides the countdown entirely.
        TaskActivity reserved = task(TaskActivity.class, mine(3, "order_info.send_get_time", String.valueOf(now)), 3);
        assertEquals("请在预约时间内到达取货地点", text(reserved, R.id.need_time_view));
        assertEquals(View.GONE, reserved.findViewById(R.id.timing_view).getVisibility());
        // At state 3 the allowance for 4.5 km is 28 minutes, counted from start_time. Started 600
        // s ago, 28 − 10 leaves 18:00, or 17:xx if a second has passed.
        TaskActivity carrying = task(TaskActivity.class, mine(2, "flow_state", 3, "order_info.distance", "4.5", "start_time", String.valueOf(now - 600)), 2);
        assertEquals("请在28分钟内到达收货地点", text(carrying, R.id.need_time_view));
        assertTrue(text(carrying, R.id.timing_view), text(carrying, R.id.timing_view).matches("\\(剩余时间 (18:0|17:\\d+) \\)"));
    }

    @Test
    public void theServerRefusesAnOrderThatIsNotTheRiders() {
        // order(2) leaves the order unassigned with rider_id 0, so the server rejects the contact
        // step and the flow stays 0.
        String waiting = order(2);
        TaskActivity task = task(TaskActivity.class, waiting, 2);
        click(task.findViewById(R.id.contact_user_view));
        waitFor(() -> "订单不存在".equals(toast()));
        assertEquals(0, flow(waiting));
        assertEquals(0, ((Number) server(waiting, "rider_id")).intValue());
        // A second rider owns the next order. Opening it as this rider fails on load, and the
        // screen never shows its step buttons.
        Backend.createRider("13800000002", PASSWORD);
        String others = order(2, "rider_mobile", "13800000002");
        TaskActivity other = openOrder(TaskActivity.class, others, 2);
        waitFor(() -> "订单不存在".equals(toast()));
        assertNull(other.findViewById(R.id.contact_user_view));
    }
}
