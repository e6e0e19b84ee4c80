/*
 * Registration screen that checks the phone, verification code, password and optional referrer
 * phone before sending them to the server. The "get code" button sends a code request, and a
 * successful response starts a 60-second countdown on that button. The confirm button sends the
 * registration request, and a successful response opens login. Both requests go out through the
 * base class's post with ids 1 and 2, and httpCallBack uses those ids to route each response. The
 * countdown timer is created in initData and cancelled in onDestroy.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.palmble.baseframe.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.view1)
    RelativeLayout view1;
    @BindView(R.id.code_view)
    EditText codeView;
    @BindView(R.id.get_code_view)
    TextView getCodeView;
    @BindView(R.id.ll_code)
    RelativeLayout llCode;
    @BindView(R.id.password_view)
    EditText passwordView;
    @BindView(R.id.view2)
    RelativeLayout view2;
    @BindView(R.id.recommend_phone_view)
    EditText recommendPhoneView;
    @BindView(R.id.view3)
    RelativeLayout view3;
    @BindView(R.id.user_agreeement_view)
    LinearLayout userAgreeementView;
    @BindView(R.id.sure_view)
    TextView sureView;
    /**
     * Countdown for the resend button. It is created in initData and started only when the code
     * request succeeds.
     */
    private TimeCount time;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("注册");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
        // The timer runs for 60000 ms in 1000 ms steps, so onTick fires about once a second for 60
        // seconds before onFinish.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onTick and onFinish do not update getCodeView after the
        // activity is gone.
        time.cancel();
    }

    /************
     * 初始化事件
     ****************/
    @Override
    protected void initEvent() {

    }


    /**
     * Checks the trimmed phone number first. An invalid number only shows a toast and sends
     * nothing.
     */
    private void getCodePost() {
        Map<String, String> map = new HashMap<>();
        if (!StringUtil.isPhoneNo(phoneView.getText().toString().trim())) {
            showToast("请输入有效手机号");
        } else {
            // The button is disabled before the request so repeated taps cannot send more code
            // requests. Only a failed response in httpCallBack or the timer's onFinish turns it
            // back on.
            getCodeView.setEnabled(false);
            map.put("mobile", phoneView.getText().toString().trim());
            post(1, "https://api.courier.example/SendCode/regCode", map);
        }
    }

    /**
     * Validates in a fixed order: phone, then a non-empty code, then password length. Only the
     * first failing check shows its toast.
     */
    private void registerPost() {
        if (!StringUtil.isPhoneNo(phoneView.getText().toString().trim())) {
            showToast("请输入有效手机号");
        } else if (TextUtils.isEmpty(codeView.getText().toString().trim())) {
            showToast("请输入有效验证码");
        } else if (passwordView.getText().toString().trim().length() < 5) {
            showToast("请设置长度为5-20的密码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phoneView.getText().toString().trim());
            map.put("code", codeView.getText().toString().trim());
            map.put("password", passwordView.getText().toString().trim());
            // The referrer number is optional, so r_mobile is left out of the request when that
            // field is blank.
            if (!TextUtils.isEmpty(recommendPhoneView.getText().toString().trim())) {
                map.put("r_mobile", recommendPhoneView.getText().toString().trim());
            }
            post(2, "https://api.courier.example/Register/index", map);
        }
    }

    @OnClick({R.id.get_code_view, R.id.sure_view, R.id.user_agreeement_view})
    public void onViewClicked(View view) {
        // Each bound id calls its own action. The agreement view opens a web page chosen by the
        // "mark" extra.
        switch (view.getId()) {
            case R.id.get_code_view:
                getCodePost();
                break;
            case R.id.sure_view:
                registerPost();
                break;
            case R.id.user_agreeement_view:
                startActivity(new Intent(this, TextNomalWebViewActivity.class).putExtra("mark", "rider_register_des"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 1:
                // On success the countdown starts while the button stays disabled. On failure the
                // button is turned back on so the user can retry, and the server text is shown.
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    time.start();
                } else {
                    getCodeView.setEnabled(true);
                    showToast(returnStr);
                }
                break;
            case 2:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    showToast("注册成功，请登录");
                    // finish() removes this screen so that back from login does not return to the
                    // registration form.
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    /**
     * 倒计时内部类
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getCodeView.setText("重新发送");
            getCodeView.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates the seconds. For example, 59850 ms left gives 59 and the
            // text "59秒后重新发送".
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            // Keeps the button disabled on every tick until onFinish turns it back on.
            getCodeView.setEnabled(false);
        }
    }
}
