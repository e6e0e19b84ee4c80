/*
 * Shows the details of one order. initData reads the order number from the launching intent and
 * posts it with the saved token as request 24, and pull-to-refresh sends the same request again.
 * httpCallBack turns a successful reply into a TaskDetailBean, fills the type and service-status
 * labels, and hands the info list to the adapter behind the list view. A failed reply is shown as
 * a toast.
 */
package com.android.chengcheng.rider.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.OrderDetailAdapter;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.TaskDetailBean;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.android.chengcheng.rider.view.MyListView;
import com.android.chengcheng.rider.view.SwipRefreshViewCommon;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;

import java.util.HashMap;
import java.util.Map;

public class TaskDetailActivity extends BaseActivity {
    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.status_view)
    TextView statusView;
    @BindView(R.id.listview)
    MyListView listview;
    private OrderDetailAdapter mOrderDetailAdapter;
    /**
     * Order number from the "order_no" intent extra; it is set once in initData and reused by
     * every refresh.
     */
    private String order_no;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_task_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("订单详情");
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // A missing extra leaves this null, and the null value goes into the request map as it is.
        order_no = getIntent().getStringExtra("order_no");
        getOrderDetailPost();
        // httpCallBack writes into this adapter, so it has to exist before a reply to request 24
        // is handled.
        mOrderDetailAdapter = new OrderDetailAdapter(this);
        listview.setAdapter(mOrderDetailAdapter);
    }

    @Override
    protected void initEvent() {
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderDetailPost();
            }
        });
    }

    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(TaskDetailActivity.this, "token"));
        map.put("order_no", order_no);
        post(24, "https://api.example/Order/show", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // This runs before the request id is checked, so the refresh spinner stops on every reply,
        // whether it succeeded or failed.
        swView.setRefreshing(false);
        switch (requestId) {
            case 24:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // When parsing yields null, the labels and the list keep whatever they showed
                    // before.
                    TaskDetailBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<TaskDetailBean>() {
                    });
                    if (mBean != null) {
                        typeView.setText(mBean.getType_name());
                        // Prefixes the flow value with the "Service status:" label text.
                        statusView.setText("服务状态：" + mBean.getFlow());
                        mOrderDetailAdapter.setInfoList(mBean.getInfo());
                    }
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }
}
