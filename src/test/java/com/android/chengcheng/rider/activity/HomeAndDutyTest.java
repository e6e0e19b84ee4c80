/*
 * Exercises the home screen, going on and off duty, and location reporting, using Robolectric
 * activity controllers and the in-process Backend. Screens are built through start, which records
 * each controller in the shared opened list so that closeAll can destroy them after every test;
 * HelpTasksTest also uses moveTo. A ready rider is logged in, has passed the onboarding checks,
 * has paid the deposit and holds camera and location permissions. Tests then change one server
 * field or permission at a time and check which screen starts, what toast shows, and what the
 * server and preferences record.
 */
package com.android.chengcheng.rider.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.fragment.WaitFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeAndDutyTest extends AppTest {

    /**
     * Holds the controllers of every activity built by start. It is shared by all tests in the JVM
     * and cleared only by closeAll.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens are destroyed after each test, as the system would once they are left. */
    @After
    public void closeScreens() {
        closeAll();
    }

    static void closeAll() {
        // Activities that are already destroyed are skipped, so each controller goes through
        // pause, stop and destroy at most once.
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** A logged-in rider whose onboarding is done (deposit paid by test code), permissions granted. */
    static void readyRider() {
        loggedIn();
        Backend.setChecks(PHONE, "4", "4", null, "4");
        Backend.setDepositPaid(PHONE);
        grantCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * setup runs create, start, post-create, resume and visible, so the returned activity is ready
     * to be tapped.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The GPS position that Android's location service reports from now on. */
    static void moveTo(double lat, double lon) {
        // The time and elapsed-realtime stamps are set to now so that the simulated fix is current
        // when it is delivered to listeners.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(l);
    }

    /** The duty screen of an on-duty rider at (lat, lon), once its first fix has built the tabs. */
    static OrderActivity onDutyAt(double lat, double lon) {
        // The server is set on duty before the screen starts. The tabs are built only after a fix
        // arrives, so the wait ends once both tabs exist.
        Backend.setOnDuty(PHONE);
        OrderActivity order = start(OrderActivity.class);
        moveTo(lat, lon);
        waitFor(() -> ((ViewGroup) order.findViewById(R.id.tabs)).getChildCount() == 2);
        return order;
    }

    static void swipeRight(View view) {
        // A rightward swipe of 290 px over 40 ms, from x 10 to 300 with a slight downward drift;
        // all three events share the down time t. The main looper is then idled so that any work
        // posted by the swipe runs before the test checks.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 12, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 14, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void back(Activity activity) {
        // Calls onKeyDown directly rather than dispatching the event, so only the activity's own
        // back handling runs.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity activity) {
        // Consumes the next started intent and returns its class name, or null when nothing was
        // started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void homeScreenFillsTheSideMenuWhoseItemsOpenTheirScreens() {
        readyRider();
        Backend.setRider(PHONE, "true_name", "张三");
        MainActivity main = start(MainActivity.class);
        // A notification channel with id rider must exist by the time the home screen is up.
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("骑手消息", nm.getNotificationChannel("rider").getName());
        click(main.findViewById(R.id.my_view));
        // Opening the menu loads the profile and saves the nickname. The test then waits for the
        // menu dialog; the page content is shifted aside, as a negative scrollX shows.
        waitFor(() -> "张三".equals(saved("nick_name")));
        idle(300);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertTrue(main.findViewById(R.id.content_view).getScrollX() < 0);
        assertEquals("张三", text(menu, R.id.nickname_view));
        assertEquals("手机号码：" + PHONE, text(menu, R.id.phone_view));
        assertEquals("骑手编号：" + Backend.rider(PHONE).get("rider_no"), text(menu, R.id.card_view));
        assertEquals("青铜", text(menu, R.id.level_view));
        assertNull("same version: no update offered", ShadowAlertDialog.getLatestAlertDialog());
        assertNull("off duty: no duty screen", started(main));

        ListView list = menu.findViewById(R.id.listview);
        // Menu items are clicked at positions 1 to 8. The sixth entry (position 6) is expected to
        // start no screen, and the toast checked after the loop is what it leaves behind.
        Class<?>[] screens = {WaletActivity.class, YaoQingActivity.class, HonorRollActivity.class,
                AchievementActivity.class, IntegralActivity.class, null, RiderClassActivity.class, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Each started call consumes the intent, so every item is checked only against what it
            // started itself.
            list.performItemClick(null, i + 1, i + 1);
            assertEquals(screens[i] == null ? null : screens[i].getName(), started(main));
        }
        assertEquals("您已完成考核", toast());
        click(menu.findViewById(R.id.head_view));
        assertEquals(PersonInfoActivity.class.getName(), started(main));
        click(menu.findViewById(R.id.nickname_view));
        assertEquals(PersonInfoActivity.class.getName(), started(main));
        click(menu.findViewById(R.id.level_view));
        assertEquals(LevelActivity.class.getName(), started(main));
        // Closing the menu scrolls the content back to 0.
        click(menu.findViewById(R.id.close_view));
        assertFalse(menu.isShowing());
        assertEquals(0, main.findViewById(R.id.content_view).getScrollX());

        click(main.findViewById(R.id.message_view));
        assertEquals(MessageCenterActivity.class.getName(), started(main));
        // The first back press only warns and keeps the home screen open.
        back(main);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void swipeWithTodaysFaceCheckGoesOnDuty() {
        readyRider();
        // With the on-duty flag set but is_up at 0, the home screen starts nothing by itself; only
        // the swipe opens the duty screen.
        Backend.setOnDuty(PHONE);
        Backend.setRider(PHONE, "is_up", 0);
        MainActivity main = start(MainActivity.class);
        idle(500);
        assertNull(started(main));
        swipeRight(main.findViewById(R.id.bottom_view));
        assertEquals(OrderActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(1, Backend.rider(PHONE).get("is_up"));
        assertEquals("true", saved("is_working"));
    }

    @Test
    public void withoutTodaysFaceCheckTheFaceScreenSignsInAndPutsOnDuty() {
        readyRider();
        // The token saved at login is kept so the server's copy can be restored later.
        String token = saved("token");
        MainActivity main = start(MainActivity.class);
        swipeRight(main.findViewById(R.id.bottom_view));
        Intent face = nextStarted(main);
        assertEquals(FaceRecongnitionActivity.class.getName(), face.getComponent().getClassName());
        FaceRecongnitionActivity check = start(FaceRecongnitionActivity.class, face);

        // Changing the server's token makes the face check fail; the screen shows the failure
        // status and stays open.
        Backend.setRider(PHONE, "token", "another-device");
        click(check.findViewById(R.id.click_view));
        waitFor(() -> check.findViewById(R.id.base_status_view).getVisibility() == View.VISIBLE);
        assertEquals("识别失败，请继续识别", ((TextView) check.findViewById(R.id.status_textview)).getText().toString());
        assertFalse(check.isFinishing());

        Backend.setRider(PHONE, "token", token);
        click(check.findViewById(R.id.click_view));
        assertEquals(OrderActivity.class.getName(), nextStarted(check).getComponent().getClassName());
        assertTrue(check.isFinishing());
        assertEquals(1, Backend.rider(PHONE).get("is_up"));
        assertEquals("true", saved("is_working"));
        // The face photo is uploaded, and its URL is stored as sign_face.
        assertTrue(Backend.rider(PHONE).get("sign_face").toString().startsWith("https://api.example/uploads/"));
    }

    @Test
    public void homeScreenRoutesByWhatTheServerAndDeviceAllow() {
        readyRider();
        Backend.setOnDuty(PHONE);
        MainActivity main = start(MainActivity.class);
        // With the rider on duty, the home screen reopens the duty screen by itself when it
        // starts.
        assertEquals("on duty: the duty screen comes back", OrderActivity.class.getName(),
                nextStarted(main).getComponent().getClassName());

        Backend.setRider(PHONE, "is_up", 0);
        // A changed third check blocks the swipe with its toast and starts nothing.
        Backend.setChecks(PHONE, null, null, "2", null);
        swipeRight(main.findViewById(R.id.bottom_view));
        waitFor(() -> "您的退保申请正在审核中，请耐心等待或联系客服咨询详情".equals(toast()));
        assertNull(started(main));

        Backend.setDepositPaid(PHONE);
        // With the deposit paid again but the camera denied, the swipe asks for permissions
        // through the standard request intent, and the rider stays off duty.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        swipeRight(main.findViewById(R.id.bottom_view));
        waitFor(() -> "请开启相机和读写权限，否则无法进行人脸识别，影响您接单".equals(toast()));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(0, Backend.rider(PHONE).get("is_up"));
    }

    @Test
    public void stopWorkEndsDutyUnlessAnOrderIsInProgress() {
        readyRider();
        OrderActivity order = onDutyAt(39.915, 116.404);
        // The waiting-list fragment is kept so the test can later check that it unregistered from
        // EventBus.
        Fragment waiting = WaitingOrdersTest.tab(order, WaitFragment.class);
        swipeRight(order.findViewById(R.id.bottom_view));
        waitFor(order::isFinishing);
        assertEquals(0, Backend.rider(PHONE).get("is_up"));
        assertEquals("", saved("is_working"));
        assertEquals("home was gone: it opens again", MainActivity.class.getName(), started(order));
        // closeAll destroys the finished screen. Idling five seconds on either side of the new fix
        // gives any leftover location listener the chance to record it; the unchanged saved lat
        // shows that none did.
        closeAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        moveTo(39.920, 116.410);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("the closed duty screen takes no more fixes", "39.915", saved("lat"));
        assertFalse("nor does its waiting list hear refreshes", EventBus.getDefault().isRegistered(waiting));

        // An open order held by this rider makes the stop-work confirmation refuse to end duty.
        order(1, "rider_mobile", PHONE);
        OrderActivity again = onDutyAt(39.915, 116.404);
        back(again);
        Dialog confirm = ShadowAlertDialog.getLatestDialog();
        assertEquals("是否要收工？", text(confirm, R.id.title_view));
        click(confirm.findViewById(R.id.sure_view));
        waitFor(() -> "当前有进行中的订单，不能收工哦～".equals(toast()));
        assertFalse(again.isFinishing());
        assertEquals(1, Backend.rider(PHONE).get("is_up"));
    }

    @Test
    public void eachFixIsSavedAndSentAndTheFirstBuildsTheTabs() {
        readyRider();
        OrderActivity order = onDutyAt(39.915, 116.404);
        assertEquals("39.915", saved("lat"));
        assertEquals("116.404", saved("long"));
        // The fix is saved locally at once, while the server copy is awaited.
        waitFor(() -> "39.915".equals(Backend.rider(PHONE).get("lat")));
        assertEquals("116.404", Backend.rider(PHONE).get("lon"));

        ViewGroup tabs = order.findViewById(R.id.tabs);
        assertEquals("待接单", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("进行中", ((TextView) tabs.getChildAt(1)).getText().toString());
        ViewPager pager = order.findViewById(R.id.viewpager);
        click(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());

        // The second fix, five seconds later, is also saved and sent. Its numbers come back
        // without trailing zeros (39.92, 116.41).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        moveTo(39.920, 116.410);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> "39.92".equals(Backend.rider(PHONE).get("lat")));
        assertEquals("116.41", saved("long"));
        assertEquals("the tabs are built once", 2, tabs.getChildCount());
    }
}
