/*
 * Runs the rider's order screen. A location client reports a fix every 5 seconds, and each valid
 * fix is saved under "lat"/"long" and posted to the server. The first fix also builds the two-tab
 * pager of waiting and ongoing orders. Each return to the foreground requests rider info, caches
 * the fields in SPHelper and asks the side dialog to refresh. Tapping the my view shows that
 * dialog and shifts the order view right, and the dialog's item callback shifts it back. A right
 * fling on the bottom view, or confirming the back-key dialog, sends the clock-off request, and
 * its success closes the screen.
 */
package com.android.chengcheng.rider.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.LoginBean;
import com.android.chengcheng.rider.fragment.OngoingFragment;
import com.android.chengcheng.rider.fragment.WaitFragment;
import com.android.chengcheng.rider.utils.ScreenUtils;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.android.chengcheng.rider.view.MyDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fasterxml.jackson.core.type.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.palmble.baseframe.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the dialog's item-click callback so that a click inside the dialog can undo the order
 * view shift through setScroll.
 */
public class OrderActivity extends BaseActivity implements MyDialog.OnMyItemClickListener {
    @BindView(R.id.tabs)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab titles for waiting and in-progress orders; the array length (2) is the pager's page
     * count and each index is the title of the matching page.
     */
    private String[] mTitles = {"待接单", "进行中"};
    @BindView(R.id.message_view)
    RelativeLayout messageView;
    @BindView(R.id.order_view)
    RelativeLayout orderView;
    @BindView(R.id.bottom_view)
    TextView bottomView;
    private GestureDetector mDetector;
    /**
     * Minimum travel in pixels along one axis for a fling to count as a swipe; for example, a
     * fling from x=100 to x=190 moves 90 > 80 and counts as rightward.
     */
    private float FLIP_DISTANCE = 80;
    /**
     * Latest accepted fix from the location listener; putLatPost sends these, so they hold 0.0
     * until the first valid fix arrives.
     */
    private double newLat;
    private double newLon;
    //定义LocationClient类
    private LocationClient mLocationClient = null;
    private final List<String> permissionsList = new ArrayList<>();
    /**
     * Cleared by the first valid fix so the pager is built once, not again on every 5-second
     * update.
     */
    private boolean isFirst = true;
    private MyDialog mMyDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Only onFling acts; every other callback returns false or does nothing.
        mDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            public boolean onSingleTapUp(MotionEvent ev) {
                return false;
            }

            public void onShowPress(MotionEvent ev) {
            }

            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            public void onLongPress(MotionEvent ev) {
            }

            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Axes are tested in the order left, right, up, down, so a diagonal fling past the
                // threshold on both axes counts as horizontal. From (100,100) to (250,300) the x
                // gain is 150 > 80, so it is a right swipe and clocks off.
                if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向左滑...");
                } else if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
                    // 向右滑动超过设定距离时收工
                    Log.i("MYTAG", "向右滑...");
                    riderOffPost();
                } else if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向上滑...");
                } else if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向下滑...");
                } else {
                    Log.d("TAG", e2.getX() + " " + e2.getY());
                    // Returning false reports the fling as not consumed when no axis moved past
                    // the threshold.
                    return false;
                }
                return true;
            }

            public boolean onDown(MotionEvent ev) {
                return false;
            }
        });
        //初始化权限
        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        getPersimmions();
        initMap();
        mMyDialog = new MyDialog(this);
        mMyDialog.setOnMyItemClickListener(this);
    }

    @Override
    public void onMyItemClick() {
        setScroll();
    }

    private void initMap() {
        //1.声明LocationClient
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(mListener);

        initLocation();

        mLocationClient.start();
    }

    //定位结果回调
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location or a server-error type is dropped entirely: the coordinates keep
            // their previous values and nothing is posted.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                newLat = location.getLatitude();
                newLon = location.getLongitude();
                // Persisted as strings, so the value read back under "lat" or "long" is the
                // decimal text of the last accepted fix.
                SPHelper.setString(OrderActivity.this, "lat", String.valueOf(newLat));
                SPHelper.setString(OrderActivity.this, "long", String.valueOf(newLon));
                Log.e("推送消息", "-----" + location.getAddrStr());
                // Each accepted fix posts again, so with the 5000 ms scan span the server gets
                // about one update every five seconds while the client runs.
                putLatPost();
                if (isFirst) {
                    isFirst = false;
                    // The pager waits for the first fix, so the order tabs stay empty until a
                    // location arrives.
                    setViewPager();
                }
            }
        }
    };

    /**
     * 位置信息设置
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度

        option.setCoorType("bd09ll");

        //可选，设置返回经纬度坐标类型，默认为gcj02;
        // gcj02：国家测绘局标准
        // bd09ll：百度经纬度标准
        // bd09：百度墨卡托、

        int span = 5000;
        option.setScanSpan(span);
        // 可选，设置发起定位请求的间隔；int类型，单位ms；默认单次定位
        //如果设置非0，需设置1000ms以上才有效

        option.setIsNeedAddress(true);
        //需要地址信息

        option.setOpenGps(true);
        //可选，设置是否使用gps，默认false
        //使用高精度和仅设备定位模式的时候有效

        option.setLocationNotify(true);
        //可选，设置是否当gps有效时按照1S/1次频率输出GPS结果，默认false

        option.setIsNeedLocationDescribe(true);
        //需要位置描述信息

        option.setIsNeedLocationPoiList(true);
        //需要周边POI信息

        option.setIgnoreKillProcess(false);
        //stop的时候杀死定位服务进程

        option.SetIgnoreCacheException(false);
        //可选，是否收集Crash信息，默认收集，即参数为false

        option.setEnableSimulateGps(false);
        //不使用模拟GPS定位数据

        mLocationClient.setLocOption(option);
    }

    /**
     * Sends the position with the token and the "phone" value cached by the last rider-info reply.
     * The reply carries id 14 and falls to the default branch of httpCallBack.
     */
    private void putLatPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(OrderActivity.this, "token"));
        map.put("mobile", SPHelper.getString(OrderActivity.this, "phone"));
        map.put("lat", newLat + "");
        map.put("lon", newLon + "");
        post(14, "https://api.example/RiderRedis/put", map);
    }

    private void setViewPager() {
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Both fragments are built on every call and share one bundle whose "type" is the
                // position. Page 0 returns the waiting fragment and any other index returns the
                // ongoing one.
                WaitFragment waitFragment = new WaitFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", position);
                waitFragment.setArguments(bundle);
                OngoingFragment mOngoingFragment = new OngoingFragment();
                mOngoingFragment.setArguments(bundle);
                switch (position) {
                    case 0:
                        return waitFragment;
                    default:
                        return mOngoingFragment;
                }
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            /**
             * 此方法可以动态设置标题
             */
            @Override
            public CharSequence getPageTitle(int position) {
                // position stays within 0..1 because getCount returns mTitles.length.
                return mTitles[position];
            }
        };
        viewpager.setAdapter(mFragmentPagerAdapter);
        // The tab layout is bound after the adapter is set so it can take its tab titles from the
        // adapter.
        tabLayout.setViewPager(viewpager);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step when the page changes by swiping.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderActivity.this, MessageCenterActivity.class));
            }
        });
        bottomView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the bottom view go to the gesture detector, whose onFling turns a
                // right swipe into a clock-off request.
                return mDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Computed when the instance is created as two thirds of the screen width; a 1080 px screen
     * gives a 720 px shift.
     */
    private int scrollX = ScreenUtils.getScreenWidth() * 2 / 3;
    private boolean isScroll = false;

    @OnClick({R.id.my_view, R.id.mask_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_view:
                mMyDialog.show();
                // Scrolling to a negative x moves the order view's content right by scrollX.
                // isScroll records the shift so setScroll only undoes a real one.
                orderView.scrollTo(-scrollX, 0);
                isScroll = true;
                break;
            // Clicks on mask_view land here and do nothing.
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes rider info every time the screen returns to the foreground, which also
        // refreshes the "phone" value that putLatPost reads.
        getRiderInfoPost();
    }

    /**
     * 获取骑手信息
     */
    private void getRiderInfoPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(11, "https://api.example/Rider/riderInfo", map);
    }

    /**
     * 收工
     */
    private void riderOffPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(12, "https://api.example/Rider/off", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 11:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // A null bean leaves the cached values untouched and the dialog unrefreshed.
                    LoginBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {
                    });
                    if (mBean != null) {
                        SPHelper.setString(OrderActivity.this, "id", mBean.getRider_id());
                        // The mobile number is stored under "phone", the key putLatPost sends as
                        // "mobile".
                        SPHelper.setString(OrderActivity.this, "phone", mBean.getMobile());
                        SPHelper.setString(OrderActivity.this, "rider_no", mBean.getRider_no());
                        SPHelper.setString(OrderActivity.this, "nick_name", mBean.getTrue_name());
                        SPHelper.setString(OrderActivity.this, "income", mBean.getIncome());
                        SPHelper.setString(OrderActivity.this, "point", mBean.getPoint());
                        SPHelper.setString(OrderActivity.this, "head_iamge", mBean.getAvatar_url());
                        SPHelper.setString(OrderActivity.this, "ali", mBean.getZhifubao_no());
                        SPHelper.setString(OrderActivity.this, "driving_license", mBean.getDriving_license());
                        SPHelper.setString(OrderActivity.this, "level", mBean.getLevel());
                        mMyDialog.setInfo();
                    }
                } else {
                    // On failure the raw reply string is shown.
                    showToast(returnStr);
                }
                break;
            case 12:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // Clears "is_working" to an empty string, then closes this screen.
                    // MainActivity is started only when its static mInstance is null.
                    SPHelper.setString(OrderActivity.this, "is_working", "");
                    finish();
                    if (MainActivity.mInstance == null) {
                        startActivity(new Intent(OrderActivity.this, MainActivity.class));
                    }
                } else {
                    // Any non-success code shows a message that an ongoing order blocks clocking
                    // off.
                    showToast("当前有进行中的订单，不能收工哦～");
                }
                break;
            default:
                break;
        }
    }

    private void setScroll() {
        // Does nothing unless onViewClicked shifted the view, so repeated dialog clicks have no
        // further effect.
        if (isScroll) {
            orderView.scrollTo(0, 0);
            isScroll = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        //停止定位
        mLocationClient.unRegisterLocationListener(mListener);
        mLocationClient.stop();
        super.onDestroy();
    }

    /**
     * 收工确认
     */
    private void closeDialog() {
        // Builds a fresh confirmation dialog from the logout layout on each back press, with a
        // title asking whether to clock off.
        View popupView = getLayoutInflater().inflate(R.layout.layout_logout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        final AlertDialog dialog = builder.setView(popupView).create();
        TextView mTitleTextView = popupView.findViewById(R.id.title_view);
        TextView mCancelTextView = popupView.findViewById(R.id.cancle_view);
        TextView mSureTextView = popupView.findViewById(R.id.sure_view);
        mTitleTextView.setText("是否要收工？");
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mSureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirm dismisses first, then sends the clock-off request; its reply (id 12)
                // decides whether the screen closes.
                riderOffPost();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // A back key-down never reaches the base class. Within this class only a successful
        // clock-off calls finish().
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeDialog();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
