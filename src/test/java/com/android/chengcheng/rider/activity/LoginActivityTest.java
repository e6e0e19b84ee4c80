/*
 * Covers the way into the app and the login screen: welcome to login, the links to password
 * recovery and registration, local and server-side refusals, and where a successful login routes.
 * routeWith() creates the rider once, sets the server's four check states, logs in and returns the
 * class name of the screen that opened. It may run several times in one test, and each call reuses
 * the same rider.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;

import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;

import org.junit.Test;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * The arguments are passed to Backend.setChecks in this order: rider info, face, deposit,
     * exam. The rider is created only on the first call, so repeated calls just change the checks.
     */
    private String routeWith(String riderInfo, String face, String deposit, String exam) {
        if (Backend.rider(PHONE) == null) {
            Backend.createRider(PHONE, PASSWORD);
        }
        Backend.setChecks(PHONE, riderInfo, face, deposit, exam);
        return nextStarted(logIn(PHONE, PASSWORD)).getComponent().getClassName();
    }

    @Test
    public void launcherOpensTheLoginScreen() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, next);
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.phone_view).getVisibility());
        click(login.findViewById(R.id.findpassword_view));
        assertEquals(FindPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login.findViewById(R.id.register_view));
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewRiderLogsInAndIsSentToTheProfile() {
        // Checks "1","1","0","1" route to the profile, and the login stores the phone, the
        // server's token and two check values with SPHelper.
        assertEquals(RiderInfoActivity.class.getName(), routeWith("1", "1", "0", "1"));
        assertEquals("请完善骑手资料，否则会影响您接单", toast());
        assertEquals(PHONE, saved("phone"));
        assertEquals(Backend.rider(PHONE).get("token"), saved("token"));
        assertEquals("1", saved("is_check"));
        assertEquals("0", saved("earnest_money_state"));
    }

    @Test
    public void aRiderWhoseStepsAreDoneGoesToTheHomeScreen() {
        assertEquals(MainActivity.class.getName(), routeWith("4", "4", "1", "4"));
    }

    @Test
    public void eachOpenStepOpensItsScreen() {
        // Camera access is granted first. Without it, the face step asks for permission instead of
        // opening RiderFaceActivity, as faceStepWithoutCameraPermissionAsksForIt shows.
        grantCamera();
        // Each tuple routes to a different screen: face "3" goes to the face capture, deposit "4"
        // to the payment, and exam "3" to the exam.
        assertEquals(RiderFaceActivity.class.getName(), routeWith("2", "3", "0", "1"));
        assertEquals(OnLinePayActivity.class.getName(), routeWith("4", "4", "4", "1"));
        assertEquals(AssessmentOfActivity.class.getName(), routeWith("4", "4", "2", "3"));
    }

    @Test
    public void faceStepWithoutCameraPermissionAsksForIt() {
        Backend.createRider(PHONE, PASSWORD);
        Backend.setChecks(PHONE, "4", "1", "0", "1");
        LoginActivity login = logIn(PHONE, PASSWORD);
        // The login reply arrives asynchronously, so the test waits for the permission toast
        // before reading the started intents.
        waitFor(() -> "请开启相机和读写权限，否则会影响接单".equals(toast()));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(login).getNextStartedActivity().getAction());
        // Only the permission request was started, so nothing is left after it.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongInputIsRefused() {
        Backend.createRider(PHONE, PASSWORD);
        // A short phone number and an empty password are refused with toasts that the test reads
        // right away. A wrong password needs the server's reply, so that case is waited for.
        logIn("1234", PASSWORD);
        assertEquals("请输入有效手机号", toast());
        logIn(PHONE, "");
        assertEquals("请输入密码", toast());
        LoginActivity login = logIn(PHONE, "wrong-pass");
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
