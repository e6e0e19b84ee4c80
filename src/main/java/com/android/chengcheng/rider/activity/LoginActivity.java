/*
 * Handles rider sign-in and then routes the rider to the first unfinished onboarding step. A tap
 * on the confirm button validates phone and password and posts them as request 3. That reply saves
 * token and phone, registers the phone as a push alias and posts request 18 with the token. The
 * reply to 18 stores five status flags in SPHelper, and jump() reads them back in a fixed order to
 * pick the next screen. Both replies arrive through httpCallBack, told apart by request id, after
 * the BaseActivity handling runs.
 */
package com.android.chengcheng.rider.activity;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.LoginBean;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;
import com.palmble.baseframe.utils.StringUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.password_view)
    EditText passwordView;
    @BindView(R.id.findpassword_view)
    TextView findpasswordView;
    @BindView(R.id.sure_view)
    TextView sureView;

    @Override
    protected void initView() {
        this.setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // These three names fill permissionsList, which jump() passes to requestPermissions when
        // camera or storage access is missing.
        permissionsList.add("android.permission.CAMERA");//相机权限
        permissionsList.add("android.permission.WRITE_EXTERNAL_STORAGE");//文件写入权限
        permissionsList.add("android.permission.READ_EXTERNAL_STORAGE");///文件读取权限

        // A stored phone means an earlier login left a push alias. It is removed here, and the
        // stored phone is blanked in the callback whatever isSuccess reports.
        if (!TextUtils.isEmpty(SPHelper.getString(this, "phone"))) {
            //删除别名
            PushAgent mPushAgent = PushAgent.getInstance(this);
            mPushAgent.removeAlias(SPHelper.getString(this, "phone"), "自定义类型", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Log.e("tag", message);
                    SPHelper.setString(LoginActivity.this, "phone", "");
                }
            });
        }
    }

    @Override
    protected void initEvent() {

    }


    @OnClick({R.id.findpassword_view, R.id.register_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.findpassword_view:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.register_view:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.sure_view:
                loginPost();
                break;
        }
    }

    private void loginPost() {
        // Checks run in order, so only the first failing one shows a toast; both values are sent
        // trimmed.
        if (!StringUtil.isPhoneNo(phoneView.getText().toString().trim())) {
            showToast("请输入有效手机号");
        } else if (TextUtils.isEmpty(passwordView.getText().toString().trim())) {
            showToast("请输入密码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phoneView.getText().toString().trim());
            map.put("password", passwordView.getText().toString().trim());
            map.put("shebei", "a");
            post(3, "https://rider.example/Login/index", map);
        }
    }

    /**
     * Called only after a successful login reply, so the token read here is the one just saved.
     */
    private void checkPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(18, "https://rider.example/Rider/check", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        // Base handling runs first for every request id.
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 3:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    LoginBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {
                    });
                    // A null parse result leaves the rider on this screen with no message.
                    if (mBean != null) {
                        SPHelper.setString(this, "token", mBean.getToken());
                        SPHelper.setString(this, "phone", mBean.getMobile());
                        //添加别名
                        PushAgent mPushAgent = PushAgent.getInstance(this);
                        mPushAgent.addAlias(SPHelper.getString(this, "phone"), "自定义类型", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                Log.e("tag", message);
                            }
                        });
                        checkPost();
                    }
                } else showToast(returnStr);
                break;
            case 18:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    LoginBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {
                    });
                    if (mBean != null) {
                        // Flags are stored as strings exactly as returned; jump() reads them back
                        // from SPHelper rather than from mBean.
                        SPHelper.setString(this, "is_check", mBean.getRider_info_check());
                        SPHelper.setString(this, "earnest_money", mBean.getEarnest_money());
                        SPHelper.setString(this, "earnest_money_state", mBean.getEarnest_money_state());
                        SPHelper.setString(this, "face_recognition_check", mBean.getFace_recognition_check());
                        SPHelper.setString(this, "exam_check", mBean.getExam_check());
                        jump();
                    }
                } else {
                    showToast(returnStr);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
        }
    }

    /**
     * Checks four gates in order and stops at the first unfinished one, opening its screen and
     * finishing this one. Rider info, face capture and exam count as unfinished when empty, "1" or
     * "3"; the deposit state counts as unpaid when empty, "0" or "4". Example: is_check "2",
     * face_recognition_check "2", earnest_money_state "1" and exam_check "3" pass the first three
     * gates and open AssessmentOfActivity.
     */
    private void jump() {
        if (TextUtils.isEmpty(SPHelper.getString(this, "is_check")) || "1".equals(SPHelper.getString(this, "is_check")) || "3".equals(SPHelper.getString(this, "is_check"))) {
            showToast("请完善骑手资料，否则会影响您接单");
            startActivity(new Intent(this, RiderInfoActivity.class));
            finish();
        } else {
            if (TextUtils.isEmpty(SPHelper.getString(this, "face_recognition_check")) || "1".equals(SPHelper.getString(this, "face_recognition_check")) || "3".equals(SPHelper.getString(this, "face_recognition_check"))) {
                showToast("请完成面部采集，否则会影响您接单");
                // Before Android 6.0 permissions are granted at install, so the face screen opens
                // directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(this, RiderFaceActivity.class));
                    finish();
                } else {//检查权限
                    // CAMERA plus write and read external storage must all be granted; if any one
                    // is missing, the whole list is requested.
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED) {
                        startActivity(new Intent(this, RiderFaceActivity.class));
                        finish();
                    } else {
                        // Request code 1001; this branch does not finish the activity, so the
                        // rider stays on the login screen after the toast.
                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                        showToast("请开启相机和读写权限，否则会影响接单");
                    }
                }
            } else {
                SPHelper.getString(this, "earnest_money_state");
                if (TextUtils.isEmpty(SPHelper.getString(this, "earnest_money_state")) || "0".equals(SPHelper.getString(this, "earnest_money_state")) || "4".equals(SPHelper.getString(this, "earnest_money_state"))) {
                    showToast("请缴纳保证金，否则会影响接单");
                    startActivity(new Intent(this, OnLinePayActivity.class));
                    finish();
                } else {
                    if (TextUtils.isEmpty(SPHelper.getString(this, "exam_check")) || "1".equals(SPHelper.getString(this, "exam_check")) || "3".equals(SPHelper.getString(this, "exam_check"))) {
                        showToast("请完成考核，否则会影响接单");
                        startActivity(new Intent(this, AssessmentOfActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Initialized when the instance is constructed, so the list exists before initData adds to it.
     */
    private final List<String> permissionsList = new ArrayList<>();
}
