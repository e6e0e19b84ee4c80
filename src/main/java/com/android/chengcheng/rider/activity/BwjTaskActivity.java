/*
 * Loads one order by its number and shows it in two swipeable tabs. The first tab receives the
 * whole parsed order; the second receives only the order number. initData sends the detail
 * request, and the pager is built only when a successful reply parses, so the screen stays empty
 * until then. Activity results are passed to every attached fragment, nested ones included.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.BwjBean;
import com.android.chengcheng.rider.fragment.BwjTaskStatusFragment;
import com.android.chengcheng.rider.fragment.TaskDetailFragment;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.palmble.baseframe.utils.SPHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Task screen of a send-parcel order (type 7): its status and its details, as two tabs.
 */
public class BwjTaskActivity extends BaseActivity {
    /**
     * Looked up by hand in initView, so all three are null until initView has run.
     */
    SlidingTabLayout tabLayout;
    ViewPager viewpager;
    ImageView backView;

    /**
     * Its length sets the page count. Adding a tab means adding a title here and a branch in
     * getItem.
     */
    private String[] mTitles = {"任务状态", "任务详情"};
    private String order_no;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_task);
        tabLayout = findViewById(R.id.tabs);
        viewpager = findViewById(R.id.viewpager);
        backView = findViewById(R.id.back_view);
    }

    @Override
    protected void initData() {
        order_no = getIntent().getStringExtra("order_no");
        getOrderDetailPost();
    }

    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        // Request id 19 is how httpCallBack recognises this reply.
        post(19, "https://api.example/Order/orderInfo", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 19://详情
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    BwjBean mBwjBean = JsonUtil.fromJson(returnStr, new TypeReference<BwjBean>() {
                    });
                    // A reply that parses to null leaves the pager unset and shows no message.
                    if (mBwjBean != null) {
                        setViewPager(mBwjBean);
                    }
                } else {
                    showToast(returnStr);
                }
                break;
            default:
        }
    }

    private void setViewPager(final BwjBean mBwjBean) {
        // FragmentPagerAdapter calls getItem only for positions that have no fragment yet. Each
        // tab's arguments are therefore fixed when that tab is first created.
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                if (position == 0) {
                    BwjTaskStatusFragment fragment = new BwjTaskStatusFragment();
                    // The whole order is passed as a Serializable, so BwjBean must stay
                    // serializable.
                    bundle.putSerializable("BwjBean", mBwjBean);
                    fragment.setArguments(bundle);
                    return fragment;
                }
                // Every position other than 0 gets the detail tab; with two titles, that is only
                // position 1.
                TaskDetailFragment mTaskDetailFragment = new TaskDetailFragment();
                bundle.putString("order_no", order_no);
                mTaskDetailFragment.setArguments(bundle);
                return mTaskDetailFragment;
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };

        viewpager.setAdapter(mFragmentPagerAdapter);
        tabLayout.setViewPager(viewpager);
    }

    @Override
    protected void initEvent() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // The camera of BwjTaskStatusFragment is started for the activity, so its result comes here.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // getFragments can contain null slots, so those are skipped.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null) {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Depth-first: a fragment gets the result before its own children do. Every fragment sees
     * every result and must filter by requestCode itself.
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        for (Fragment f : childFragment) {
            if (f != null) {
                handleResult(f, requestCode, resultCode, data);
            }
        }
    }
}
