/*
 * Screen for changing the payment password, with fields for a verification code, a new password
 * and its confirmation. It styles the title bar and handles the reply to request 3: on success, a
 * LoginBean that parses to non-null sends the app back to login through the application instance.
 * Any other reply is shown as a toast.
 */
package com.android.chengcheng.rider.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.MyApplication;
import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.LoginBean;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

public class UpdatePayPasswordActivity extends BaseActivity {

    @BindView(R.id.new_code_view)
    EditText newCodeView;
    @BindView(R.id.get_new_code_view)
    TextView getNewCodeView;
    @BindView(R.id.new_passwrod_view)
    EditText newPasswrodView;
    @BindView(R.id.confirm_passwrod_view)
    EditText confirmPasswrodView;
    @BindView(R.id.sure_view)
    TextView sureView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_pay_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("支付密码修改");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            // Only request id 3 is handled; replies with other ids pass through the switch with no
            // effect.
            case 3:
                if(responseCode==HttpHelper.CODE_SUCCESS){
                    // The parsed bean serves only as a null check; none of its fields are read.
                    LoginBean mBean= JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {
                    });
                    if(mBean!=null){
                      // Navigation is left to the application instance, and this activity does not
                      // call finish itself.
                      MyApplication.getInstance().backToLogin();
                    }

                }else{
                    // The raw reply string is shown as the error message.
                    showToast(returnStr);

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler once the base class has run its
        // onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.get_new_code_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_new_code_view:
                break;
            case R.id.sure_view:
                break;
        }
    }
}
