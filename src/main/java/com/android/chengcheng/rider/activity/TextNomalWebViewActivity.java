/*
 * Shows a text page chosen by the "mark" intent extra. initData sets up the web view, shows the
 * call bar only for the "rider_customer_service" key, and posts the key with the token as request
 * 29. httpCallBack turns the reply into a TextBean, loads its content as HTML into the web view
 * and uses its title as the screen title. Tapping the call bar dials the number from the phone
 * string resource.
 */
package com.android.chengcheng.rider.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.bean.TextBean;
import com.android.chengcheng.rider.utils.AtyUtils;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.Map;

public class TextNomalWebViewActivity extends BaseActivity {


    /**
     * Text key sent to the server; it also decides whether the call bar is visible.
     */
    private String mark;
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
        mark = getIntent().getStringExtra("mark");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
        // The title stays blank until the reply supplies one.
        mBaseTitle.setTitle("");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {

        }
        // Comparing from the literal side means a null mark does not throw; any other key,
        // including null, hides the call bar.
        if ("rider_customer_service".equals(mark)) {
            callView.setVisibility(View.VISIBLE);
        } else {
            callView.setVisibility(View.GONE);
        }
        // DOM storage and JavaScript are enabled for the loaded content, and wide viewport with
        // overview mode fits the page to the screen width.
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.getSettings().setSupportZoom(false);//缩放级别，不支持放大
        getTextPost();
    }

    private void getTextPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(TextNomalWebViewActivity.this, "token"));
        map.put("mark", mark);
        post(29, "https://api.example/Text/getText", map);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 29:
                // The reply is parsed without checking responseCode; only a null result skips the
                // update.
                TextBean mTextBean= JsonUtil.fromJson(returnStr, new TypeReference<TextBean>() {
                });
                if(mTextBean!=null){
                    // With a null base URL the HTML is loaded against about:blank, so relative
                    // links in the content have no server to resolve against.
                    webview.loadDataWithBaseURL(null, getHtmlData(mTextBean.getContent()), "text/html", "UTF-8", null);
                    mBaseTitle.setTitle(mTextBean.getTitle());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields and the call_view click handler once the base class has run
        // its onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.call_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_view:
                // Dials the number in the phone string resource; how the call is placed is up to
                // AtyUtils.callPhone.
                AtyUtils.callPhone(this, getString(R.string.phone));
                break;
        }
    }
}
