/*
 * Exercises the settings, account management, logout, text-page and WeChat sign-in screens.
 * Results are read from started intents, alert dialogs, toasts, locally saved values and the
 * Backend class. The private helpers share one pattern: tap, then read what the screen produced.
 * started returns the next screen's class, confirm presses the latest dialog after checking its
 * question, title finds the bar's text view, and page waits for HTML loaded into the web view.
 * Tests that need a logged-in rider call loggedIn or save a token before opening screens.
 */
package com.android.chengcheng.rider.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;
import com.palmble.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 29 and 37 and the account screens: settings, account management, log out, text pages, WeChat sign-in. */
public class SettingsJobsTest extends AppTest {

    /**
     * Returns only the class name of the next started activity, which is all the row-to-screen
     * checks compare.
     */
    private static String started(Activity screen, int id) {
        click(screen.findViewById(id));
        return nextStarted(screen).getComponent().getClassName();
    }

    /** Confirms the app's two-button dialog (layout_logout) after checking its question. */
    private static void confirm(String question) {
        // Reads the most recent alert dialog, so it must be called right after the tap that shows
        // the dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());
        click(dialog.findViewById(R.id.sure_view));
    }

    /** The text in the middle of the screen's title bar. */
    private static String title(Activity screen) {
        ViewGroup bar = screen.findViewById(R.id.base_title);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            // Picks the first TextView without an id, skipping any child that has one. Null means
            // the bar has no such child.
            if (child instanceof TextView && child.getId() == View.NO_ID) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    private static String page(Activity screen) {
        WebView web = screen.findViewById(R.id.webview);
        // Polls until text is loaded. The unknown-mark case expects nothing to load, so it checks
        // the shadow directly instead of calling this helper.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void settingsClearTheCacheCallServiceAndOpenAccountManagement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 3 × 1024 = 3072 bytes in the cache directory makes the size row read 3.00KB. After
        // confirming, it reads 0K and the file is gone.
        File junk = new File(app.getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[3 * 1024]);
        SettingActivity settings = open(SettingActivity.class);
        TextView cache = settings.findViewById(R.id.cache_view);
        assertEquals("3.00KB", cache.getText().toString());
        click(settings.findViewById(R.id.clear_cache_view));
        confirm("确定清除本地缓存？");
        assertEquals("0K", cache.getText().toString());
        assertFalse(junk.exists());

        click(settings.findViewById(R.id.customer_servie_center_view));
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected number comes from the phone string resource, the same source the dial
        // intent is checked against.
        assertEquals("tel:" + app.getString(R.string.phone), dial.getDataString());
        assertEquals(AccountManagementActivity.class.getName(), started(settings, R.id.manage_view));
    }

    @Test
    public void theUpdateCheckComparesTheServersVersion() {
        SettingActivity settings = open(SettingActivity.class);
        click(settings.findViewById(R.id.update_verson_view));
        // With the installed version unchanged, only the up-to-date toast appears and no dialog is
        // created.
        waitFor(() -> "当前已经是最新版".equals(toast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Lowering the package's versionName to 0.9 makes the server's 1.0 newer. The second check
        // therefore shows the update dialog with 1.0 as its message.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(settings.getPackageName()).versionName = "0.9";
        click(settings.findViewById(R.id.update_verson_view));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog update = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("版本更新", update.getTitle().toString());
        assertEquals("1.0", update.getMessage().toString());
    }

    @Test
    public void accountRowsOpenTheirScreens() {
        AccountManagementActivity account = open(AccountManagementActivity.class);
        assertEquals(ThirdAccountManagementActivity.class.getName(), started(account, R.id.third_view));
        assertEquals(UpdatePayPasswordActivity.class.getName(), started(account, R.id.update_pay_password_view));
        assertEquals(UpdatePasswordActivity.class.getName(), started(account, R.id.update_login_password_view));
        assertEquals(UpdatePhoneActivity.class.getName(), started(account, R.id.update_phone_view));
        ThirdAccountManagementActivity third = open(ThirdAccountManagementActivity.class);
        assertEquals(BindAliActivity.class.getName(), started(third, R.id.bind_ali_view));
        assertEquals(BindBankListActivity.class.getName(), started(third, R.id.bind_bank_view));

        UpdatePayPasswordActivity pay = open(UpdatePayPasswordActivity.class);
        assertEquals("支付密码修改", title(pay));
        // Requesting a code and confirming with empty fields must show nothing: no new screen and
        // no toast. idle(200) lets any posted work run before checking.
        click(pay.findViewById(R.id.get_new_code_view));
        click(pay.findViewById(R.id.sure_view));
        idle(200);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertNull(toast());
    }

    @Test
    public void loggingOutGoesBackToLoginUnlessAnOrderIsUnderWay() {
        Application app = RuntimeEnvironment.getApplication();
        loggedIn();
        // The rider is put on duty first, so the logout can be seen to set is_up back to 0.
        Backend.setOnDuty(PHONE);
        AccountManagementActivity account = open(AccountManagementActivity.class);
        click(account.findViewById(R.id.logout_view));
        confirm("确定退出登录？");
        Intent login = nextStarted(app);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen replaces the whole task stack, and the locally saved token is emptied.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", saved("token"));
        assertEquals(0, Backend.rider(PHONE).get("is_up"));

        // A second rider with an order assigned by mobile number makes the logout refuse. The
        // saved token afterwards is still that rider's token.
        String busy = "13900000002";
        saveToken(Backend.createRider(busy, PASSWORD));
        order(1, "rider_mobile", busy);
        account = open(AccountManagementActivity.class);
        click(account.findViewById(R.id.logout_view));
        confirm("确定退出登录？");
        waitFor(() -> "当前有进行中的订单，不能退出".equals(toast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Backend.rider(busy).get("token"), saved("token"));
    }

    /**
     * Polls for the next activity started from the application context, because the logout request
     * completes later. The one-element array lets the lambda keep what it found.
     */
    private static Intent nextStarted(Application app) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Changes which rider the app acts as by replacing the locally saved token.
     */
    private static void saveToken(String token) {
        SPHelper.setString(RuntimeEnvironment.getApplication(), "token", token);
    }

    @Test
    public void textPagesShowTheServersTextByMark() {
        RegisterActivity register = open(RegisterActivity.class);
        // The agreement link passes its page through the mark extra. The page screen shows the
        // text for that mark and hides the call button.
        click(register.findViewById(R.id.user_agreeement_view));
        Intent agreement = nextStarted(register);
        assertEquals("rider_register_des", agreement.getStringExtra("mark"));
        TextNomalWebViewActivity text = open(TextNomalWebViewActivity.class, agreement);
        assertTrue(page(text).contains("骑手应如实填写个人资料"));
        assertEquals("骑手注册协议", title(text));
        assertEquals(View.GONE, text.findViewById(R.id.call_view).getVisibility());

        // The rider_customer_service mark is the one whose page shows a call button that dials
        // out.
        TextNomalWebViewActivity service = open(TextNomalWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TextNomalWebViewActivity.class).putExtra("mark", "rider_customer_service"));
        assertTrue(page(service).contains("服务时间 9:00-21:00"));
        assertEquals("客服中心", title(service));
        click(service.findViewById(R.id.call_view));
        assertEquals(Intent.ACTION_DIAL, shadowOf(service).getNextStartedActivity().getAction());

        TextNomalWebViewActivity unknown = open(TextNomalWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TextNomalWebViewActivity.class).putExtra("mark", "nothing"));
        // An unknown mark loads nothing, so the test idles a fixed time instead of polling. It
        // then expects no loaded data and an empty title.
        idle(500);
        assertNull(shadowOf((WebView) unknown.findViewById(R.id.webview)).getLastLoadDataWithBaseURL());
        assertEquals("", title(unknown));
    }

    @Test
    public void otherPagesShowWhatTheirCodeShows() {
        String url = "http://app.example/Sharerider/index.html";
        NomalWebViewActivity web = open(NomalWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NomalWebViewActivity.class).putExtra("url", url).putExtra("title", "活动"));
        // NomalWebViewActivity loads its url extra as a URL and shows its title extra in the bar.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("活动", title(web));

        CustomerServiceCenterActivity center = open(CustomerServiceCenterActivity.class);
        assertEquals("客服中心", title(center));
        // The customer-service center screen sets its title but loads no URL.
        assertNull(shadowOf((WebView) center.findViewById(R.id.webview)).getLastLoadedUrl());

        HistoryFeedbackActivity history = open(HistoryFeedbackActivity.class);
        assertEquals("历史反馈", title(history));
        RecyclerView rows = history.findViewById(R.id.rv_view);
        // History feedback has 11 rows as soon as it opens, with no waiting.
        assertEquals(11, rows.getAdapter().getItemCount());
    }

    @Test
    public void weChatSignInAnswersNotSignedInAndTheFormLogsIn() {
        WeiXinLoginActivity weixin = open(WeiXinLoginActivity.class);
        // Toasts are reset so the WeChat result read next cannot be an older toast.
        ShadowToast.reset();
        click(weixin.findViewById(R.id.weixin_view));
        // The WeChat button yields a toast beginning 失败： and starts nothing.
        assertTrue(toast().startsWith("失败："));
        assertNull(shadowOf(weixin).getNextStartedActivity());
        assertEquals(RegisterActivity.class.getName(), started(weixin, R.id.register_view));
        assertEquals(FindPasswordActivity.class.getName(), started(weixin, R.id.findpassword_view));

        // 登录 checks the fields and the credentials before it opens the home screen.
        click(weixin.findViewById(R.id.sure_view));
        // An empty form fails on the phone number check first.
        assertEquals("请输入有效手机号", toast());
        // The rider exists only from here on, so a wrong password is rejected by the server. The
        // correct one then opens MainActivity, finishes this screen, and saves the phone and token
        // locally.
        Backend.createRider(PHONE, PASSWORD);
        type(weixin, R.id.phone_view, PHONE);
        type(weixin, R.id.password_view, "wrong1");
        click(weixin.findViewById(R.id.sure_view));
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(shadowOf(weixin).getNextStartedActivity());
        type(weixin, R.id.password_view, PASSWORD);
        assertEquals(MainActivity.class.getName(), started(weixin, R.id.sure_view));
        assertTrue(weixin.isFinishing());
        assertEquals(PHONE, saved("phone"));
        assertEquals(Backend.rider(PHONE).get("token"), saved("token"));
    }
}
