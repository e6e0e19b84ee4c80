/*
 * Lets the user replace their account phone number. Each of the two send-code buttons sets the
 * shared type field, and getCodePost then validates that button's number, disables the button and
 * posts a code request. httpCallBack either starts that button's 60-second countdown or re-enables
 * it and shows the reply. The confirm button checks that all four fields are filled and that the
 * two numbers differ, then posts request 10 with the stored token. Success closes this screen and
 * opens LoginActivity. Both timers are created in initData and cancelled in onDestroy.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.palmble.baseframe.utils.SPHelper;
import com.palmble.baseframe.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdatePhoneActivity extends BaseActivity {


    @BindView(R.id.old_phone_view)
    EditText oldPhoneView;
    @BindView(R.id.get_old_code_view)
    TextView getOldCodeView;
    @BindView(R.id.old_code_view)
    EditText oldCodeView;
    @BindView(R.id.new_phone_view)
    EditText newPhoneView;
    @BindView(R.id.get_new_code_view)
    TextView getNewCodeView;
    @BindView(R.id.new_code_view)
    EditText newCodeView;
    @BindView(R.id.sure_view)
    TextView sureView;
    private TimeCount1 oldCodeTimer;
    private TimeCount2 newCodeTimer;
    /**
     * 0 selects the old number and 1 the new one. onViewClicked sets it just before calling
     * getCodePost, which reads it both to pick a field and to form the request id 7 + type.
     */
    private int type = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("修改手机号");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
        // Both timers run 60000 ms and tick every 1000 ms. The label uses integer division, so a
        // tick at 45500 ms left shows 45.
        oldCodeTimer = new TimeCount1(60000, 1000);
        newCodeTimer = new TimeCount2(60000, 1000);
    }

    private void getCodePost() {
        Map<String, String> map = new HashMap<>();
        if (type == 0) {
            // An invalid number returns here, before the button is disabled or anything is posted,
            // so the button stays usable.
            if (!StringUtil.isPhoneNo(oldPhoneView.getText().toString().trim())) {
                showToast("请输入有效旧手机号");
                return;
            } else {
                // The button is disabled before posting, so repeated taps cannot send duplicate
                // requests while one is pending. It comes back through the failure branch of
                // httpCallBack or through the timer's onFinish.
                getOldCodeView.setEnabled(false);
                map.put("mobile", oldPhoneView.getText().toString().trim());
            }

        } else {
            if (!StringUtil.isPhoneNo(newPhoneView.getText().toString().trim())) {
                showToast("请输入有效新手机号");
                return;
            } else {
                getNewCodeView.setEnabled(false);
                map.put("mobile", newPhoneView.getText().toString().trim());
            }
        }
        // 7 asks for the old number's code, 8 for the new one's, so each reply acts on its own button.
        post(7 + type, "https://api.rider.example/SendCode/editMobileCode", map);
    }


    @Override
    protected void initEvent() {

    }

    private void updatePhonePost() {
        // The checks run in order, and only the first empty field gets a toast. The numbers are
        // not rechecked with isPhoneNo here. Only their trimmed texts are compared for equality.
        if (TextUtils.isEmpty(oldPhoneView.getText().toString().trim())) {
            showToast("请输入原始手机号");
        } else if (TextUtils.isEmpty(oldCodeView.getText().toString().trim())) {
            showToast("请输入原始手机号的验证码");
        } else if (TextUtils.isEmpty(newPhoneView.getText().toString().trim())) {
            showToast("请输入新手机号");
        } else if (TextUtils.isEmpty(newCodeView.getText().toString().trim())) {
            showToast("请输入新手机号的验证码");
        } else if (oldPhoneView.getText().toString().trim().equals(newPhoneView.getText().toString().trim())) {
            showToast("原始手机号和新手机号不能相同，请更换");
        } else {
            Map<String, String> map = new HashMap<>();
            // "code" goes with the old number and "code1" with the new one. The token is read from
            // SPHelper under the key the login screen writes.
            map.put("token", SPHelper.getString(this, "token"));
            map.put("old_mobile", oldPhoneView.getText().toString().trim());
            map.put("code", oldCodeView.getText().toString().trim());
            map.put("new_mobile", newPhoneView.getText().toString().trim());
            map.put("code1", newCodeView.getText().toString().trim());
            post(10, "https://api.rider.example/Rider/editMobile", map);
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 7:
            case 8:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // On success the button is left disabled, because onTick disables it again
                    // each second until onFinish enables it.
                    if (requestId == 7)
                        oldCodeTimer.start();
                    else
                        newCodeTimer.start();
                } else {
                    if (requestId == 7)
                        getOldCodeView.setEnabled(true);
                    else
                        getNewCodeView.setEnabled(true);
                    showToast(returnStr);
                }
                break;
            case 10:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // The screen is finished and LoginActivity is started, so the user must sign
                    // in again after the change.
                    finish();
                    startActivity(new Intent(this,LoginActivity.class));
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks stop, so neither countdown touches the buttons of a gone screen.
        oldCodeTimer.cancel();
        newCodeTimer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.get_new_code_view, R.id.get_old_code_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_new_code_view:
                type = 1;
                getCodePost();
                break;
            case R.id.get_old_code_view:
                type = 0;
                getCodePost();
                break;
            case R.id.sure_view:
                updatePhonePost();
                break;
        }
    }

    /**
     * Drives only getOldCodeView; TimeCount2 does the same for getNewCodeView. Each tick disables
     * the button again, so a single start keeps it locked for the whole minute.
     */
    public class TimeCount1 extends CountDownTimer {

        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getOldCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            getOldCodeView.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label changes to the resend text and taps are accepted
            // again.
            getOldCodeView.setText("重新发送");
            getOldCodeView.setEnabled(true);
        }
    }

    public class TimeCount2 extends CountDownTimer {

        public TimeCount2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getNewCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            getNewCodeView.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getNewCodeView.setText("重新发送");
            getNewCodeView.setEnabled(true);
        }
    }
}
