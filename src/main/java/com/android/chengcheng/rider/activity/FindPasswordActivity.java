/*
 * Handles password recovery in two server requests. The get-code button checks the phone number,
 * disables itself and sends request 8. If it succeeds, a 60-second countdown relabels the button
 * every second and re-enables it when it ends; if it fails, the button is re-enabled and the error
 * is shown. The confirm button checks the phone, the code and a 6–12 character password, then
 * sends request 4; success opens LoginActivity and closes this screen.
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
import com.palmble.baseframe.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends BaseActivity {

    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.get_code_view)
    TextView getCodeView;
    @BindView(R.id.code_view)
    EditText codeView;
    @BindView(R.id.password_view)
    EditText passwordView;
    @BindView(R.id.sure_view)
    TextView sureView;
    /**
     * Created in initData but started only after the code request succeeds, and cancelled in
     * onDestroy.
     */
    private TimeCount time;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.white_back);
        mBaseTitle.setTitle("找回密码");
        mBaseTitle.setTitleColor(R.color.white);
        mBaseTitle.setBgColor(R.color.baltic_sea);
        // A 60000 ms countdown with a 1000 ms tick drives the get-code button's label until
        // onFinish.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void initEvent() {

    }

    private void getCodePost() {
        Map<String,String> map=new HashMap<>();
        if(!StringUtil.isPhoneNo(phoneView.getText().toString().trim())){
            showToast("请输入有效手机号");
        }else{
            // Disabled before the request so repeated taps cannot send duplicate code requests; it
            // is re-enabled by the failure branch in httpCallBack or by the timer's onFinish.
            getCodeView.setEnabled(false);
            map.put("mobile",phoneView.getText().toString().trim());
            post(8,"https://api.example/SendCode/findCode",map);
        }
    }

    private void findPasswordPost() {
        if(!StringUtil.isPhoneNo(phoneView.getText().toString().trim())){
            showToast("请输入有效手机号");
        }else if(TextUtils.isEmpty(codeView.getText().toString().trim())){
            showToast("请输入有效验证码");
        }else if(!(passwordView.getText().toString().trim().length()>=6&&passwordView.getText().toString().trim().length()<=12)){
            showToast("请设置长度为6-12的密码");
        }else{
            Map<String,String> map=new HashMap<>();
            map.put("mobile",phoneView.getText().toString().trim());
            map.put("code",codeView.getText().toString().trim());
            map.put("password",passwordView.getText().toString().trim());
            post(4,"https://api.example/Rider/findPassword",map);
        }
    }

    @OnClick({R.id.get_code_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_view:
                getCodePost();
                break;
            case R.id.sure_view:
                findPasswordPost();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks stop, so the countdown no longer touches the button of a gone screen.
        time.cancel();
    }

    @Override
    public void httpCallBack(int requestCode, int resultCode, String resultInfo) {
        super.httpCallBack(requestCode, resultCode, resultInfo);
        switch (requestCode) {
            // Request codes 8 and 4 match the values passed to post for the code request and the
            // reset request.
            case 8:
                if (resultCode == HttpHelper.CODE_SUCCESS) {
                    time.start();
                }else{
                    getCodeView.setEnabled(true);
                    showToast(resultInfo);
                }
                break;
            case 4:
                if (resultCode == HttpHelper.CODE_SUCCESS) {
                    startActivity(new Intent(FindPasswordActivity.this,LoginActivity.class));
                    // LoginActivity is started before this screen finishes, so the back button
                    // does not return to the recovery form.
                    finish();
                }else{
                    showToast(resultInfo);
                }
                break;
        }
    }


    /*定义一个倒计时的内部类*/
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getCodeView.setText("重新发送");
            getCodeView.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division gives whole seconds; for example, 42500 ms left shows "42秒后重新发送".
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            // The button is kept disabled on every tick, so nothing can re-enable it
            // mid-countdown.
            getCodeView.setEnabled(false);
        }
    }
}
