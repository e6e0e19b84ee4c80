/*
 * Shows the rider's ongoing orders as a paged list, with pull-to-refresh, load-more and a reload
 * that an EventBus event can trigger. initView registers with EventBus, initData builds the
 * adapter and sends the first request, and initEvent wires the refresh and load-more listeners.
 * The shared page counter is changed before each request. The server reply comes back in
 * httpCallBack, and refresh() hands it to the adapter and toggles the empty image. Tapping a row
 * opens an activity chosen by the order type, passing the order number and type.
 */
package com.android.chengcheng.rider.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.activity.BwjTaskActivity;
import com.android.chengcheng.rider.activity.HelpActivity;
import com.android.chengcheng.rider.activity.HelpPdActivity;
import com.android.chengcheng.rider.activity.TaskActivity;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewAdapter;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewHolder;
import com.android.chengcheng.rider.base.BaseFragment;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.OnGoingBean;
import com.android.chengcheng.rider.utils.AppUtils;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.android.chengcheng.rider.view.SwipRefreshViewCommon;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OngoingFragment extends BaseFragment {

    /**
     * The same list object is given to the adapter and indexed by onItemClick, so a tapped
     * position is looked up here.
     */
    private List<OnGoingBean> mList = new ArrayList<>();
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.no_data_view)
    ImageView noDataView;

    private CommonRecyclerViewAdapter<OnGoingBean> mAdapter;
    /**
     * One-based page number sent as "p". Pull-to-refresh and refresh events reset it to 1, and
     * load-more increments it. refresh() reads it to decide between first-page and later-page
     * handling.
     */
    private int page = 1;
    private String type;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_recylerview, null);
        // Unregistering first avoids the exception EventBus throws when a subscriber already
        // registered is registered again, for example when initView runs again for the same
        // fragment.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        return view;
    }

    @Override
    protected void initData() {
        rvView.setLayoutManager(new LinearLayoutManager(mContext));
        // Binds one order row. Marker letters, the addresses and the visibility of the end row all
        // depend on the order type code.
        mAdapter = new CommonRecyclerViewAdapter<OnGoingBean>(mContext, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, OnGoingBean entity, int position) {
                if (entity != null) {
                    holder.setText(R.id.type_view, entity.getOrder_type_name());
                    TextView startAddressView = holder.getView(R.id.start_address_view);
                    TextView endAddressView = holder.getView(R.id.end_address_view);
                    TextView startCircleView = holder.getView(R.id.start_circle_view);
                    TextView endCircleView = holder.getView(R.id.end_circle_view);
                    LinearLayout baseEndView =holder.getView(R.id.base_end_view);
                    String startAddress=AppUtils.getAddress(entity.getStart_address());
                    String endAddress=AppUtils.getAddress(entity.getEnd_address());
                    // markers and end row depend on the order type
                    switch (entity.getOrder_type()) {
                        case 1:
                            // For type 1 only, a start address that is "0", empty or contains the
                            // given phrase is shown as a fixed label instead.
                            if("0".equals(startAddress)||"".equals(startAddress)||startAddress.contains("就近购买")){
                                startAddress="骑手就近购买";
                            }
                            startAddressView.setText(startAddress);
                            endAddressView.setText(endAddress);
                            startCircleView.setText("买");
                            endCircleView.setText("收");
                            // Visibility is set in every case because row views are reused, so a
                            // hidden end row from one type must be shown again for the next.
                            baseEndView.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            startAddressView.setText(startAddress);
                            endAddressView.setText(endAddress);
                            startCircleView.setText("送");
                            endCircleView.setText("收");
                            baseEndView.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            startAddressView.setText(startAddress);
                            endAddressView.setText(endAddress);
                            startCircleView.setText("取");
                            endCircleView.setText("收");
                            baseEndView.setVisibility(View.VISIBLE);
                            break;
                        // Types 4, 5 and 7 have only a start point. The end text is cleared and
                        // its row hidden, so endCircleView is left as it was.
                        case 4:
                            startAddressView.setText(startAddress);
                            endAddressView.setText("");
                            startCircleView.setText("排");
                            baseEndView.setVisibility(View.GONE);
                            break;
                        case 5:
                            startAddressView.setText(startAddress);
                            endAddressView.setText("");
                            startCircleView.setText("帮");
                            baseEndView.setVisibility(View.GONE);
                            break;
                        case 6:
                            startAddressView.setText(startAddress);
                            endAddressView.setText(endAddress);
                            startCircleView.setText("起");
                            endCircleView.setText("止");
                            baseEndView.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            startAddressView.setText(startAddress);
                            endAddressView.setText("");
                            startCircleView.setText("寄");
                            baseEndView.setVisibility(View.GONE);
                            break;
                    }
                }

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_order;
            }

        };
        rvView.setAdapter(mAdapter);

        mAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // Types 1–3 open TaskActivity, 4 opens HelpPdActivity, 5 and 6 open HelpActivity,
                // and 7 opens BwjTaskActivity. Each gets "order_no" and "order_type" extras.
                int order_type = mList.get(position).getOrder_type();
                Intent mIntent = new Intent();
                mIntent.putExtra("order_no", mList.get(position).getOrder_no());
                mIntent.putExtra("order_type", order_type);
                switch (order_type) {
                    case 1:
                        mIntent.setClass(getActivity(), TaskActivity.class);
                        break;
                    case 2:
                        mIntent.setClass(getActivity(), TaskActivity.class);
                        break;
                    case 3:
                        mIntent.setClass(getActivity(), TaskActivity.class);
                        break;
                    case 4:
                        mIntent.setClass(getActivity(), HelpPdActivity.class);
                        break;
                    case 5:
                        mIntent.setClass(getActivity(), HelpActivity.class);
                        break;
                    case 6:
                        mIntent.setClass(getActivity(), HelpActivity.class);
                        break;
                    case 7:
                        mIntent.setClass(getActivity(), BwjTaskActivity.class);
                        break;
                }
                startActivity(mIntent);
            }
        });
        getOrderListPost();
    }

    /**
     * Posts the stored token and current page. The reply comes back through httpCallBack under
     * request id 23, which must match the case there.
     */
    private void getOrderListPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(getActivity(), "token"));
        map.put("p", String.valueOf(page));
        post(23, "https://api.example/Order/being", map);
    }

    @Override
    protected void initEvent() {
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes refresh() treat the reply as the first page,
                // replacing data and updating the empty image.
                page = 1;
                getOrderListPost();

            }
        });
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                // The counter is raised before the request, so the reply is handled as a later
                // page. For example, page goes from 1 to 2 and refresh() takes the non-first-page
                // branch.
                page++;
                getOrderListPost();
            }
        });
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Stops the refresh spinner for every reply, successful or not and whatever its request
        // id.
        swView.setRefreshing(false);

        switch (requestId) {
            case 23:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    List<OnGoingBean> mInfoList = JsonUtil.fromJson(returnStr, new TypeReference<List<OnGoingBean>>() {
                    });
                    // A reply that fails to parse still reaches refresh, so on page 1 the empty
                    // image is shown.
                    if (mInfoList == null) {
                        refresh(null);
                        return;
                    }
                    refresh(mInfoList);
                } else {
                    // On failure the returned text itself is shown as the toast.
                    showToast(returnStr);
                }
                break;

        }

    }


    /**
     * On page 1, the empty image is shown when the list is null or empty and hidden otherwise, and
     * the adapter is called with a true flag. Later pages pass false and leave the empty image
     * alone.
     */
    private void refresh(List<OnGoingBean> mInfoList) {
        if (page == 1) {
            if(mInfoList == null || mInfoList.size()==0){
                noDataView.setVisibility(View.VISIBLE);
            }else{
                noDataView.setVisibility(View.GONE);
            }
            mAdapter.refreshDatas(mInfoList, true);
        } else {
            mAdapter.refreshDatas(mInfoList, false);
        }
    }

    @Subscribe
    public void onEvent(Bundle bundle) {
        // getBoolean yields false when the key is absent. Any Bundle posted on the default bus
        // reaches this method, but only one with "refresh" true reloads from page 1.
        boolean refresh = bundle.getBoolean("refresh");
        if (refresh) {
            page = 1;
            getOrderListPost();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view returned by the base class and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The EventBus registration stays until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the subscription lasts for the fragment's
        // whole life rather than its view's.
        EventBus.getDefault().unregister(this);
    }
}
