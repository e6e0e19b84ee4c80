package com.android.chengcheng.rider;

import android.app.Application;
import android.content.Intent;

import com.android.chengcheng.rider.activity.LoginActivity;
import com.palmble.baseframe.utils.SPHelper;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Ends the session: forgets the token and opens the login screen as a fresh task, so every
     * open screen is closed.
     */
    public void backToLogin() {
        SPHelper.setString(this, "token", "");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
