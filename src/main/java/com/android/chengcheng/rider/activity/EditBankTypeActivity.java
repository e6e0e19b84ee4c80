/*
 * Form with bank, address and phone fields whose confirm button opens EditBankPhoneActivity
 * without reading or passing any of the entered values. initData styles the title bar.
 * getInfoDescPost is empty, and onClick and httpCallBack only defer to the base class.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;

/**
 * 编辑开户银行
 */

public class EditBankTypeActivity extends BaseActivity {

    @BindView(R.id.bank_view)
    EditText bankView;
    @BindView(R.id.address_view)
    EditText addressView;
    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.sure_view)
    TextView sureView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_type_bank);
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
     * The switch has no cases, so clicks here fall through to the base class alone.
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

    @OnClick(R.id.sure_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_view:
                // The next screen opens without finish(), so going back returns to this form with
                // its text still entered.
                startActivity(new Intent(this, EditBankPhoneActivity.class));
                break;
        }
    }

}
