/*
 * Menu screen for third-party account management. It only styles the title bar, and its two rows
 * open BindAliActivity and BindBankListActivity respectively.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;

public class ThirdAccountManagementActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_third_account_management);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("第三方账号管理");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the click handler shared by both rows.
        ButterKnife.bind(this);
    }

    /**
     * Each row starts its screen on top of this one without finishing it, so pressing back returns
     * here.
     */
    @OnClick({R.id.bind_ali_view, R.id.bind_bank_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_ali_view:
                startActivity(new Intent(this, BindAliActivity.class));
                break;
            case R.id.bind_bank_view:
                startActivity(new Intent(this, BindBankListActivity.class));
                break;
        }
    }
}
