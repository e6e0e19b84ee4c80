/*
 * Changes the login password. The sure button checks the old, new and confirm fields and posts all
 * three trimmed values with the token as request 6. A successful reply closes this screen and
 * opens LoginActivity so the user signs in again; any other reply is shown as a toast.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.os.Bundle;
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

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordActivity extends BaseActivity {


    @BindView(R.id.old_password_view)
    EditText oldPasswordView;
    @BindView(R.id.new_password_view)
    EditText newPasswordView;
    @BindView(R.id.confirm_password_view)
    EditText confirmPasswordView;
    @BindView(R.id.sure_view)
    TextView sureView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("登录密码修改");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
    }

    @Override
    protected void initEvent() {

    }

    private void updatePasswordPost() {
        // The checks run in order and stop at the first one that fails, so each tap shows at most
        // one message.
        if (TextUtils.isEmpty(oldPasswordView.getText().toString().trim())) {
            showToast("请输入原密码");
        } else if (newPasswordView.getText().toString().trim().length() < 6 || newPasswordView.getText().toString().trim().length() > 12) {
            showToast("请设置长度为6-12的新密码");
        } else if (!confirmPasswordView.getText().toString().trim().equals(newPasswordView.getText().toString().trim())) {
            showToast("确认密码和新密码不一致");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("token", SPHelper.getString(UpdatePasswordActivity.this, "token"));
            map.put("oldPassword", oldPasswordView.getText().toString().trim());
            map.put("newPassword", newPasswordView.getText().toString().trim());
            // The confirm value is sent as well, even though it has already been checked to equal
            // the new password.
            map.put("rePassword", confirmPasswordView.getText().toString().trim());
            post(6, "https://api.example/Rider/editPassword", map);
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 6:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    showToast("密码修改成功，请重新登录");
                    // finish only marks the activity for closing, so the next line still runs and
                    // LoginActivity is started.
                    finish();
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // The raw reply string is shown as the error message.
                    showToast(returnStr);

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sure_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_view:
                updatePasswordPost();
                break;
        }
    }
}
