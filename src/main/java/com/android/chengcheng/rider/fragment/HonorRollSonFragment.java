/*
 * Shows one ranking list in a pull-to-refresh RecyclerView. The fragment reads a "type" string
 * from its arguments, posts it with the stored token as request 38, parses the JSON reply into
 * HonorBean rows and hands them to the adapter. Swiping down resets page to 1 and posts again.
 * Rows 0 to 2 get a medal image and later rows a rank number, and each row's figure takes a unit
 * suffix chosen by type. Views are bound in onCreateView and released in onDestroyView.
 */
package com.android.chengcheng.rider.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewAdapter;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewHolder;
import com.android.chengcheng.rider.base.BaseFragment;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.HonorBean;
import com.android.chengcheng.rider.utils.GlideUtils;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.android.chengcheng.rider.view.SwipRefreshViewCommon;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;
import com.palmble.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 榜单里面的详情页面
 */

public class HonorRollSonFragment extends BaseFragment {
    /**
     * The ranking kind is sent to the server and also parsed as an integer when rows are drawn, so
     * it must hold a number.
     */
    private String type;
    private List<HonorBean> mList = new ArrayList<>();//数据

    private CommonRecyclerViewAdapter<HonorBean> mAdapter;
    /**
     * page is only ever set to 1 in this class, so every response takes the first-page branch of
     * refresh.
     */
    private int page = 1;
    private int totalPage = 0;

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;
    Unbinder unbinder;

    @Override
    protected View initView(LayoutInflater inflater) {

        View v = inflater.inflate(R.layout.fragment_recylerview, null);
        // Requires an arguments Bundle; with none, this call throws NullPointerException.
        type = getArguments().getString("type");
        return v;
    }

    @Override
    protected void initData() {


        // The request goes out before the adapter is built, so getlistPost skips its adapter reset
        // on this first call because mAdapter is still null.
        getlistPost();
        rvView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonRecyclerViewAdapter<HonorBean>(mContext, mList) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_honor_roll;
            }

            @Override
            public void convert(final CommonRecyclerViewHolder holder, final HonorBean entity, int position) {
                if (entity != null) {
                    ImageView levelImageView = holder.getView(R.id.level_iamgeview);
                    TextView mPositionView = holder.getView(R.id.position_view);
                    //设置标签的背景
                    switch (position) {
                        case 0:
                            levelImageView.setBackgroundResource(R.mipmap.one);
                            levelImageView.setVisibility(View.VISIBLE);
                            mPositionView.setVisibility(View.GONE);
                            break;
                        case 1:
                            levelImageView.setBackgroundResource(R.mipmap.two);
                            levelImageView.setVisibility(View.VISIBLE);
                            mPositionView.setVisibility(View.GONE);
                            break;
                        case 2:
                            levelImageView.setBackgroundResource(R.mipmap.three);
                            levelImageView.setVisibility(View.VISIBLE);
                            mPositionView.setVisibility(View.GONE);
                            break;
                        default:
                            levelImageView.setVisibility(View.GONE);
                            mPositionView.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Numeric addition runs before string concatenation, so position 4 gives 4 + 1
                    // = 5 and then "5". The text is set even when the number view is hidden.
                    holder.setText(R.id.position_view, position + 1 + "");
                    CircleImageView mCircleImageView=holder.getView(R.id.head_view);
                    GlideUtils.loadHeadImage(HonorRollSonFragment.this.getContext(),entity.getAvater_url(),mCircleImageView);
                    holder.setText(R.id.name_view, entity.getTrue_name());
                    holder.setText(R.id.phone_view, entity.getRider_no());
                    holder.setText(R.id.level_view, entity.getLevel());
                    // Throws NumberFormatException if type is not an integer. Type 1 appends a
                    // unit for orders, 3 one for people and 4 one for yuan; any other value sets
                    // no text on pricie_view.
                    switch (Integer.parseInt(HonorRollSonFragment.this.type)) {
                        case 1:
                            //送餐量
                            holder.setText(R.id.pricie_view, entity.getNum_money() + "单");
                            break;
                        case 3:
                            //新骑手数量
                            holder.setText(R.id.pricie_view, entity.getNum_money() + "人");
                            break;
                        case 4:
                            holder.setText(R.id.pricie_view, entity.getNum_money() + "元");
                            break;
                    }
                }

            }
        };
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getlistPost();
            }
        });
    }


    /**
     * 获取成就排行榜
     */
    public void getlistPost() {
        if (page == 1 && mAdapter != null) {
            mAdapter.loadMoreComplete(false);
        }

        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("token", SPHelper.getString(getContext(), "token"));
        // 38 is the request id that httpCallBack switches on to recognise this reply.
        post(38, "https://api.example/Rider/honor", map);
    }

    /**
     * 请求之后的结果
     */
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // The refresh spinner is stopped for every response, whatever its id or result, before the
        // id is checked.
        swView.setRefreshing(false);
        switch (requestId) {
            case 38:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    //获取榜单
                    List<HonorBean> mHonorBeanList=JsonUtil.fromJson(returnStr,new TypeReference<List<HonorBean>>(){});
                    // A null parse result is still forwarded, so the adapter receives null rather
                    // than an empty list.
                    if (null == mHonorBeanList) {
                        refresh(null);
                        return;
                    }
                    refresh(mHonorBeanList);
                } else {
                    showToast(returnStr);
                }
                break;
                default:
                    break;
        }

    }

    /**
     * 刷新列表
     */
    private void refresh(List<HonorBean> mInfoList) {
        // Page 1 passes true to refreshDatas and any later page passes false.
        if (page == 1) {
            mAdapter.refreshDatas(mInfoList, true);
        } else {
            mAdapter.refreshDatas(mInfoList, false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has built the root view; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base teardown. A second unbind on the same binding
        // throws.
        unbinder.unbind();
    }
}
