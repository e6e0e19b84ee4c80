/*
 * Login screen with a phone/password form and a WeChat button. loginPost checks the form and posts
 * request 3. On success httpCallBack stores the token and phone in SPHelper, opens MainActivity
 * and finishes this screen; on failure it shows the server reply. The WeChat button passes the
 * platform and authListener to UMShareAPI.doOauthVerify. onActivityResult forwards activity
 * results to UMShareAPI so that listener is called back. The register and find-password links just
 * open their screens.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.LoginBean;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.StringUtil;
import com.palmble.baseframe.utils.SPHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class WeiXinLoginActivity extends BaseActivity {
    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.password_view)
    EditText passwordView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.register_view)
    TextView registerView;
    @BindView(R.id.findpassword_view)
    TextView findpasswordView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_weixin_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.white_back);
        mBaseTitle.setTitle("登录");
        mBaseTitle.setTitleColor(R.color.white);
        mBaseTitle.setBgColor(R.color.transparent);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.weixin_view, R.id.register_view, R.id.sure_view,R.id.findpassword_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weixin_view:
                loginThird(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.register_view:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.sure_view:
                loginPost();
                break;
            case R.id.findpassword_view:
                startActivity(new Intent(this,FindPasswordActivity.class));
                break;
        }
    }


    private void loginPost() {
        // The phone number must pass isPhoneNo, but the password is only checked for being
        // non-empty. Both are trimmed, so surrounding spaces in the password are not sent.
        if (!StringUtil.isPhoneNo(phoneView.getText().toString().trim()))
            showToast("请输入有效手机号");
        else if (TextUtils.isEmpty(passwordView.getText().toString().trim()))
            showToast("请输入密码");
        else {
            Map<String, String> map = new HashMap<>();
            map.put("loginName", phoneView.getText().toString().trim());
            map.put("password", passwordView.getText().toString().trim());
            post(3, "https://api.rider.example/Login/index", map);
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 3:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    LoginBean mBean = JsonUtil.fromJson(returnStr, new
                            TypeReference<LoginBean>() {
                            });
                    // If the reply cannot be parsed, the user stays on this screen with no
                    // message.
                    if (mBean != null) {
                        // "token" is the key the phone-change and wallet screens read back when
                        // they send their requests.
                        SPHelper.setString(this, "token", mBean.getToken());
                        SPHelper.setString(this, "phone", mBean.getMobile());
                        // Finishing after the start removes this screen from the back stack, so
                        // Back from MainActivity does not return here.
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                } else {
                    showToast(returnStr);
                }
                break;

        }
    }

    /**
     * onComplete maps the platform to a type and an id: WEIXIN uses "openid", while QQ and SINA
     * use "uid". Any other platform leaves both as empty strings. The result, with the "name"
     * entry, is only shown in a long toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            String type = "";
            String id = "";
            if (platform == SHARE_MEDIA.WEIXIN) {
                type = "weixin";
                id = data.get("openid");
            } else if (platform == SHARE_MEDIA.QQ) {
                type = "qq";
                id = data.get("uid");
            } else if (platform == SHARE_MEDIA.SINA) {
                type = "sina";
                id = data.get("uid");
            }
            Toast.makeText(getApplicationContext(), "成功了" + "type=" + type + "---id=" + id + "--name=" + data.get("name"), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            // The toast shows the error message from the Throwable passed in by the SDK.
            Toast.makeText(getApplicationContext(), "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

            Toast.makeText(getApplicationContext(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    private void loginThird(SHARE_MEDIA platform) {
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        mShareAPI.doOauthVerify(this, platform, authListener);
    }


    /**
     * Passing the result to UMShareAPI is how an authorization started by doOauthVerify delivers
     * its outcome to authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
