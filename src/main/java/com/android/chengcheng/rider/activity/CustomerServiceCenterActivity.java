/*
 * Customer service screen: sets its layout, binds the web view and the call area, and styles the
 * title bar with a black back icon, black title text and a white background. Nothing is loaded
 * into the web view here.
 */
package com.android.chengcheng.rider.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;

import im.delight.android.webview.AdvancedWebView;

/**
 * 客服中心
 */

public class CustomerServiceCenterActivity extends BaseActivity {

    @BindView(R.id.webview)
    AdvancedWebView webview;
    @BindView(R.id.call_view)
    RelativeLayout callView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("客服中心");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
    }

    /**
     * Left empty, so this class gives the call area no click handling.
     */
    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
