package com.android.chengcheng.rider.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.luck.picture.lib.config.PictureConfig;
import com.tuo.customview.VerificationCodeView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the order tests: a rider on duty, camera and location allowed, and helpers to drive orders. */
public abstract class OnDutyTest extends AppTest {

    @Before
    public void riderOnDuty() {
        HomeAndDutyTest.readyRider();
        Backend.setOnDuty(PHONE);
    }

    /** An order the rider has grabbed. */
    protected static String mine(int type, Object... fields) {
        Object[] all = new Object[fields.length + 2];
        all[0] = "rider_mobile";
        all[1] = PHONE;
        System.arraycopy(fields, 0, all, 2, fields.length);
        return order(type, all);
    }

    protected static <T extends Activity> T openOrder(Class<T> screen, String no, int type) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("order_no", no).putExtra("order_type", type));
    }

    /** The task screen of an order, once the order's reply has filled in its address. */
    protected static <T extends Activity> T task(Class<T> screen, String no, int type) {
        T task = openOrder(screen, no, type);
        waitFor(() -> task.findViewById(R.id.address_view) != null && !text(task, R.id.address_view).isEmpty());
        idle(100);
        return task;
    }

    protected static Object server(String no, String key) {
        return Backend.order(no).get(key);
    }

    protected static int flow(String no) {
        return ((Number) server(no, "flow_state")).intValue();
    }

    /** Clicks and waits until the server holds the order at flow state. */
    protected static void step(Activity screen, int id, String no, int state) {
        click(screen.findViewById(id));
        waitFor(() -> flow(no) == state);
        idle(100);
    }

    /** What the screen's map shows: "line" for the route, else each marker's position. */
    protected static List<String> map(Activity screen) {
        List<String> shown = new ArrayList<>();
        for (Overlay o : ((MapView) screen.findViewById(R.id.m_map_view)).getMap().getOverlays()) {
            shown.add(o instanceof Polyline ? "line" : ((Marker) o).getPosition().latitude + "," + ((Marker) o).getPosition().longitude);
        }
        return shown;
    }

    /** Answers the camera the screen opened (PictureSelector stand-in) with a photo file. */
    protected static void takePhoto(Activity screen) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        File photo = File.createTempFile("shot", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, paths));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Asks the server to send the completion code from the shown code dialog; returns the code the customer got. */
    protected static String sendCode(String no) {
        click(dialog().findViewById(R.id.send_code_view));
        String customer = server(no, "member_mobile").toString();
        waitFor(() -> Backend.lastSmsCode(customer) != null);
        idle(100);
        return Backend.lastSmsCode(customer);
    }

    /** Types a code into the shown code dialog (after taking back what an earlier try left in it). */
    protected static void typeCode(String code) {
        VerificationCodeView input = (VerificationCodeView) dialog().findViewById(R.id.vv_code);
        for (int i = 0; i < 4; i++) {
            input.getEditText().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        input.getEditText().setText(code);
        idle(300);
    }
}
