/*
 * Displays an HTML string from the launching intent in a WebView, titled by another intent extra.
 * initView sets the layout and assigns webview, and initData then reads it, so initView has to run
 * first.
 */
package com.android.chengcheng.rider.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;

/**
 * Shows the HTML of the "content" extra under the "title" extra.
 */
public class TextNoUrlWebViewActivity extends BaseActivity {

    private WebView webview;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_nomal_webview);
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        String title = getIntent().getStringExtra("title");
        // getStringExtra returns null when the extra is absent; a missing or empty title both set
        // an empty title.
        mBaseTitle.setTitle(TextUtils.isEmpty(title) ? "" : title);
        // A wide viewport together with overview mode lays the page out at its own viewport width
        // and then zooms out to fit the screen.
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // The content extra goes through getHtmlData before loading. A null base URL makes
        // relative links resolve against about:blank.
        webview.loadDataWithBaseURL(null, getHtmlData(getIntent().getStringExtra("content")), "text/html", "UTF-8", null);
    }

    @Override
    protected void initEvent() {

    }
}
