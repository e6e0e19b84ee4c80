/*
 * Account settings screen: four rows open separate activities for third-party accounts, payment
 * password, login password and phone number, and a fifth row starts logout. Logout shows a
 * confirmation dialog, then riderOffPost sends the stored token as request 12. httpCallBack
 * matches that id and either clears the working flag and returns to login or shows a refusal
 * toast. The id 12 is the only link between the request and its result handling, so both must
 * change together.
 */
package com.android.chengcheng.rider.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.MyApplication;
import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.palmble.baseframe.utils.SPHelper;

import java.util.HashMap;
import java.util.Map;

public class AccountManagementActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_management);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("账号管理");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all five bound rows, and the switch on the clicked view id picks what
     * happens; a view id not listed in the annotation never reaches this method.
     */
    @OnClick({R.id.third_view, R.id.update_pay_password_view, R.id.update_login_password_view, R.id.update_phone_view, R.id.logout_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.third_view:
                startActivity(new Intent(AccountManagementActivity.this, ThirdAccountManagementActivity.class));
                break;
            case R.id.update_pay_password_view:
                startActivity(new Intent(AccountManagementActivity.this, UpdatePayPasswordActivity.class));
                break;
            case R.id.update_login_password_view:
                startActivity(new Intent(AccountManagementActivity.this, UpdatePasswordActivity.class));
                break;
            case R.id.update_phone_view:
                startActivity(new Intent(AccountManagementActivity.this, UpdatePhoneActivity.class));
                break;
            case R.id.logout_view:
                logoutDialog("确定退出登录？");
                break;
        }
    }

    /**
     * Builds a custom dialog from layout_logout instead of using the builder's own buttons, so
     * cancel and confirm are plain TextViews wired up by hand; the dialog reference is final so
     * both listeners can dismiss it.
     */
    private void logoutDialog(String title) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_logout, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(AccountManagementActivity.this, R.style.dialog_style);
        final AlertDialog dialog = builder
                .setView(contentView)
                .create();
        TextView mTitleTextView = contentView.findViewById(R.id.title_view);
        TextView mCancelTextView = contentView.findViewById(R.id.cancle_view);
        TextView mSureTextView = contentView.findViewById(R.id.sure_view);
        mTitleTextView.setText(title);
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mSureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before sending the request, so the dialog does not stay on screen
                // while the call runs or after the screen moves to login.
                dialog.dismiss();
                riderOffPost();
            }
        });
        dialog.show();
    }

    private void riderOffPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(12, "https://api.example/Rider/off", map);
    }


    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 12://退出登录的接口
                // Any non-success code shows the fixed in-progress-order message rather than the
                // server's text, so every failure looks the same to the user.
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    //退出登录成功，跳到登录页
                    SPHelper.setString(AccountManagementActivity.this, "is_working", "");
                    MyApplication.getInstance().backToLogin();
                } else {
                    showToast("当前有进行中的订单，不能退出");
                }
                break;
        }
    }
}
