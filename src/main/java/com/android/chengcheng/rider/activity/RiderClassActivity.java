/*
 * Shows a list of rider lesson entries fetched from the server and opens a chosen entry as a text
 * page. initData sends request 30 with the stored token, then builds the RecyclerView adapter over
 * mList. httpCallBack parses the JSON array into KeChengBean items and hands them to refresh.
 * refresh either replaces or appends the adapter data, depending on page.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewAdapter;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewHolder;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.KeChengBean;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiderClassActivity extends BaseActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;

    /**
     * Page counter that decides whether results replace or extend the list. Nothing in this class
     * changes it from 1.
     */
    private int page = 1;
    /**
     * The item click handler reads the clicked entry from this list by position.
     */
    private List<KeChengBean> mList = new ArrayList<>();
    private CommonRecyclerViewAdapter<KeChengBean> mAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_rider_class);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("骑手课堂");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // The request goes out before mAdapter exists, so the null check in getlistPost skips the
        // load-more reset on this first call.
        getlistPost();
        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new CommonRecyclerViewAdapter<KeChengBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, KeChengBean entity, int position) {
                // A null item leaves its row's views untouched.
                if (entity != null) {
                    holder.setText(R.id.title_view, entity.getTitle());
                    holder.setText(R.id.content_view, entity.getDescribe());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_rider_class;
            }
        };
        rvView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent mIntent = new Intent();
                // Opens the entry's full content, not the short description shown in the row.
                mIntent.putExtra("title", mList.get(position).getTitle());
                mIntent.putExtra("content", mList.get(position).getContent());
                mIntent.setClass(getApplicationContext(), TextNoUrlWebViewActivity.class);
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    public void getlistPost() {
        // On page 1 the load-more state is reset, but only once the adapter exists.
        if (page == 1 && mAdapter != null) {
            mAdapter.loadMoreComplete(false);
        }
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        // The stored login token goes with the request. Id 30 routes the reply to httpCallBack.
        map.put("token", SPHelper.getString(this, "token"));
        post(30, "https://api.courier.example/Text/ketang", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // The progress dialog is closed for every response, before the request id is checked.
        cancelProgressDialog();
        switch (requestId) {
            case 30:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    List<KeChengBean> mKeChengBeanList = JsonUtil.fromJson(returnStr, new TypeReference<List<KeChengBean>>() {
                    });
                    // If parsing returns null, that null is passed to refresh as is.
                    if (mKeChengBeanList == null) {
                        refresh(null);
                    } else {
                        refresh(mKeChengBeanList);
                    }
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    private void refresh(List<KeChengBean> mInfoList) {
        // Page 1 replaces the list (true). Any other page appends to it (false).
        if (page == 1) {
            mAdapter.refreshDatas(mInfoList, true);
        } else {
            mAdapter.refreshDatas(mInfoList, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
