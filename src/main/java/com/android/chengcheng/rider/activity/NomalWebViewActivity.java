/*
 * Shows a web page in an AdvancedWebView, with the title and address taken from the starting
 * intent's "title" and "url" extras. initData sets up the title bar, sets DOM storage on and the
 * cache off, then loads the page. It sends no requests of its own; the click and HTTP callbacks
 * only defer to BaseActivity.
 */
package com.android.chengcheng.rider.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;

import im.delight.android.webview.AdvancedWebView;

public class NomalWebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    AdvancedWebView mAdvancedWebView;
    /**
     * Address from the "url" extra; it is null when the intent carries none.
     */
    private String url;// 网址

    @Override
    protected void initView() {
        setContentView(R.layout.activity_nomal_webview);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // A missing or empty "title" extra leaves the title bar blank.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            mBaseTitle.setTitle(getIntent().getStringExtra("title"));
        } else {
            mBaseTitle.setTitle("");
        }
        url = getIntent().getStringExtra("url");
        // LOAD_NO_CACHE makes every load fetch from the network. DOM storage
        // stays on for pages that use it.
        mAdvancedWebView.getSettings().setDomStorageEnabled(true);
        mAdvancedWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Loading comes after the settings are applied, so even the first load uses them.
        mAdvancedWebView.loadUrl(url);

    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
    }
}
