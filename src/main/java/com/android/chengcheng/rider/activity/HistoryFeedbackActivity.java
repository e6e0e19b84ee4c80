/*
 * Shows a vertical list of feedback history rows. initView inflates the layout and binds the
 * annotated views. initData then styles the shared title bar, fills the backing list with ten
 * entries that all carry the same image URL, and attaches a generic adapter that inflates
 * item_history_feedback for every entry. The row binder and the item click handler both leave the
 * rows exactly as inflated.
 */
package com.android.chengcheng.rider.activity;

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
import com.android.chengcheng.rider.bean.KeChengBean;
import com.android.chengcheng.rider.view.SwipRefreshViewCommon;

import java.util.ArrayList;
import java.util.List;

public class HistoryFeedbackActivity extends BaseActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;
    @BindView(R.id.empty_view)
    TextView emptyView;

    private int totalPage = 0, page = 1, timeSort = 0;
    private CommonRecyclerViewAdapter<KeChengBean> mAdapter;
    private List<KeChengBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because each binding looks up its id in
        // the inflated content and fails if that view is missing.
        setContentView(R.layout.activity_history_feedback);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("历史反馈");
        mBaseTitle.setLeftIcon(R.mipmap.white_back);
        mBaseTitle.setBgColor(R.color.baltic_sea);
        mBaseTitle.setTitleColor(R.color.white);
        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The ten entries go into mList before the adapter is built from it, so they are already
        // in place when the list is first laid out.
        for (int i=0;i<10;i++){
            KeChengBean mKeChengBean=new KeChengBean();
            mKeChengBean.setUrl("http://pic.ibaotu.com/spiders/542722-5a448adb455a6.jpg");
            mList.add(mKeChengBean);
        }
        mAdapter = new CommonRecyclerViewAdapter<KeChengBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, KeChengBean entity, int position) {

            }

            @Override
            public int getLayoutViewId(int viewType) {
                // One layout serves every view type, so all rows share the same structure.
                return R.layout.item_history_feedback;
            }
        };
        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    @Override
    protected void initEvent() {

    }
}
