package com.android.chengcheng.rider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.chengcheng.rider.activity.MainActivity;
import com.android.chengcheng.rider.utils.AppUtils;
import com.palmble.baseframe.utils.SPHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in answers, and helpers drive screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    @Before
    public void startBackend() {
        Backend.start();
        Backend.reset();
    }

    /** A new process: no home screen, no earlier tap, no event subscribers. This JVM keeps statics from test to test. */
    @Before
    public void freshProcess() throws Exception {
        MainActivity.mInstance = null;
        setStatic(AppUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        setStatic(EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper for ms of real time, so that the stand-in server's replies arrive. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            sleep();
        } while (System.currentTimeMillis() < end);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks and lets the main looper run (ButterKnife's debounce is reset there). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the screen starts another activity and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A rider the server knows, logged in as the app keeps it (token and phone saved). */
    protected static String loggedIn() {
        String token = Backend.createRider(PHONE, PASSWORD);
        SPHelper.setString(RuntimeEnvironment.getApplication(), "token", token);
        SPHelper.setString(RuntimeEnvironment.getApplication(), "phone", PHONE);
        return token;
    }

    protected static String saved(String key) {
        return SPHelper.getString(RuntimeEnvironment.getApplication(), key);
    }
}
