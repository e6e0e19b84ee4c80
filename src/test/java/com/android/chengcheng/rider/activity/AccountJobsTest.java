/*
 * Drives the registration, password-reset, profile, password-change and phone-change screens
 * against the backend, checking the successful flows and the inputs the screens refuse. The
 * helpers wrap recurring steps: landing logs in and reports which screen opened, expectToast
 * submits and waits for a given toast, getCode taps a code button and waits for its countdown, and
 * countdownEnds runs time past the countdown. Success tests end by logging in with the new
 * credentials through landing. Refusal tests end by checking that no screen was started and that
 * the backend record is unchanged.
 */
package com.android.chengcheng.rider.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;
import com.luck.picture.lib.config.PictureConfig;
import com.palmble.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2, 3, 26, 27 and 28: register, reset the password, personal info, password and phone changes. */
public class AccountJobsTest extends AppTest {
    /**
     * A second number, different from PHONE, used for new registrations and as the target of phone
     * changes.
     */
    private static final String NEW_PHONE = "13900000002";

    /** Logs in on the login screen; answers the screen it opens, or null when it stays (toast given). */
    private static String landing(String phone, String password) {
        // Clearing the old toast keeps an error toast from an earlier login from ending the wait
        // below at once.
        ShadowToast.reset();
        LoginActivity login = logIn(phone, password);
        // peek leaves the intent queued so that the get below still returns it. The wait ends
        // either on a started screen or on the wrong-credentials toast.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || "账号或密码错误".equals(toast()));
        Intent next = shadowOf(login).getNextStartedActivity();
        // Gives the class name of the screen login opened, for example RiderInfoActivity for a
        // newly registered rider. null means the login was refused.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Submits the screen and waits for the toast. */
    private static void expectToast(Activity screen, String text) {
        // The reset keeps an identical toast from an earlier submit from satisfying the wait
        // before this submit has been answered.
        ShadowToast.reset();
        click(screen.findViewById(R.id.sure_view));
        waitFor(() -> text.equals(toast()));
    }

    /** Taps a get-code button and waits until the countdown runs on it. */
    private static TextView getCode(Activity screen, int id) {
        TextView button = screen.findViewById(id);
        click(button);
        // The countdown text only appears after the looper has run, so it is waited for. While it
        // runs, the button must stay disabled.
        waitFor(() -> button.getText().toString().endsWith("秒后重新发送"));
        assertFalse(button.isEnabled());
        return button;
    }

    private static void countdownEnds(TextView button) {
        // 61 seconds of looper time pass at once without real sleeping, which is enough for the
        // countdown to finish and for the button to read 重新发送 again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    private static String started(Activity screen) {
        // Blocks until the screen starts something, so a failed submit shows up as a ten-second
        // timeout rather than as a null.
        return nextStarted(screen).getComponent().getClassName();
    }

    @Test
    public void aNewRiderRegistersWithAnSmsCodeAndLogsIn() {
        // PHONE has to belong to an existing rider so that it can be entered as the recommender.
        Backend.createRider(PHONE, PASSWORD);
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.phone_view, NEW_PHONE);
        // The code is sent and its countdown runs out first, so registration must still accept the
        // code after the countdown has ended.
        countdownEnds(getCode(register, R.id.get_code_view));
        // lastSmsCode reads the code the backend sent to that number.
        type(register, R.id.code_view, Backend.lastSmsCode(NEW_PHONE));
        type(register, R.id.password_view, "abcde");
        type(register, R.id.recommend_phone_view, PHONE);
        click(register.findViewById(R.id.sure_view));
        assertEquals(LoginActivity.class.getName(), started(register));
        assertEquals("注册成功，请登录", toast());
        assertTrue(register.isFinishing());
        // The new rider's referrer is the id of the rider whose phone was given as recommender.
        assertEquals(Backend.rider(PHONE).get("rider_id"), Backend.rider(NEW_PHONE).get("referrer"));
        // The newly registered rider's first login opens RiderInfoActivity.
        assertEquals(RiderInfoActivity.class.getName(), landing(NEW_PHONE, "abcde"));
    }

    @Test
    public void registrationRefusesBadInput() {
        Backend.createRider(PHONE, PASSWORD);
        RegisterActivity register = open(RegisterActivity.class);
        TextView button = register.findViewById(R.id.get_code_view);
        // Seven digits is not a valid phone number, and both the code button and submit refuse it.
        type(register, R.id.phone_view, "1380000");
        click(button);
        // Asserted without waiting: the phone check toasts at once, before any request is sent.
        assertEquals("请输入有效手机号", toast());
        expectToast(register, "请输入有效手机号");
        type(register, R.id.phone_view, PHONE);
        click(button);
        // A registered number is refused only after the server answers, so the toast is waited
        // for. The button stays enabled, with no countdown.
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertTrue(button.isEnabled());
        expectToast(register, "请输入有效验证码");
        type(register, R.id.code_view, "000000");
        // Four characters falls below the 5 to 20 length range that registration allows.
        type(register, R.id.password_view, "1234");
        expectToast(register, "请设置长度为5-20的密码");

        type(register, R.id.phone_view, NEW_PHONE);
        getCode(register, R.id.get_code_view);
        String code = Backend.lastSmsCode(NEW_PHONE);
        // Chooses a code that surely differs from the sent one: 000000, or 111111 when the sent
        // code happens to be 000000.
        type(register, R.id.code_view, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.password_view, "abcde");
        expectToast(register, "验证码错误");
        type(register, R.id.code_view, code);
        // A recommender number that no rider has.
        type(register, R.id.recommend_phone_view, "13700000009");
        expectToast(register, "推荐人不存在");
        // None of the refusals started a screen or created a rider for NEW_PHONE.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(Backend.rider(NEW_PHONE));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        Backend.createRider(PHONE, PASSWORD);
        FindPasswordActivity find = open(FindPasswordActivity.class);
        type(find, R.id.phone_view, PHONE);
        countdownEnds(getCode(find, R.id.get_code_view));
        type(find, R.id.code_view, Backend.lastSmsCode(PHONE));
        type(find, R.id.password_view, "newpass1");
        click(find.findViewById(R.id.sure_view));
        assertEquals(LoginActivity.class.getName(), started(find));
        assertTrue(find.isFinishing());
        // The new password opens RiderInfoActivity, and the old one is now refused (null).
        assertEquals(RiderInfoActivity.class.getName(), landing(PHONE, "newpass1"));
        assertNull(landing(PHONE, PASSWORD));
    }

    @Test
    public void passwordResetRefusesBadInputAndWrongOrUsedCodes() {
        Backend.createRider(PHONE, PASSWORD);
        FindPasswordActivity find = open(FindPasswordActivity.class);
        TextView button = find.findViewById(R.id.get_code_view);
        type(find, R.id.phone_view, NEW_PHONE);
        click(button);
        // An unregistered number is refused by the server, so the code button stays usable.
        waitFor(() -> "该手机号未注册".equals(toast()));
        assertTrue(button.isEnabled());
        type(find, R.id.phone_view, "123");
        expectToast(find, "请输入有效手机号");
        type(find, R.id.phone_view, PHONE);
        expectToast(find, "请输入有效验证码");
        type(find, R.id.code_view, "000000");
        // Reset passwords must be 6 to 12 characters long; the 5- and 13-character inputs each
        // miss by one at either end.
        for (String bad : new String[]{"12345", "1234567890123"}) {
            type(find, R.id.password_view, bad);
            expectToast(find, "请设置长度为6-12的密码");
        }
        getCode(find, R.id.get_code_view);
        String code = Backend.lastSmsCode(PHONE);
        type(find, R.id.code_view, code.equals("000000") ? "111111" : "000000");
        type(find, R.id.password_view, "newpass1");
        expectToast(find, "验证码错误");
        type(find, R.id.code_view, code);
        click(find.findViewById(R.id.sure_view));
        // Waiting for the next screen makes sure the reset has finished on the server before the
        // same code is reused below.
        nextStarted(find);
        // The code is used up: it cannot reset the password a second time.
        FindPasswordActivity again = open(FindPasswordActivity.class);
        // A fresh reset screen given the already used code must refuse it.
        type(again, R.id.phone_view, PHONE);
        type(again, R.id.code_view, code);
        type(again, R.id.password_view, "another1");
        expectToast(again, "验证码错误");
        // The password keeps the value from the first reset.
        assertEquals("newpass1", Backend.rider(PHONE).get("password"));
    }

    @Test
    public void personalInfoShowsTheProfileAndChangesTheAvatar() throws Exception {
        loggedIn();
        // The server's true_name is what the profile shows in its name field.
        Backend.setRider(PHONE, "true_name", "张三");
        grantCamera();
        PersonInfoActivity info = open(PersonInfoActivity.class);
        TextView name = info.findViewById(R.id.nickname_view);
        // The name arrives from the server, so it is waited for. Loading the profile also saves
        // rider_no, id and income locally.
        waitFor(() -> "张三".equals(name.getText().toString()));
        assertEquals(Backend.rider(PHONE).get("rider_no"), saved("rider_no"));
        assertEquals(Backend.rider(PHONE).get("rider_id"), saved("id"));
        // A new rider's income is saved as the two-decimal string 0.00.
        assertEquals("0.00", saved("income"));

        // Camera and gallery both hand their file back to the same upload.
        String[] choices = {MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_GET_CONTENT};
        int[] rows = {R.id.take_picture_view, R.id.choose_photo_view};
        Intent pick = null;
        // Each pass opens the avatar dialog and picks one row, then checks the action of the
        // intent it started for a result. The gallery intent from the last pass is the one
        // answered below.
        for (int i = 0; i < rows.length; i++) {
            click(info.findViewById(R.id.update_head_view));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            click(dialog.findViewById(rows[i]));
            pick = shadowOf(info).getNextStartedActivityForResult().intent;
            assertEquals(choices[i], pick.getAction());
        }
        // These bytes are what the uploaded avatar URL must later serve back.
        File photo = new File(info.getCacheDir(), "photo.jpg");
        byte[] bytes = "jpeg".getBytes();
        Files.write(photo.toPath(), bytes);
        // Hands the file path back as the picture picker's selection list.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // First waits until the server records an avatar URL, then until the app saves that same
        // URL under head_iamge.
        waitFor(() -> !"".equals(Backend.rider(PHONE).get("avatar_url")));
        String url = (String) Backend.rider(PHONE).get("avatar_url");
        waitFor(() -> url.equals(saved("head_iamge")));
        // Downloads the avatar URL and expects exactly the uploaded bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void theNicknameRowChangesTheNickname() {
        loggedIn();
        Backend.setRider(PHONE, "true_name", "张三");
        PersonInfoActivity info = open(PersonInfoActivity.class);
        // Opening the profile saves the server's name locally as nick_name.
        waitFor(() -> "张三".equals(saved("nick_name")));
        click(info.findViewById(R.id.update_nick_name_view));
        // The edit screen is opened with the intent the profile started, so it receives whatever
        // the profile passed it.
        UpdateNickNameActivity edit = open(UpdateNickNameActivity.class, nextStarted(info));
        TextView field = edit.findViewById(R.id.nickname_view);
        assertEquals("张三", field.getText().toString());
        click(edit.findViewById(R.id.clear_view));
        assertEquals("", field.getText().toString());
        type(edit, R.id.nickname_view, "小张");
        click(edit.findViewById(R.id.sure_view));
        // The edit screen finishing marks a successful save.
        waitFor(edit::isFinishing);
        assertEquals("小张", Backend.rider(PHONE).get("nickname"));
        assertEquals("小张", saved("nick_name"));
        // Clearing rider_no lets the wait below notice when the reopened screen has reloaded the
        // profile.
        SPHelper.setString(RuntimeEnvironment.getApplication(), "rider_no", "");
        PersonInfoActivity reopened = open(PersonInfoActivity.class);
        waitFor(() -> !saved("rider_no").isEmpty());
        // After the reload, the new nickname comes from the server.
        assertEquals("小张", ((TextView) reopened.findViewById(R.id.nickname_view)).getText().toString());
        assertEquals("小张", saved("nick_name"));
    }

    @Test
    public void profileChangesRefuseBadInput() {
        loggedIn();
        PersonInfoActivity info = open(PersonInfoActivity.class);
        // Without the camera permission, a tap on the avatar requests permissions instead of
        // showing the picture dialog.
        click(info.findViewById(R.id.update_head_view));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(info).getNextStartedActivity().getAction());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        UpdateNickNameActivity edit = open(UpdateNickNameActivity.class);
        type(edit, R.id.nickname_view, "");
        expectToast(edit, "请输入昵称");
        // Seventeen characters is one more than the 16 allowed.
        type(edit, R.id.nickname_view, "一二三四五六七八九十一二三四五六七");
        expectToast(edit, "请输入16位以内的昵称");
        assertFalse(edit.isFinishing());
        // The nickname on the server is left as the empty string.
        assertEquals("", Backend.rider(PHONE).get("nickname"));
    }

    @Test
    public void theLoginPasswordIsChangedAndTheRiderLogsInAgain() {
        loggedIn();
        UpdatePasswordActivity update = open(UpdatePasswordActivity.class);
        type(update, R.id.old_password_view, PASSWORD);
        type(update, R.id.new_password_view, "654321");
        type(update, R.id.confirm_password_view, "654321");
        click(update.findViewById(R.id.sure_view));
        assertEquals(LoginActivity.class.getName(), started(update));
        assertEquals("密码修改成功，请重新登录", toast());
        assertTrue(update.isFinishing());
        // The new password opens RiderInfoActivity, and the old one is refused.
        assertEquals(RiderInfoActivity.class.getName(), landing(PHONE, "654321"));
        assertNull(landing(PHONE, PASSWORD));
    }

    @Test
    public void passwordChangeRefusesBadInputAndAWrongOldPassword() {
        loggedIn();
        UpdatePasswordActivity update = open(UpdatePasswordActivity.class);
        // With an empty form, the old password is the first thing checked.
        expectToast(update, "请输入原密码");
        type(update, R.id.old_password_view, "wrong-old");
        // New passwords must be 6 to 12 characters long, so 5 and 13 characters are both refused.
        for (String bad : new String[]{"12345", "1234567890123"}) {
            type(update, R.id.new_password_view, bad);
            expectToast(update, "请设置长度为6-12的新密码");
        }
        type(update, R.id.new_password_view, "654321");
        type(update, R.id.confirm_password_view, "654322");
        expectToast(update, "确认密码和新密码不一致");
        type(update, R.id.confirm_password_view, "654321");
        // The wrong old password is reported only once the rest of the form is valid.
        expectToast(update, "原密码错误");
        assertNull(shadowOf(update).getNextStartedActivity());
        assertEquals(PASSWORD, Backend.rider(PHONE).get("password"));
    }

    @Test
    public void thePhoneNumberIsChangedWithTwoCodes() {
        loggedIn();
        UpdatePhoneActivity update = open(UpdatePhoneActivity.class);
        type(update, R.id.old_phone_view, PHONE);
        // Both codes are requested, and each button runs its own countdown.
        TextView oldButton = getCode(update, R.id.get_old_code_view);
        type(update, R.id.new_phone_view, NEW_PHONE);
        TextView newButton = getCode(update, R.id.get_new_code_view);
        countdownEnds(oldButton);
        countdownEnds(newButton);
        type(update, R.id.old_code_view, Backend.lastSmsCode(PHONE));
        type(update, R.id.new_code_view, Backend.lastSmsCode(NEW_PHONE));
        click(update.findViewById(R.id.sure_view));
        assertEquals(LoginActivity.class.getName(), started(update));
        assertTrue(update.isFinishing());
        // The record now lives under the new number, and nothing is left under PHONE.
        assertNull(Backend.rider(PHONE));
        assertEquals(RiderInfoActivity.class.getName(), landing(NEW_PHONE, PASSWORD));
        assertNull(landing(PHONE, PASSWORD));
    }

    @Test
    public void phoneChangeRefusesBadInputWrongCodesAndATakenNumber() {
        loggedIn();
        // NEW_PHONE now belongs to another rider, so it cannot be taken.
        Backend.createRider(NEW_PHONE, PASSWORD);
        UpdatePhoneActivity update = open(UpdatePhoneActivity.class);
        // With both phone fields empty, each code button toasts at once without a request.
        click(update.findViewById(R.id.get_old_code_view));
        assertEquals("请输入有效旧手机号", toast());
        click(update.findViewById(R.id.get_new_code_view));
        assertEquals("请输入有效新手机号", toast());
        // Submit checks run in this order: old phone, its code, new phone, its code, the two
        // numbers differ, the new number is free.
        expectToast(update, "请输入原始手机号");
        type(update, R.id.old_phone_view, PHONE);
        expectToast(update, "请输入原始手机号的验证码");
        type(update, R.id.old_code_view, "000000");
        expectToast(update, "请输入新手机号");
        type(update, R.id.new_phone_view, PHONE);
        expectToast(update, "请输入新手机号的验证码");
        type(update, R.id.new_code_view, "000000");
        expectToast(update, "原始手机号和新手机号不能相同，请更换");
        type(update, R.id.new_phone_view, NEW_PHONE);
        expectToast(update, "新手机号已被注册");

        String free = "13700000003";
        type(update, R.id.new_phone_view, free);
        getCode(update, R.id.get_old_code_view);
        getCode(update, R.id.get_new_code_view);
        String oldCode = Backend.lastSmsCode(PHONE);
        assertNotNull(Backend.lastSmsCode(free));
        // A wrong old code with a right new code names the old code as the error.
        type(update, R.id.old_code_view, oldCode.equals("000000") ? "111111" : "000000");
        type(update, R.id.new_code_view, Backend.lastSmsCode(free));
        expectToast(update, "原手机号验证码错误");
        type(update, R.id.old_code_view, oldCode);
        // A right old code with a wrong new code names the new code.
        type(update, R.id.new_code_view, Backend.lastSmsCode(free).equals("000000") ? "111111" : "000000");
        expectToast(update, "新手机号验证码错误");
        assertNull(shadowOf(update).getNextStartedActivity());
        // After every refusal the rider still has PHONE as their number.
        assertEquals(PHONE, Backend.rider(PHONE).get("mobile"));
    }
}
