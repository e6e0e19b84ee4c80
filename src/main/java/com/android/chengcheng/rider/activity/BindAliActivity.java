/*
 * Lets the rider bind an Alipay account. initData fills the form from the saved "ali" and
 * "nick_name" preferences, and the sure button posts the entered account. On success the account
 * is saved under "ali" so the form opens filled next time, and the screen closes; on failure the
 * server's text is shown.
 */
package com.android.chengcheng.rider.activity;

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

/**
 * 绑定支付宝账号
 */
public class BindAliActivity extends BaseActivity  {
    @BindView(R.id.ali_account_view)
    EditText aliAccountView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.true_name_view)
    EditText trueNameView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bind_ali);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("支付宝绑定");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // The saved account is filled in only when the preference holds a non-empty value.
        if (!TextUtils.isEmpty(SPHelper.getString(this, "ali"))) {
            aliAccountView.setText(SPHelper.getString(this, "ali"));
        }
        // The name field is filled from "nick_name" but is never sent with the request.
        if (!TextUtils.isEmpty(SPHelper.getString(this, "nick_name"))) {
            trueNameView.setText(SPHelper.getString(this, "nick_name"));
        }
    }

    @Override
    protected void initEvent() {

    }

    public void setAliost() {
        // The check is for an empty field only; the text is not trimmed, so an input made only of
        // spaces is sent.
        if (TextUtils.isEmpty(aliAccountView.getText().toString())) {
            showToast("请输入支付宝账号");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("token", SPHelper.getString(this, "token"));
            // Only the token and the account text go to the server.
            map.put("zhifubo_no", aliAccountView.getText().toString());
            post(33, "https://service.example/Rider/editZhifubaoNo", map);
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        switch (requestId) {
            case 33:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // The account is read from the field when the reply arrives, so it is what the
                    // field holds at that moment.
                    SPHelper.setString(this, "ali", aliAccountView.getText().toString());
                    finish();
                } else {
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

    /**
     * The click binding makes the sure button call this method, which then starts the request.
     */
    @OnClick({R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_view:
                setAliost();
                break;
        }
    }
}
