/*
 * A launcher screen with no layout: initData opens LoginActivity and then closes this activity.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;

import com.android.chengcheng.rider.base.BaseActivity;

/**
 * Launcher: opens the login screen and closes.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing here takes this screen off the back stack, so pressing back on the login
        // screen does not come back to it.
        finish();
    }

    @Override
    protected void initEvent() {

    }
}
