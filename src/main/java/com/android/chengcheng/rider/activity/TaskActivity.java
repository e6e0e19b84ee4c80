/*
 * Task screen for one order. initView reads order_no and order_type from the launching intent and
 * posts request 19 for the order's details. httpCallBack parses the reply into one of two bean
 * shapes, chosen by order_type, and maps it into a single OrderDetailBean. Only then does it build
 * the two-page ViewPager, so the tabs stay empty until that reply succeeds. Each page fragment
 * gets the bean through its arguments, and activity results are passed down to every fragment,
 * including nested child fragments.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.BwmBean;
import com.android.chengcheng.rider.bean.BwsqBean;
import com.android.chengcheng.rider.bean.OrderDetailBean;
import com.android.chengcheng.rider.fragment.TaskDetailFragment;
import com.android.chengcheng.rider.fragment.TaskStatusFragment;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.palmble.baseframe.utils.SPHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskActivity extends BaseActivity {
    @BindView(R.id.tabs)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.back_view)
    ImageView backView;

    /**
     * The titles fix both the page count, two, and the page order: index 0 is the status page,
     * index 1 the detail page.
     */
    private String[] mTitles = {"任务状态", "任务详情"};
    /**
     * Defaults to 0 when the intent lacks the extra; only 1 picks the BwmBean shape, and any other
     * value picks BwsqBean.
     */
    private int order_type;
    private String order_no;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        // Both extras are read before the request because the request sends order_no and the
        // callback reads order_type.
        order_type = getIntent().getIntExtra("order_type", 0);
        order_no = getIntent().getStringExtra("order_no");
        getOrderDetailPost();
    }

    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<String, String>();
        // The token comes from stored preferences; order_no is sent as read and is null if the
        // intent had none.
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);

        // Request id 19 is the value httpCallBack matches to recognise this reply.
        post(19, "https://api.example/Order/orderInfo", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        // cancelProgressDialog runs for every reply, whatever its id or outcome.
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        switch (requestId) {
            case 19://详情
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // order_no and order_type come from the activity, not the reply, so the bean
                    // carries the values the screen was opened with.
                    OrderDetailBean mOrderDetailBean = new OrderDetailBean();
                    mOrderDetailBean.setOrder_no(order_no);
                    mOrderDetailBean.setOrder_type(order_type);

                    // Example: order_type 1 takes the start point from buy_address, buy_lat and
                    // buy_lon and the end point from address, lat and lon; order_type 2, or 0,
                    // takes the start from the send_ fields and the end from the get_ fields.
                    if (order_type == 1) {
                        BwmBean mBwmBean = JsonUtil.fromJson(returnStr, new TypeReference<BwmBean>() {
                        });
                        mOrderDetailBean.setStartAddress(mBwmBean.getOrder_info().getBuy_address());
                        mOrderDetailBean.setEndAddress(mBwmBean.getOrder_info().getAddress());
                        mOrderDetailBean.setStartLat(mBwmBean.getOrder_info().getBuy_lat());
                        mOrderDetailBean.setEndLat(mBwmBean.getOrder_info().getLat());
                        mOrderDetailBean.setStartLon(mBwmBean.getOrder_info().getBuy_lon());
                        mOrderDetailBean.setEndLon(mBwmBean.getOrder_info().getLon());
                        mOrderDetailBean.setDistance(mBwmBean.getOrder_info().getDistance());
                        mOrderDetailBean.setStartTime(mBwmBean.getOrder_info().getBuy_time());
                        mOrderDetailBean.setFlow_state(mBwmBean.getFlow_state());
                        // For type 1 the start phone is the top-level member_mobile, whereas the
                        // other branch takes send_mobile from order_info.
                        mOrderDetailBean.setPhone(mBwmBean.getMember_mobile());
                        mOrderDetailBean.setEndPhone(mBwmBean.getOrder_info().getMobile());
                        mOrderDetailBean.setIs_yuyue(mBwmBean.getIs_yuyue());
                        mOrderDetailBean.setJiedan_time(mBwmBean.getJiedan_time());
                        mOrderDetailBean.setRider_lat(mBwmBean.getRider_lat());
                        mOrderDetailBean.setRider_lon(mBwmBean.getRider_lon());
                        mOrderDetailBean.setStart_time(mBwmBean.getStart_time());
                    } else {
                        BwsqBean mBwsqBean = JsonUtil.fromJson(returnStr, new TypeReference<BwsqBean>() {
                        });
                        mOrderDetailBean.setStartAddress(mBwsqBean.getOrder_info().getSend_address());
                        mOrderDetailBean.setEndAddress(mBwsqBean.getOrder_info().getGet_address());
                        mOrderDetailBean.setStartLat(mBwsqBean.getOrder_info().getSend_lat());
                        mOrderDetailBean.setEndLat(mBwsqBean.getOrder_info().getGet_lat());
                        mOrderDetailBean.setStartLon(mBwsqBean.getOrder_info().getSend_lon());
                        mOrderDetailBean.setEndLon(mBwsqBean.getOrder_info().getGet_lon());
                        mOrderDetailBean.setDistance(mBwsqBean.getOrder_info().getDistance());
                        mOrderDetailBean.setStartTime(mBwsqBean.getOrder_info().getSend_get_time());
                        mOrderDetailBean.setFlow_state(mBwsqBean.getFlow_state());
                        mOrderDetailBean.setPhone(mBwsqBean.getOrder_info().getSend_mobile());
                        mOrderDetailBean.setEndPhone(mBwsqBean.getOrder_info().getGet_mobile());
                        mOrderDetailBean.setIs_yuyue(mBwsqBean.getIs_yuyue());
                        mOrderDetailBean.setJiedan_time(mBwsqBean.getJiedan_time());
                        mOrderDetailBean.setRider_lat(mBwsqBean.getRider_lat());
                        mOrderDetailBean.setRider_lon(mBwsqBean.getRider_lon());
                        mOrderDetailBean.setStart_time(mBwsqBean.getStart_time());
                    }

                    // Pages are built only after a successful reply; on failure the raw reply text
                    // is shown as a toast and the pager gets no adapter.
                    setViewPager(mOrderDetailBean);
                } else {
                    showToast(returnStr);
                }
                break;
            default:
        }
    }

    @Override
    protected void initData() {

    }


    private void setViewPager(final OrderDetailBean mOrderDetailBean) {
        // FragmentPagerAdapter calls getItem only when that page's fragment is not already held by
        // the fragment manager.
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                TaskStatusFragment fragment = new TaskStatusFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("OrderDetailBean", mOrderDetailBean);
                fragment.setArguments(bundle);

                TaskDetailFragment mTaskDetailFragment = new TaskDetailFragment();
                // The same Bundle is given to both fragments, so the detail fragment's arguments
                // hold the OrderDetailBean as well as order_no; both are built on each call and
                // only the one matching position is returned.
                bundle.putSerializable("order_no", order_no);
                mTaskDetailFragment.setArguments(bundle);
                return position == 0 ? fragment : mTaskDetailFragment;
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
        // Keeps the tab indicator in step when the page changes by swiping.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the status page.
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {
        // The back icon simply closes the screen.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Visits each fragment the activity's manager holds, skipping null entries.
        for (int indext = 0; indext < fragmentManager.getFragments().size(); indext++) {
            Fragment fragment = fragmentManager.getFragments().get(indext);
            if (fragment != null) {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Calls the fragment's handler directly, then recurses into its child manager, so nested
        // fragments at any depth get the same request and result codes.
        fragment.onActivityResult(requestCode, resultCode, data);//调用每个Fragment的onActivityResult
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (Fragment f : childFragment) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
    }
}
