/*
 * Walks a new rider through the onboarding screens in turn: profile (RiderInfoActivity), face
 * capture, deposit payment and exam. It checks what each screen stores on Backend and which screen
 * each combination of server check states routes to next. Helpers seed the checks with
 * Backend.setChecks, log in through AppTest.logIn and return the next started Intent, which
 * screen() reduces to a class name. Photos are small JPEG files in the cache directory, handed
 * back as PictureConfig.EXTRA_RESULT_SELECTION results. One test replaces PayTask.pay through the
 * AlipayAnswers Robolectric shadow, and installWeChat() registers a package named com.tencent.mm.
 */
package com.android.chengcheng.rider.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.bean.JsonBean;
import com.luck.picture.lib.config.PictureConfig;
import com.palmble.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The onboarding steps a new rider is routed through: profile, face capture, deposit, exam. */
public class OnboardingTest extends AppTest {

    /** The seed questions' right answers (0..3 for a..d). */
    private static final int[] RIGHT = {0, 1, 2, 3, 0, 1};
    /**
     * These are indexed by the values in RIGHT and in answer() arrays: value 2 in row i clicks
     * base_c_view in that row.
     */
    private static final int[] CHOICES = {R.id.base_a_view, R.id.base_b_view, R.id.base_c_view, R.id.base_d_view};

    // ---- helpers ----

    /** Logs in through the login screen, which keeps the server's check states; answers where it routes. */
    private static Intent logIn() {
        // Returns whatever the login screen started after the server's reply, which may be an
        // activity or a permission request.
        return nextStarted(logIn(PHONE, PASSWORD));
    }

    /**
     * Throws for an intent without a component, such as the permission request, so such intents
     * are checked by action instead.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A picture file such as the camera or the gallery hands over. */
    private static String photo(String name) {
        // A fixed name means a later call with the same name overwrites the file. IOException is
        // rethrown unchecked so photo() can be called inside the Runnable steps.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getPath();
    }

    /**
     * Searches depth-first, root before children, so matches come back in layout order. chooseArea
     * relies on this, taking the first three ListViews as the province, city and district levels.
     */
    private static <T extends View> List<T> find(View root, Class<T> type, Predicate<T> match) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && match.test(type.cast(root))) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type, match));
            }
        }
        return found;
    }

    /** Taps a photo slot, then 拍照 or 相册, and lets that screen hand back the file at path. */
    private static void pick(RiderInfoActivity info, int slot, int source, String path) {
        // Clicking the slot shows a source dialog, and clicking the source starts the picker. The
        // request intent is sent back unchanged with a one-path result.
        click(info.findViewById(slot));
        click(ShadowDialog.getLatestDialog().findViewById(source));
        Intent request = shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(path))));
    }

    /** Opens the area picker (once the areas have loaded) and picks a province, city and district. */
    private static List<ListView> chooseArea(RiderInfoActivity info, int... at) {
        // A one-element array lets the lambda keep the dialog it found.
        Dialog[] picker = new Dialog[1];
        // The lambda retries until the picker's first list has entries. A picker opened before the
        // areas arrived is dismissed and the click is repeated, so the next pass gets a fresh
        // dialog.
        waitFor(() -> {
            click(info.findViewById(R.id.area_view));
            picker[0] = ShadowDialog.getLatestDialog();
            if (picker[0] == null || !picker[0].isShowing()) {
                return false;
            }
            if (find(picker[0].getWindow().getDecorView(), ListView.class, l -> true).get(0).getCount() > 0) {
                return true;
            }
            picker[0].dismiss();
            return false;
        });
        View root = picker[0].getWindow().getDecorView();
        List<ListView> levels = find(root, ListView.class, l -> true);
        // Levels are clicked top-down because each choice fills the next list. For example,
        // (2,1,1) gives 广东省深圳市南山区.
        for (int level = 0; level < 3; level++) {
            ListView list = levels.get(level);
            list.performItemClick(list.getAdapter().getView(at[level], null, list), at[level], at[level]);
        }
        // The picker is confirmed through the first TextView whose text is 确定.
        click(find(root, TextView.class, t -> "确定".equals(t.getText().toString())).get(0));
        return levels;
    }

    /** Filling in the profile, one step for each of the screen's checks, in their order. */
    private static Runnable[] profileSteps(RiderInfoActivity info, String selfPic) {
        // The array order matches the order in which the screen checks its entries.
        // aProfileMissingAnEntryIsRefused runs step i after seeing message i. The health photo and
        // plate number are not in this list, and a profile without them is still sent.
        return new Runnable[]{
                () -> type(info, R.id.name_view, "张三"),
                () -> click(info.findViewById(R.id.boy_view)),
                () -> chooseArea(info, 2, 1, 1),
                () -> type(info, R.id.card_view, "440305199001011234"),
                () -> type(info, R.id.address_view, "深圳市南山区科技园"),
                () -> click(info.findViewById(R.id.is_view)),
                () -> type(info, R.id.second_contact_view, "13900000002"),
                () -> pick(info, R.id.imageview0, R.id.take_picture_view, selfPic),
                () -> pick(info, R.id.imageview1, R.id.choose_photo_view, photo("hand.jpg")),
                () -> pick(info, R.id.imageview2, R.id.take_picture_view, photo("front.jpg")),
                () -> pick(info, R.id.imageview3, R.id.choose_photo_view, photo("back.jpg")),
        };
    }

    /** Sets the server's checks, logs in (routed to the profile), sends the profile; answers what opens next. */
    private static Intent sendProfile(String face, String deposit, String exam) {
        // Rider info "1" makes the login route to the profile. The rider must already exist.
        Backend.setChecks(PHONE, "1", face, deposit, exam);
        RiderInfoActivity info = open(RiderInfoActivity.class, logIn());
        for (Runnable step : profileSteps(info, photo("self.jpg"))) {
            step.run();
        }
        click(info.findViewById(R.id.sure_view));
        // The returned intent may be a permission request when camera access has not been granted.
        return nextStarted(info);
    }

    /** Sets the server's checks, logs in (routed to the face capture) and takes the picture; answers what opens next. */
    private static Intent captureFace(String deposit, String exam) {
        // Checks "2" and "1" route the login to RiderFaceActivity. The caller grants camera access
        // and creates the rider.
        Backend.setChecks(PHONE, "2", "1", deposit, exam);
        RiderFaceActivity face = open(RiderFaceActivity.class, logIn());
        click(face.findViewById(R.id.click_view));
        return nextStarted(face);
    }

    /** Taps 确定 on the pay or exam screen, later than the double-tap guard's half second. */
    private static void tapSure(Activity screen) {
        // Idling the main looper for a full second clears the guard's window and runs any
        // main-thread tasks already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(screen.findViewById(R.id.sure_view));
    }

    /** A package named as WeChat; its signature is not WeChat's, so the opensdk sends nothing to it. */
    private static void installWeChat() {
        // The package is registered with the shadow PackageManager so that the app's
        // installed-client check passes. Before this, the pay tap only shows "请安装微信客户端".
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("3082")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    private static List<?> payments() {
        return (List<?>) Backend.rider(PHONE).get("payments");
    }

    private static AssessmentOfActivity openExam() {
        AssessmentOfActivity exam = open(AssessmentOfActivity.class);
        RecyclerView list = exam.findViewById(R.id.rv_view);
        // The test waits for all six questions so that answer() can bind every row.
        waitFor(() -> list.getAdapter().getItemCount() == RIGHT.length);
        return exam;
    }

    private static void answer(AssessmentOfActivity exam, int[] choices) {
        for (int i = 0; i < choices.length; i++) {
            // Each row is bound by row(), then the chosen option is clicked. Shorter arrays leave
            // the remaining questions unanswered.
            click(row(exam.findViewById(R.id.rv_view), i).findViewById(CHOICES[choices[i]]));
        }
    }

    /** Alipay answering with a chosen status: test code only, to reach the app's paid branch. */
    @Implements(PayTask.class)
    public static class AlipayAnswers {
        /**
         * status is set by the test before each pay tap, and order keeps the last orderInfo passed
         * in.
         */
        static String status;
        static String order;

        @Implementation
        protected String pay(String orderInfo, boolean showLoading) {
            order = orderInfo;
            // The test shows that "9000" reaches the app's success branch and "4000" reaches its
            // failure toast.
            return "resultStatus={" + status + "};result={};memo={}";
        }
    }

    // ---- job 4: rider profile ----

    @Test
    public void aNewRiderSendsTheProfileAndGoesOnToTheFaceCapture() {
        // Camera access is granted up front, so a sent profile opens the face capture rather than
        // a permission request.
        grantCamera();
        Backend.createRider(PHONE, PASSWORD);
        Intent toProfile = logIn();
        RiderInfoActivity info = open(RiderInfoActivity.class, toProfile);
        for (Runnable step : profileSteps(info, photo("self.jpg"))) {
            step.run();
        }
        // The fifth photo slot and the plate number are added beyond profileSteps, which is why
        // the server holds five photos.
        pick(info, R.id.imageview4, R.id.choose_photo_view, photo("health.jpg"));
        type(info, R.id.plate_no_view, "粤B12345");
        assertEquals("广东省深圳市南山区", ((TextView) info.findViewById(R.id.area_view)).getText().toString());
        click(info.findViewById(R.id.sure_view));

        assertEquals(RiderFaceActivity.class.getName(), screen(nextStarted(info)));
        // showedToast is used because the latest toast is already the submit result.
        assertTrue(ShadowToast.showedToast("请完成面部采集，否则会影响您接单"));
        assertEquals("提交成功，请等待审核", toast());
        Map<String, Object> rider = Backend.rider(PHONE);
        assertEquals("2", rider.get("rider_info_check"));
        // sex "1" comes from boy_view and driving_license "1" from is_view. The area choice
        // (2,1,1) is stored as code 440305 with the name 南山区.
        String[][] kept = {{"true_name", "张三"}, {"sex", "1"}, {"id_card", "440305199001011234"}, {"address", "深圳市南山区科技园"},
                {"driving_license", "1"}, {"second_linkman", "13900000002"}, {"plate_number", "粤B12345"},
                {"area_code", "440305"}, {"area_name", "南山区"}};
        for (String[] field : kept) {
            assertEquals(field[1], rider.get(field[0]));
        }
        assertEquals(5, ((Map<?, ?>) rider.get("photos")).size());
    }

    @Test
    public void aProfileMissingAnEntryIsRefused() {
        loggedIn();
        RiderInfoActivity info = open(RiderInfoActivity.class);
        // This file is never written, so the personal-photo slot points at a missing file.
        String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getPath();
        Runnable[] steps = profileSteps(info, gone);
        String[] missing = {"请输入姓名", "请选择性别", "请选择所属区域", "请输入格式正确的身份证号", "请输入现居地", "请选择有无驾照",
                "请填写紧急联系人手机号码", "请上传个人形象照片", "请上传手持身份证照片", "请上传身份证正面照片", "请上传身份证反面照片"};
        // Each tap of 确定 reports only the first missing entry, so the messages appear in
        // profileSteps order, one per step.
        for (int i = 0; i < missing.length; i++) {
            click(info.findViewById(R.id.sure_view));
            assertEquals(missing[i], toast());
            steps[i].run();
        }
        // the personal photo's file is gone, so it is not sent: the server refuses the profile
        click(info.findViewById(R.id.sure_view));
        // The local check passes because a path is set, but the missing file is not uploaded. The
        // server refuses the profile with the personal-photo message, and the check stays "1".
        waitFor(() -> "请上传个人形象照片".equals(toast()));
        assertNull(shadowOf(info).getNextStartedActivity());
        assertEquals("1", Backend.rider(PHONE).get("rider_info_check"));
    }

    @Test
    public void areasComeFromTheAppWhenTheServerRefuses() {
        loggedIn();
        // An unknown token makes the server refuse the area request, so the picker uses the app's
        // own list. In that list, position 1 is 河北省 and (1,1,1) gives 河北省保定市莲池区.
        SPHelper.setString(RuntimeEnvironment.getApplication(), "token", "expired");
        RiderInfoActivity info = open(RiderInfoActivity.class);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertEquals("河北省", ((JsonBean) chooseArea(info, 1, 1, 1).get(0).getAdapter().getItem(1)).getPickerViewText());
        assertEquals("河北省保定市莲池区", ((TextView) info.findViewById(R.id.area_view)).getText().toString());
    }

    @Test
    public void aProfileScreenOpenedAgainWaitsForItsOwnAreas() {
        loggedIn();
        // The second screen does not reuse the first one's areas. A click before its own load
        // shows the loading toast, and chooseArea then retries until the areas arrive.
        chooseArea(open(RiderInfoActivity.class), 2, 1, 1);
        RiderInfoActivity again = open(RiderInfoActivity.class);
        click(again.findViewById(R.id.area_view));
        assertEquals("数据加载中，请耐心等待", toast());
        chooseArea(again, 2, 1, 1);
        assertEquals("广东省深圳市南山区", text(again, R.id.area_view));
    }

    @Test
    public void aSentProfileLeadsToTheFirstOpenStep() {
        Backend.createRider(PHONE, PASSWORD);
        // Camera access is not granted yet, so the profile leads to a permission request, which is
        // checked by its action.
        Intent ask = sendProfile("1", "0", "1");
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertTrue(ShadowToast.showedToast("请开启相机和读写权限，否则会影响接单"));
        grantCamera();
        // The rider and the granted camera persist, so each sendProfile only changes the checks
        // and sends the profile again.
        for (String face : new String[]{"", "3"}) {
            assertEquals(RiderFaceActivity.class.getName(), screen(sendProfile(face, "0", "1")));
        }
        for (String deposit : new String[]{"", "0", "4"}) {
            assertEquals(OnLinePayActivity.class.getName(), screen(sendProfile("4", deposit, "1")));
            assertTrue(ShadowToast.showedToast("您还未缴纳保证金，否则会影响接单"));
        }
        for (String exam : new String[]{"", "1", "3"}) {
            assertEquals(AssessmentOfActivity.class.getName(), screen(sendProfile("2", "1", exam)));
            assertTrue(ShadowToast.showedToast("您还未考核，否则会影响接单"));
        }
        assertEquals(MainActivity.class.getName(), screen(sendProfile("4", "3", "4")));
    }

    // ---- job 5: face capture ----

    @Test
    public void theFaceIsCapturedAndSentThenTheDepositIsNext() {
        grantCamera();
        Backend.createRider(PHONE, PASSWORD);
        // Deposit "0" makes the payment the next step after a successful capture.
        Backend.setChecks(PHONE, "2", "1", "0", "1");
        RiderFaceActivity face = open(RiderFaceActivity.class, logIn());
        click(face.findViewById(R.id.click_view));
        assertEquals(OnLinePayActivity.class.getName(), screen(nextStarted(face)));
        assertEquals("采集成功", ((TextView) face.findViewById(R.id.status_textview)).getText().toString());
        assertEquals("请缴纳保证金，否则会影响接单", toast());
        Map<String, Object> rider = Backend.rider(PHONE);
        assertEquals("4", rider.get("face_recognition_check"));
        assertTrue(rider.get("face").toString().endsWith("temp.jpg"));
    }

    @Test
    public void aCaptureTheServerRefusesIsToBeTakenAgain() {
        grantCamera();
        loggedIn();
        // With an unknown token, the upload is refused. The screen asks for another capture,
        // starts nothing, and the server's face check stays "1".
        SPHelper.setString(RuntimeEnvironment.getApplication(), "token", "expired");
        RiderFaceActivity face = open(RiderFaceActivity.class);
        click(face.findViewById(R.id.click_view));
        TextView status = face.findViewById(R.id.status_textview);
        waitFor(() -> "采集失败，请继续采集".equals(status.getText().toString()));
        assertNull(shadowOf(face).getNextStartedActivity());
        assertEquals("1", Backend.rider(PHONE).get("face_recognition_check"));
    }

    @Test
    public void aCapturedFaceLeadsToTheNextOpenStep() {
        grantCamera();
        Backend.createRider(PHONE, PASSWORD);
        for (String deposit : new String[]{"", "4"}) {
            assertEquals(OnLinePayActivity.class.getName(), screen(captureFace(deposit, "1")));
        }
        for (String exam : new String[]{"", "1", "3"}) {
            assertEquals(AssessmentOfActivity.class.getName(), screen(captureFace("1", exam)));
            assertTrue(ShadowToast.showedToast("请完成考核，否则会影响接单"));
        }
        assertEquals(MainActivity.class.getName(), screen(captureFace("3", "4")));
    }

    // ---- job 6: deposit ----

    @Test
    public void theDepositIsOrderedButNotPaid() {
        loggedIn();
        OnLinePayActivity pay = open(OnLinePayActivity.class);
        TextView price = pay.findViewById(R.id.price_view);
        // The price comes from the server asynchronously and is shown in two formats: 300.00元 and
        // ¥300.00.
        waitFor(() -> "300.00元".equals(price.getText().toString()));
        assertEquals("¥300.00", ((TextView) pay.findViewById(R.id.wait_price_view)).getText().toString());

        tapSure(pay);
        assertEquals("请安装微信客户端", toast());
        // Without the WeChat package, the tap records no payment on the server.
        assertTrue(payments().isEmpty());

        installWeChat();
        tapSure(pay);
        waitFor(() -> "支付取消".equals(toast()));
        // After the package is installed, a payment is ordered with pay_type "2" and the pay
        // result is a cancel.
        assertEquals("2", ((Map<?, ?>) payments().get(0)).get("pay_type"));

        click(pay.findViewById(R.id.weixin_pay_base_view));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.weixin_pay_view).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.ali_pay_view).getVisibility());
        tapSure(pay);
        // This second click comes right after tapSure, inside the guard's window. The later size
        // check after idle(300) shows it adds no payment.
        click(pay.findViewById(R.id.sure_view));
        waitFor(() -> payments().size() == 2);
        idle(300);
        assertEquals(2, payments().size());
        assertEquals("1", ((Map<?, ?>) payments().get(1)).get("pay_type"));
        // Ordering a payment leaves the server's deposit state unchanged, and no screen opens.
        assertEquals("0", Backend.rider(PHONE).get("earnest_money_state"));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    @Config(shadows = AlipayAnswers.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aPaidDepositLeadsToTheExamOrHome() {
        loggedIn();
        installWeChat();
        String[][] cases = {{"9000", "1", AssessmentOfActivity.class.getName()}, {"9000", "4", MainActivity.class.getName()}};
        for (String[] c : cases) {
            AlipayAnswers.status = c[0];
            // Both values are reset for each case, because a paid deposit stores
            // earnest_money_state "1". exam_check "1" routes to the exam and "4" routes home.
            SPHelper.setString(RuntimeEnvironment.getApplication(), "earnest_money_state", "0");
            SPHelper.setString(RuntimeEnvironment.getApplication(), "exam_check", c[1]);
            OnLinePayActivity pay = open(OnLinePayActivity.class);
            tapSure(pay);
            assertEquals(c[2], screen(nextStarted(pay)));
            assertTrue(ShadowToast.showedToast("支付成功"));
            assertEquals("1", saved("earnest_money_state"));
        }
        assertTrue(AlipayAnswers.order.contains("300.00"));
        assertTrue(ShadowToast.showedToast("您还未考核，否则会影响接单"));
        // A "4000" answer leads to the failure toast, and no screen opens.
        AlipayAnswers.status = "4000";
        OnLinePayActivity pay = open(OnLinePayActivity.class);
        tapSure(pay);
        waitFor(() -> "支付失败".equals(toast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    // ---- job 7: exam ----

    @Test
    public void theExamIsPassedWithAllAnswersRight() {
        loggedIn();
        AssessmentOfActivity exam = openExam();
        answer(exam, RIGHT);
        click(exam.findViewById(R.id.sure_view));
        // Passing finishes the screen, and the server's exam check becomes "4".
        waitFor(exam::isFinishing);
        assertEquals("恭喜，考核成功", toast());
        assertEquals("4", Backend.rider(PHONE).get("exam_check"));
    }

    @Test
    public void anUnansweredOrWrongExamIsNotPassed() {
        loggedIn();
        AssessmentOfActivity exam = openExam();
        TextView sure = exam.findViewById(R.id.sure_view);
        // Only three of the six questions are answered, so the local check refuses the submission
        // and the server is not touched.
        answer(exam, new int[]{0, 1, 2});
        tapSure(exam);
        assertEquals("请完成所有试题", toast());
        assertEquals("1", Backend.rider(PHONE).get("exam_check"));

        // The last answer is C where B is right, giving 5 of 6. The server stores "3", 确定 turns
        // into 继续考核, and row 5 shows the right answer.
        answer(exam, new int[]{0, 1, 2, 3, 0, 2});
        tapSure(exam);
        waitFor(() -> "继续考核".equals(sure.getText().toString()));
        assertEquals("考核未通过，共6题，答对5题", toast());
        assertEquals("3", Backend.rider(PHONE).get("exam_check"));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.fail_view).getVisibility());
        RecyclerView list = exam.findViewById(R.id.rv_view);
        TextView right = row(list, 5).findViewById(R.id.correct_answer_view);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("正确答案：B", right.getText().toString());

        // Tapping 继续考核 resets the screen: the button reads 提交 again and the fail view and
        // corrections are hidden. The answers are cleared too, since the next submit reports
        // unanswered questions.
        tapSure(exam);
        assertEquals("提交", sure.getText().toString());
        assertEquals(View.GONE, exam.findViewById(R.id.fail_view).getVisibility());
        assertEquals(View.GONE, row(list, 5).findViewById(R.id.correct_answer_view).getVisibility());
        tapSure(exam);
        assertEquals("请完成所有试题", toast());
        assertFalse(exam.isFinishing());
    }
}
