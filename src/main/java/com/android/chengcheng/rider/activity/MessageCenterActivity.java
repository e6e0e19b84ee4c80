/*
 * Shows the rider's message list as a paged list with pull-to-refresh and load-more. A swipe
 * refresh resets `page` to 1, and a load-more increments it; both then call getlistPost, which
 * posts request 44 for that page. httpCallBack parses the reply and hands the page's items to
 * refresh. refresh replaces the adapter's data on page 1, toggles the empty view, and passes later
 * pages with `false`. Back, whether from the title icon or the hardware key, closes the screen and
 * may open WelcomeActivity.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewAdapter;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewHolder;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.MessageBean;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.android.chengcheng.rider.view.SwipRefreshViewCommon;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;
import com.palmble.baseframe.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.empty_view)
    TextView emptyView;

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;

    /**
     * Page count last reported by the server; it stays 0 until the first successful reply.
     */
    private int totalPage = 0;
    /**
     * 1-based page number sent as "p"; refresh resets it, load-more increments it, and a failed
     * load-more decrements it.
     */
    private int page = 1;

    /**
     * Backing list handed to the adapter at construction; later pages reach it only through
     * refreshDatas.
     */
    private List<MessageBean.ListBean> mList = new ArrayList<>();

    private CommonRecyclerViewAdapter<MessageBean.ListBean> mAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("消息列表");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // The first request is sent before mAdapter is built, which is why getlistPost checks
        // mAdapter for null.
        getlistPost();
        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new CommonRecyclerViewAdapter<MessageBean.ListBean>(getApplicationContext(), mList) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_message_center;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, MessageBean.ListBean entity, int position) {
                TextView titleView = holder.getView(R.id.title_view);
                if (entity != null) {
                    // The title is shown only when the entry's type is non-empty, even though the
                    // text comes from getTitle.
                    if (!TextUtils.isEmpty(entity.getType())) {
                        titleView.setText(entity.getTitle());
                    } else {
                        titleView.setText("");
                    }
                    holder.setText(R.id.content_view, entity.getContent());
                    // create_time must be a decimal count of seconds, scaled to milliseconds for
                    // formatting; e.g. "1500000000" becomes 1500000000000 ms, then shown as hours
                    // and minutes only.
                    holder.setText(R.id.date_view, TimeUtil.format(Long.parseLong(entity.getCreate_time()) * 1000, "HH:mm"));
                }
            }
        };
        // Turns on the adapter's load-more, whose listener is attached in initEvent once mAdapter
        // exists.
        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from the first page.
                page = 1;
                getlistPost();
            }
        });
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                // The page is advanced before the request, so the reply handler sees the page it
                // asked for.
                page++;
                getlistPost();
            }
        });
    }

    //获取数据
    public void getlistPost() {
        // Before a first-page request the adapter's load-more is completed with false; on the very
        // first call the adapter does not exist yet and this is skipped.
        if (page == 1 && mAdapter != null) {
            mAdapter.loadMoreComplete(false);
        }
        showProgressDialog("");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("p", String.valueOf(page));
        // 44 is the request id matched in httpCallBack; the token and page go as form fields.
        post(44, "https://api.example/Rider/message", map);
    }

    //数据的回调
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // The progress dialog and the refresh spinner are stopped for every reply, whatever its id
        // or code.
        cancelProgressDialog();
        swView.setRefreshing(false);
        switch (requestId) {
            case 44:
                // 900 is the success code. Any other code shows returnStr (the server's msg) as a toast.
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    MessageBean mMessageBean = JsonUtil.fromJson(returnStr, new TypeReference<MessageBean>() {
                    });
                    // Unparseable JSON is treated as an empty result, which shows the empty view
                    // when on page 1.
                    if (mMessageBean == null) {
                        refresh(null);
                        return;
                    }
                    totalPage = mMessageBean.getPage_num();
                    List<MessageBean.ListBean> mInfoList = mMessageBean.getList();
                    // Asking past the last page yields no items; e.g. with page_num 3 and page 4,
                    // the list is cleared, so nothing is appended.
                    if (page > totalPage) {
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

    /**
     * A null or empty list on page 1 shows the empty view; page 1 calls refreshDatas with true,
     * and later pages call it with false.
     */
    private void refresh(List<MessageBean.ListBean> mInfoList) {
        if (page == 1) {
            if (mInfoList != null && mInfoList.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            mAdapter.refreshDatas(mInfoList, true);
        } else {
            mAdapter.refreshDatas(mInfoList, false);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                // Closes the screen; if MainActivity.mInstance is null it also starts
                // WelcomeActivity.
                if (MainActivity.mInstance == null) {
                    startActivity(new Intent(MessageCenterActivity.this, WelcomeActivity.class));
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the key-down event of Back, with the same navigation as the title's left
        // icon; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            if (MainActivity.mInstance == null) {
                startActivity(new Intent(MessageCenterActivity.this, WelcomeActivity.class));
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
