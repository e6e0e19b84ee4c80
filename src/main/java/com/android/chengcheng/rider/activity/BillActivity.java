/*
 * Shows the rider's bill entries as a paged list. initData sends the request for the first page
 * and builds the adapter, and the load-more listener moves to the next page and asks again.
 * httpCallBack parses the reply, stores the server's page count and hands the entries to refresh,
 * which replaces the list on page 1 and adds to it on later pages. A failed later page is given
 * back, so the next load-more retries it. The title's back icon and the hardware back key both
 * close the screen and restart MainActivity if its instance is gone.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewAdapter;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewHolder;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.BillBean;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;
import com.palmble.baseframe.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单
 */
public class BillActivity extends BaseActivity {
    /**
     * Page count taken from the server's page_num; any page number above it means the list has no
     * more entries.
     */
    private int totalPage = 0;
    /**
     * One-based page number, sent to the server as the "p" parameter.
     */
    private int page = 1;
    @BindView(R.id.rv_view)
    RecyclerView rvView;

    private CommonRecyclerViewAdapter<BillBean.ListBean> mAdapter;
    private List<BillBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("账单");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // mAdapter is still null at this point, which is why getlistPost checks it before use.
        getlistPost();
        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new CommonRecyclerViewAdapter<BillBean.ListBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, BillBean.ListBean entity, int position) {
                if (entity != null) {
                    // The money value is shown as it arrives, with only the yuan sign in front.
                    holder.setText(R.id.price_view_view, "¥" + entity.getMoney());
                    holder.setText(R.id.type_view, entity.getType_name());
                    // The cast applies to the parsed number before the multiply, so seconds lose
                    // their fraction and then become milliseconds: "12.9" gives 12, then 12000.
                    holder.setText(R.id.date_view, TimeUtil.format((long) Double.parseDouble(entity.getCreate_time()) * 1000L, "yyyy-MM-dd HH:mm"));
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_bill;
            }
        };
        // Turns on the adapter's load-more so it calls the listener set in initEvent.
        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                // The page moves forward before the request is sent; the failure branch in
                // httpCallBack moves it back.
                page++;
                getlistPost();
            }
        });
    }

    public void getlistPost() {
        // On page 1 the adapter's load-more state is reset; the null check covers the first call
        // from initData, which runs before the adapter exists.
        if (page == 1 && mAdapter != null) {
            mAdapter.loadMoreComplete(false);
        }
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("p", String.valueOf(page));
        // Request id 32 is the key that httpCallBack matches to handle this reply.
        post(32, "https://service.example/Rider/income", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // The progress dialog is closed for every reply, successful or not.
        cancelProgressDialog();
        List<BillBean.ListBean> mInfoList;
        switch (requestId) {
            case 32:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    BillBean mBillBean = JsonUtil.fromJson(returnStr, new TypeReference<BillBean>() {
                    });
                    if (mBillBean == null) {
                        refresh(null);
                    } else {
                        totalPage = mBillBean.getPage_num();
                        mInfoList = mBillBean.getList();
                        // Example: page_num is 3 and page has reached 4, so the returned entries
                        // are cleared and refresh receives an empty list.
                        if (page > totalPage) {
                            mInfoList.clear();
                        }
                        refresh(mInfoList);
                    }
                } else {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (page > 1) {
                        page--;
                        mAdapter.loadMoreComplete(false);
                    }
                    showToast(returnStr);
                }
                break;
        }
    }

    private void refresh(List<BillBean.ListBean> mInfoList) {
        // Only the first page passes true to refreshDatas; every later page passes false.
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                //MainActivity 已不存在时重新启动
                if (MainActivity.mInstance == null) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 重写手机自带返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is handled here; returning true stops the default back
        // handling after finish has already been called.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            //MainActivity 已不存在时重新启动
            if (MainActivity.mInstance == null) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
