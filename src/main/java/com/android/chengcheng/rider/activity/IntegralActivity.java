/*
 * Shows the rider's points total and a paged list of point entries. initData posts for page 1 and
 * builds the list adapter. initEvent adds load-more, which advances page and posts again, and
 * opens the points rules page. Every list request uses request id 31; httpCallBack parses the
 * reply, sets the total, records the page count and passes the entries to refresh. page is the
 * state tying these together: it is raised before a later-page request and lowered again when that
 * request fails.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewAdapter;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewHolder;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.IntegralBean;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;
import com.palmble.baseframe.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralActivity extends BaseActivity {
    @BindView(R.id.score_desc_view)
    TextView scoreDescView;
    @BindView(R.id.score_view)
    TextView scoreView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    /**
     * page is the 1-based page sent as "p". totalPage is the page_num from the last successful
     * reply.
     */
    private int totalPage = 0, page = 1;
    private CommonRecyclerViewAdapter<IntegralBean.ListBean> mAdapter;
    private List<IntegralBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("积分");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);

        //获取列表
        getlistPost();
        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        mAdapter = new CommonRecyclerViewAdapter<IntegralBean.ListBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, IntegralBean.ListBean entity, int position) {
                if (entity!=null){
                    holder.setText(R.id.score_view,entity.getPoint());
                    holder.setText(R.id.type_view,entity.getReason());
                    // create_time is a seconds string. The cast applies to the parsed double
                    // before the multiply, so "1500000000.5" becomes 1500000000 and then
                    // 1500000000000 ms.
                    holder.setText(R.id.date_view,"获得时间"+TimeUtil.format((long) Double.parseDouble(entity.getCreate_time()) * 1000L,  "yyyy年MM月dd日"));
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_integral;
            }
        };
        // Load-more is switched on here; its listener is attached in initEvent.
        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        //上拉加载
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                // The page is advanced before posting, and httpCallBack steps it back if that
                // request fails.
                page++;
                getlistPost();
            }
        });

        scoreDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntegralActivity.this,TextNomalWebViewActivity.class)
                        .putExtra("mark","jifen_rider"));
            }
        });
    }

    /**
     * 获取积分列表
     */
    public void getlistPost() {
        // The null check covers the first call from initData, which runs before the adapter is
        // created.
        if (page == 1&&mAdapter!=null) {
            mAdapter.loadMoreComplete(false);
        }
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("p", String.valueOf(page));
        // Request id 31 is the key that httpCallBack switches on.
        post(31, "https://api.sample-host.example/Rider/points",map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Closes the dialog opened in getlistPost, on success and failure alike.
        cancelProgressDialog();
        switch (requestId) {
            case 31:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    IntegralBean mIntegralBean = JsonUtil.fromJson(returnStr,new TypeReference<IntegralBean>() {});
                    if (mIntegralBean == null) {
                        // A reply that yields no bean still goes through refresh, with null as the
                        // list.
                        refresh(null);
                        return;
                    }
                    //显示头部
                    scoreView.setText(mIntegralBean.getSum()+"分");
                    totalPage = mIntegralBean.getPage_num();
                    List<IntegralBean.ListBean> mInfoList = mIntegralBean.getList();
                    // Pages past the last contribute nothing. For example, with page_num 3 and
                    // page 4, the returned entries are cleared before refresh.
                    if (page > totalPage){
                        mInfoList.clear();
                    }
                    refresh(mInfoList);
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

    private void refresh(List<IntegralBean.ListBean> mInfoList) {
        // true is passed only for page 1, so the adapter can tell a first page from a later one.
        if (page==1){
            mAdapter.refreshDatas(mInfoList,true);
        }else {
            mAdapter.refreshDatas(mInfoList,false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
