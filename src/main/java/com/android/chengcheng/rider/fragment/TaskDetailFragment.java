/*
 * Shows the details of one order, named by the "order_no" argument. initData hides the base title,
 * reads the order number, sends request 24 and attaches the list adapter, and pull-to-refresh
 * sends the same request again. On success, httpCallBack fills the type and status text and passes
 * the parsed info entries to the adapter. On failure it shows the returned text as a toast.
 */
package com.android.chengcheng.rider.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.OrderDetailAdapter;
import com.android.chengcheng.rider.base.BaseFragment;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.TaskDetailBean;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.android.chengcheng.rider.view.MyListView;
import com.android.chengcheng.rider.view.SwipRefreshViewCommon;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;

import java.util.HashMap;
import java.util.Map;

public class TaskDetailFragment extends BaseFragment {


    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.status_view)
    TextView statusView;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;
    Unbinder unbinder;

    private OrderDetailAdapter mOrderDetailAdapter;
    /**
     * Read once in initData. Every later request, including ones from pull-to-refresh, reuses it.
     */
    private String order_no;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_task_detail, null);
        return view;
    }

    @Override
    protected void initData() {
        mBaseTitle.setVisibility(View.GONE);
        order_no = getArguments().getString("order_no");
        getOrderDetailPost();
        mOrderDetailAdapter = new OrderDetailAdapter(getContext());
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

    /**
     * Posts the stored token and order number. The reply is handled in httpCallBack under request
     * id 24.
     */
    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(getContext(), "token"));
        map.put("order_no", order_no);
        post(24, "https://api.example/Order/show", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Stops the spinner for every reply, including failures.
        swView.setRefreshing(false);
        switch (requestId) {
            case 24:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    TaskDetailBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<TaskDetailBean>() {
                    });
                    // When parsing yields null, the views keep what they showed before.
                    if(mBean!=null){
                        typeView.setText(mBean.getType_name());
                        // Prefixes the flow value with a fixed status label.
                        statusView.setText("服务状态：" + mBean.getFlow());
                        mOrderDetailAdapter.setInfoList(mBean.getInfo());
                    }

                } else {
                    showToast(returnStr);
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the four @BindView fields to the root view from the base class and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields.
        unbinder.unbind();
    }

}
