/*
 * Screen with a code field and a get-code button whose only working action is the confirm button,
 * which closes the screen. initData styles the title bar. getInfoDescPost is empty, and onClick
 * and httpCallBack only defer to the base class.
 */
package com.android.chengcheng.rider.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;

/**
 * 编辑银行卡预留手机号
 */

public class EditBankPhoneActivity extends BaseActivity {

    @BindView(R.id.code_view)
    EditText codeView;
    @BindView(R.id.get_code_view)
    TextView getCodeView;
    @BindView(R.id.ll_code)
    RelativeLayout llCode;
    @BindView(R.id.sure_view)
    TextView sureView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_phone_bank);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.white_back);
        mBaseTitle.setTitle("添加银行卡");
        mBaseTitle.setBgColor(R.color.main_color);
        mBaseTitle.setTitleColor(R.color.white);
    }

    @Override
    protected void initEvent() {

    }

    public void getInfoDescPost() {

    }

    /**
     * The switch has no cases, so every click reaching this method is handled only by super.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Confirm finishes the activity without reading the code field or sending anything.
     */
    @OnClick(R.id.sure_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_view:
                finish();
                break;
        }
    }

}
