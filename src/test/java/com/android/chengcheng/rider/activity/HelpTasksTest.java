/*
 * Drives the queue and help screens (HelpPdActivity, HelpActivity) and the order detail sheet
 * against the Backend, through the helpers of OnDutyTest. Each step is a tap on the screen's start
 * button or its call button. It is checked both by the order's flow state on the server and by the
 * button's new label. Each run ends at state 5 with the verification code dialog, whose right code
 * moves the order to 6. Reserved orders are checked to refuse starting more than half an hour
 * early.
 */
package com.android.chengcheng.rider.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.bean.TaskDetailBean;

import org.junit.Test;

import java.util.Arrays;

import static com.android.chengcheng.rider.activity.HomeAndDutyTest.moveTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpTasksTest extends OnDutyTest {

    /** Clicks the screen's start button and waits for the server to hold the state and the label to follow. */
    private static void start(Activity task, String no, int state, String label) {
        step(task, R.id.start_view, no, state);
        // The server's flow state alone does not show that the screen has caught up, so the test
        // also waits for the label.
        waitFor(() -> label.equals(text(task, R.id.start_view)));
    }

    @Test
    public void aQueueingOrderRunsItsStepsWithTheQueueTimerAndEndsWithTheCode() {
        moveTo(39.93, 116.45);
        long now = System.currentTimeMillis() / 1000;
        // jiedan_time is 1 day, 2 hours and 1 minute ago (86400 + 7200 + 60 s), which the day and
        // hour counters later read as 1 and 2.
        String no = mine(4, "jiedan_time", String.valueOf(now - 86400 - 2 * 3600 - 60));
        HelpPdActivity task = task(HelpPdActivity.class, no, 4);
        // The map must report only the queue address point; the rider position set by moveTo is
        // not among the points.
        waitFor(() -> map(task).equals(Arrays.asList("39.9165,116.411")));
        assertEquals("北京市东城区王府井大街255号", text(task, R.id.address_view));
        assertTrue(text(task, R.id.time_view).endsWith(",排队2小时"));
        assertEquals("现在出发", text(task, R.id.start_view));
        // Start is refused until the person who placed the order has been called, so the order
        // stays at state 0.
        click(task.findViewById(R.id.start_view));
        assertEquals("请先致电下单人", toast());
        step(task, R.id.call_view, no, 1);
        assertEquals("tel:13900000004", shadowOf(task).getNextStartedActivity().getDataString());
        start(task, no, 2, "已到达排队地点");
        assertEquals("请立即前往排队地址，排队时长2小时", text(task, R.id.top_toast_view));
        start(task, no, 3, "开始计时");
        start(task, no, 4, "结束排队");
        assertEquals("1", text(task, R.id.day_view));
        assertEquals("2", text(task, R.id.hour_view));
        start(task, no, 5, "排队已结束");
        // Ending the queue at state 5 opens the code dialog without any further tap.
        assertTrue(dialog().isShowing());
        typeCode(sendCode(no));
        waitFor(() -> flow(no) == 6);
        click(dialog().findViewById(R.id.close_view));
        assertTrue(task.isFinishing());
    }

    @Test
    public void aReservedQueueStartsTimingHalfAnHourBeforeItsTime() {
        long now = System.currentTimeMillis() / 1000;
        // list_time is 32 minutes ahead, outside the half-hour window, so at state 3 the timing
        // start is refused and the flow stays 3 after idling.
        String no = mine(4, "is_yuyue", "1", "flow_state", 3, "order_info.list_time", String.valueOf(now + 32 * 60));
        HelpPdActivity task = task(HelpPdActivity.class, no, 4);
        assertEquals("开始计时", text(task, R.id.start_view));
        click(task.findViewById(R.id.start_view));
        assertEquals("订单时间还未到，请耐心等待哦～", toast());
        idle(300);
        assertEquals(3, flow(no));
    }

    @Test
    public void aServiceOrderAsksForTheCodeAgainAfterAWrongOneAndCannotSkipIt() {
        moveTo(39.93, 116.45);
        String no = mine(5);
        HelpActivity task = task(HelpActivity.class, no, 5);
        waitFor(() -> map(task).equals(Arrays.asList("39.911,116.374")));
        assertEquals("北京市西城区西单北大街120号", text(task, R.id.address_view));
        assertEquals("帮忙搬运两箱书", text(task, R.id.remark_view));
        step(task, R.id.call_view, no, 1);
        // A second call tap does not advance the flow beyond 1.
        click(task.findViewById(R.id.call_view));
        idle(300);
        assertEquals(1, flow(no));
        start(task, no, 2, "我已到达指定地点");
        start(task, no, 3, "开始帮忙");
        start(task, no, 4, "结束帮忙");
        start(task, no, 5, "帮忙已结束");
        String code = sendCode(no);
        // Types a code certain to be wrong (1111 when the real one is 0000, otherwise 0000). The
        // dialog stays open, and calling still works at state 5 without changing the flow.
        typeCode(code.equals("0000") ? "1111" : "0000");
        waitFor(() -> "验证码错误".equals(toast()));
        assertTrue(dialog().isShowing());
        // Clears the earlier dial intent so the next assertion sees only the intent from this tap.
        shadowOf(task).clearNextStartedActivities();
        click(task.findViewById(R.id.call_view));
        assertEquals("tel:13900000005", shadowOf(task).getNextStartedActivity().getDataString());
        idle(300);
        assertEquals(5, flow(no));
        typeCode(code);
        waitFor(() -> flow(no) == 6);
        click(dialog().findViewById(R.id.close_view));
        assertTrue(task.isFinishing());
    }

    @Test
    public void aDriverOrderShowsItsRouteAndSwitchesToTheDestinationWhenDrivingStarts() {
        moveTo(39.93, 116.45);
        long now = System.currentTimeMillis() / 1000;
        // Reserved 20 minutes ahead, which is within the half-hour window, so the steps may go
        // ahead.
        String no = mine(6, "is_yuyue", "1", "order_info.help_time", String.valueOf(now + 20 * 60));
        HelpActivity task = task(HelpActivity.class, no, 6);
        // The route is a line plus two points. Waiting for size 3 avoids comparing a map that has
        // only partly loaded.
        waitFor(() -> map(task).size() == 3);
        assertEquals(Arrays.asList("line", "39.933,116.454", "39.983,116.316"), map(task));
        step(task, R.id.call_view, no, 1);
        start(task, no, 2, "我已到达指定地点");
        start(task, no, 3, "开始帮忙");
        // From state 3 the address shows the destination.
        assertEquals("北京市海淀区中关村大街27号", text(task, R.id.address_view));

        // The same order type reserved 32 minutes ahead is refused at its first start.
        String early = mine(6, "is_yuyue", "1", "order_info.help_time", String.valueOf(now + 32 * 60));
        HelpActivity waiting = task(HelpActivity.class, early, 6);
        click(waiting.findViewById(R.id.start_view));
        assertEquals("订单时间还未到，请耐心等待喔～", toast());
    }

    @Test
    public void theDetailSheetShowsTheOrderAndRefreshesOnPull() throws Exception {
        String no = mine(5);
        HelpActivity task = task(HelpActivity.class, no, 5);
        // tv_right starts the detail sheet, and that intent is then opened as a real activity so
        // its views can be read.
        click(task.findViewById(R.id.tv_right));
        Intent next = shadowOf(task).getNextStartedActivity();
        TaskDetailActivity sheet = open(TaskDetailActivity.class, next);
        waitFor(() -> "服务状态：已接单".equals(text(sheet, R.id.status_view)));
        assertEquals("万能帮", text(sheet, R.id.type_view));
        // The list's first row holds the order number.
        TaskDetailBean.InfoBean first = (TaskDetailBean.InfoBean) ((ListView) sheet.findViewById(R.id.listview)).getAdapter().getItem(0);
        assertEquals(no, first.getValue());
        // The step changes the order on the server; the pull then reloads the sheet, and the
        // status follows.
        step(task, R.id.call_view, no, 1);
        pull(sheet.findViewById(R.id.sw_view));
        waitFor(() -> "服务状态：已联系下单人".equals(text(sheet, R.id.status_view)));

        // The errand screen carries the same detail fields and names its own type. Its status view
        // exists only after loading, hence the null check inside the wait.
        TaskActivity errand = openOrder(TaskActivity.class, mine(1), 1);
        waitFor(() -> errand.findViewById(R.id.status_view) != null && "服务状态：已接单".equals(text(errand, R.id.status_view)));
        assertEquals("帮我买", text(errand, R.id.type_view));
    }
}
