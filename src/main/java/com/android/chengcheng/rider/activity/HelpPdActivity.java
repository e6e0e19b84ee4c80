/*
 * Runs one queuing task for an order: it loads the order by the number passed in the intent, shows
 * its address, scheduled time, queue length and remark, and moves the order through flow states 0
 * to 6 with server posts. Each request goes through the base class's post with a numeric id (19
 * details, 25 flow state, 27 send code, 28 check code), and httpCallBack handles the reply,
 * changing flowState and calling setStatus to redraw the button and hint. Before a flow-state or
 * code post, flowState is incremented, and it is decremented again if that post fails. A Baidu
 * location client centres the map on the queue location and draws its marker once both the first
 * location fix and the order details have arrived, in either order. In state 4 a Handler-driven
 * runnable advances an elapsed-time counter every second until isPause is set.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.BwpdBean;
import com.android.chengcheng.rider.utils.AppUtils;
import com.android.chengcheng.rider.utils.AtyUtils;
import com.android.chengcheng.rider.utils.Utils;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.android.chengcheng.rider.view.CheckCodeDialog;
import com.android.chengcheng.rider.view.CompleteDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;
import com.palmble.baseframe.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the check-code dialog's listener, so both sending and verifying the
 * completion code come back through onCheckCodeItemClick.
 */
public class HelpPdActivity extends BaseActivity implements CheckCodeDialog.OnCheckCodeItemClickListener {

    @BindView(R.id.address_view)
    TextView addressView;
    @BindView(R.id.base_cost_view)
    RelativeLayout baseCostView;
    @BindView(R.id.time_view)
    TextView timeView;
    @BindView(R.id.remark_view)
    TextView remarkView;
    @BindView(R.id.call_view)
    ImageView callView;
    @BindView(R.id.m_map_view)
    TextureMapView mMapView;
    @BindView(R.id.start_view)
    TextView startView;
    @BindView(R.id.location_view)
    RelativeLayout locationView;
    @BindView(R.id.top_toast_view)
    TextView topToastView;
    @BindView(R.id.day_view)
    TextView dayView;
    @BindView(R.id.hour_view)
    TextView hourView;
    @BindView(R.id.minute_view)
    TextView minuteView;
    @BindView(R.id.seconds_view)
    TextView secondsView;
    @BindView(R.id.show_time_view)
    LinearLayout showTimeView;

    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient = null;
    private MyLocationConfiguration.LocationMode currentMode;
    private BitmapDescriptor currentMarker = null;
    /**
     * Becomes true on the first accepted location fix, even when the order details are not loaded
     * yet; httpCallBack reads it to decide whether it must draw the marker itself.
     */
    private boolean isFirstLocation = false;
    /**
     * Queue location taken from the order details; it is used to centre the map, to place the
     * marker, and as the destination passed to LocationActivity.
     */
    private double endLat;
    private double endLon;
    /**
     * Read from the intent extra in initData and sent with every post.
     */
    private String order_no;
    //订单流程状态
    private int flowState = 0;
    private BwpdBean mBwpdBean;
    private CheckCodeDialog mCheckCodeDialog;
    private CompleteDialog mCompleteDialog;
    /**
     * Built once from the day, hour and minute parts of the order; it stays empty when all three
     * are blank or zero.
     */
    private String costTime = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("排队任务");
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setRightText("订单详情");
        mBaseTitle.setSildeTextColor(R.color.black_normal);
        // Must be read before getOrderDetailPost, because that request sends it.
        order_no = getIntent().getStringExtra("order_no");
        getOrderDetailPost();
        getPersimmions();
        initMap();
        mCheckCodeDialog = new CheckCodeDialog(this);
        mCheckCodeDialog.setOnCheckCodeItemClickListener(this);

        mCompleteDialog = new CompleteDialog(this);
    }

    @Override
    public void onCheckCodeItemClick(String code) {
        //触发发送验证码  或者 点击发送触发验证码验证
        if (!TextUtils.isEmpty(code)) {
            checkCodePost(code);
        }  else {
            sendCodePost();
        }
    }


    // 查询订单详情
    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        // The reply arrives in httpCallBack under id 19.
        post(19, "https://orders.example/Order/orderInfo", map);
    }

    // 订单流程状态
    private void setOrderFlowStatePost() {
        // Incremented before posting so the request carries the next state; for example 2 posts
        // "3". Case 25 of httpCallBack undoes this if the post fails.
        flowState++;
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        map.put("flow_state", String.valueOf(flowState));
        post(25, "https://orders.example/Order/flowState", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Runs for every reply, success or failure, before the request id is checked.
        cancelProgressDialog();
        switch (requestId) {
            case 19:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    mBwpdBean = JsonUtil.fromJson(returnStr, new TypeReference<BwpdBean>() {
                    });
                    BwpdBean.OrderInfoBean mOrderInfoBean = mBwpdBean.getOrder_info();

                    endLat = mBwpdBean.getOrder_info().getLat();
                    endLon = mBwpdBean.getOrder_info().getLon();

                    //待抢单状态显示精确地址
                    mBwpdBean.getOrder_info().setAddress(AppUtils.getDetailAddress(mBwpdBean.getOrder_info().getAddress()));
                    addressView.setText(mBwpdBean.getOrder_info().getAddress());

                    // Each part is added only if it is non-blank and above zero; for example day
                    // "0", hour "2", minute "30" gives "2小时30分钟". Integer.parseInt throws on text
                    // that is not a number.
                    if (!TextUtils.isEmpty(mOrderInfoBean.getDay()) && Integer.parseInt(mOrderInfoBean.getDay()) > 0) {
                        costTime = costTime + Integer.parseInt(mOrderInfoBean.getDay()) + "天";
                    }
                    if (!TextUtils.isEmpty(mOrderInfoBean.getHour()) && Integer.parseInt(mOrderInfoBean.getHour()) > 0) {
                        costTime  = costTime + Integer.parseInt(mOrderInfoBean.getHour()) + "小时";
                    }
                    if (!TextUtils.isEmpty(mOrderInfoBean.getMinute()) && Integer.parseInt(mOrderInfoBean.getMinute()) > 0) {
                        costTime  = costTime + Integer.parseInt(mOrderInfoBean.getMinute()) + "分钟";
                    }
                    // list_time is parsed as a double of seconds, cast to long (dropping any
                    // fraction) and then multiplied by 1000 to get milliseconds; for example
                    // "90.7" becomes 90000 ms.
                    timeView.setText(TimeUtil.format((long) (Double.parseDouble(mBwpdBean.getOrder_info().getList_time())) * 1000, "yyyy-MM-dd HH:mm") + ",排队" + costTime);
                    remarkView.setText(mBwpdBean.getOrder_info().getContent());

                    // The server's state replaces any local value before the screen is redrawn.
                    flowState = mBwpdBean.getFlow_state();
                    setStatus();
                    // Draws the marker only if the first location fix came earlier; otherwise the
                    // location listener draws it when its first fix arrives.
                    if (isFirstLocation) setLineView();
                } else {
                    showToast(returnStr);
                }
                break;
            case 25:
                // On success only a redraw is needed, because setOrderFlowStatePost already
                // advanced flowState.
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    setStatus();
                } else {
                    flowState--;
                    showToast(returnStr);
                }
                break;
            case 27:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // The code has been sent, so the dialog opens for the rider to enter it.
                    mCheckCodeDialog.show();
                } else {
                    showToast(returnStr);
                }
                break;
            case 28:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // Swaps the code dialog for the completion dialog, passing the order number
                    // and the raw reply, then posts a Bundle with refresh=true on the default
                    // EventBus for any subscriber.
                    mCheckCodeDialog.dismiss();
                    mCompleteDialog.show();
                    mCompleteDialog.setInfo(order_no, returnStr);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refresh", true);
                    EventBus.getDefault().post(bundle);
                } else {
                    showToast(returnStr);
                    // Undoes the increment that checkCodePost made before verifying.
                    flowState--;
                }
                break;
        }
    }

    /**
     * Maps flowState to the start button text and the top hint; states 3 to 5 also show the timer
     * panel, and any value outside 0 to 6 changes nothing.
     */
    private void setStatus() {
        switch (flowState) {
            case 0:
                //0未开始
                startView.setText("现在出发");
                topToastView.setText("请在抢单后10分钟内与客户联系");
                break;
            case 1:
                //1在途中
                startView.setText("现在出发");
                topToastView.setText("请在抢单后10分钟内与客户联系");
                break;
            case 2:
                startView.setText("已到达排队地点");
                topToastView.setText("请立即前往排队地址，排队时长" + costTime);
                break;
            case 3:
                //3任务开始
                startView.setText("开始计时");
                topToastView.setText("开始排队前，请先点击计时按钮");
                showTimeView.setVisibility(View.VISIBLE);
                break;
            case 4:
                startView.setText("结束排队");
                topToastView.setText("如排队超出等待时间，请主动与客户联系，确认是否需要继续排队");
                showTimeView.setVisibility(View.VISIBLE);
                long currentTime = System.currentTimeMillis();
                // Example: jiedan_time "100" with the clock at 160000 ms gives 60000 ms already
                // queued, and the first tick then shows 61 seconds; when it is blank or "0",
                // counting continues from the current elapsedMillis.
                if (!TextUtils.isEmpty(mBwpdBean.getJiedan_time()) && !"0".equals(mBwpdBean.getJiedan_time())) {
                    //根据接单时间，显示已经排队的时间
                    elapsedMillis = currentTime - (Long.parseLong(mBwpdBean.getJiedan_time()) * 1000);
                }
                // Calls the runnable directly so the first tick is immediate; each later tick is
                // posted on mhandle.
                timeRunable.run();
                break;
            case 5:
                startView.setText("排队已结束");
                topToastView.setText("排队已结束");
                showTimeView.setVisibility(View.VISIBLE);
                // Stops the timer from rescheduling, which freezes the displayed time, and opens
                // the code dialog so the task can be closed.
                isPause = true;
                mCheckCodeDialog.show();
                break;
            case 6:
                finish();
                showToast("订单已完成");
                break;
        }
    }

    //可以开始了
    private boolean canStart() {
        // Only appointment orders (is_yuyue "1") that have a list_time are gated, and every other
        // order may start at once. The check works in whole minutes: for example a list_time of
        // 7200 s is 120 min, minus 30 gives 90, so starting is allowed once the current epoch
        // minute reaches 90.
        boolean canStart = true;
        long currentTime = System.currentTimeMillis() / 1000 / 60;
        if ("1".equals(mBwpdBean.getIs_yuyue()) && !TextUtils.isEmpty(mBwpdBean.getOrder_info().getList_time())) {
            //秒转成分钟，预约时间前30分钟内可开始
            if (((Long.parseLong(mBwpdBean.getOrder_info().getList_time()) / 60) - 30) <= currentTime) {
                canStart = true;
            } else {
                canStart = false;
            }
        }
        return canStart;
    }

    @OnClick({R.id.call_view, R.id.location_view, R.id.start_view})
    public void onViewClicked(View view) {
        // All three buttons are ignored with a toast until the order details have loaded.
        if (mBwpdBean == null) {
            showToast("数据获取中，请等待....");
        } else {
            switch (view.getId()) {
                case R.id.call_view:
                    // 直接修改状态为在途中
                    if (flowState == 0) {
                        setOrderFlowStatePost();
                    }
                    AtyUtils.callPhone(HelpPdActivity.this, mBwpdBean.getOrder_info().getMobile());
                    break;
                case R.id.location_view:
                    startActivity(new Intent(HelpPdActivity.this, LocationActivity.class).putExtra("endLat", endLat).putExtra("endLon", endLon)
                            .putExtra("endAddress", mBwpdBean.getOrder_info().getAddress()));
                    break;
                case R.id.start_view:
                    // State 0 needs a call first, states 1 to 4 each advance by one, and from 5
                    // upward the button does nothing. Only the move out of state 3 is gated by
                    // canStart.
                    if (flowState == 0) {
                        showToast("请先致电下单人");
                    } else if (flowState < 5) {
                        if (flowState == 3) {
                            //3任务开始
                            if (!canStart()) {
                                showToast("订单时间还未到，请耐心等待哦～");
                                break;
                            }
                        }
                        setOrderFlowStatePost();
                    }
                    break;
            }
        }
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // 不显示比例尺  不显示比例尺之后 放大缩小缩放居中
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(mListener);
        //设置定位参数
        initLocation();
        //开启定位
        mLocationClient.start();
        // 开启地图定位图层
        mBaiduMap.setMyLocationEnabled(true);
        currentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 传入null则默认使用定位点图标
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(currentMode, true, currentMarker));
    }

    /**
     * Must run before mLocationClient.start(), which initMap ensures; with a span of 0 each start
     * gives a single fix.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        int span = 0;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    // 定位监听  定位SDK监听函数
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores null fixes and server errors; only the first accepted fix does anything.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                //首次定位成功后将地图移到排队地点
                if (!isFirstLocation) {
                    isFirstLocation = true;
                    // The flag is already set, so when the details arrive later httpCallBack draws
                    // the marker instead.
                    if (mBwpdBean == null) return;
                    // Centres on the queue location, not the rider's own position, at zoom 17.
                    LatLng ll = new LatLng(endLat, endLon);
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .target(ll)
                            .zoom(17)
                            .build();
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                            .newMapStatus(mMapStatus);
                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                    setLineView();
                }
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //定位SDK提供了两个接口stop（）,start（）来关闭或开启定位，在不需要使用定位时，为了节省电量，最好关闭定位。
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MapView.setMapCustomEnable(false);
        // Stops the timer runnable from posting itself again after the activity is gone.
        isPause = true;
        mMapView.onDestroy();
        //停止定位，注销监听函数
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(mListener);
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    //传入需要显示的图片和文字
    public BitmapDescriptor getBitmapDescriptor(int imageResurce, String text) {
        // Inflates the marker layout with no parent, fills in the icon and text, and turns the
        // view into a bitmap that can serve as a map marker icon.
        View view = LayoutInflater.from(HelpPdActivity.this).inflate(R.layout.layout_location, null);
        ImageView imageView = view.findViewById(R.id.imageview);
        TextView textView = view.findViewById
                (R.id.textview);
        imageView.setBackgroundResource(imageResurce);
        textView.setText(text);
        Bitmap bitmap = Utils.getViewBitmap(view);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        return bitmapDescriptor;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:
                // Opens TaskDetailActivity for the same order number.
                startActivity(new Intent(this, TaskDetailActivity.class).putExtra("order_no", order_no));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 设置排队地点图标
     */
    public void setLineView() {
        // Uses the start image with the label "排" as the queue location marker.
        noLineView(getBitmapDescriptor(R.mipmap.start, "排"));
    }

    /**
     * 只显示终点图标（无乘车路线）
     * @param endBitmapDescriptor 终点图标
     */
    private void noLineView(BitmapDescriptor endBitmapDescriptor) {
        // Does nothing while the map has no status; otherwise it recentres on the queue location
        // and adds a draggable marker at zIndex 17 on each call.
        if (mBaiduMap.getMapStatus() != null) {
            // 添加终点
            LatLng endLatlng = new LatLng(endLat, endLon);
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(endLatlng)
                    .zoom(17)
                    .build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                    .newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
            OverlayOptions endOverlay = new MarkerOptions().position(endLatlng)
                    .icon(endBitmapDescriptor).zIndex(17).draggable(true);
            mBaiduMap.addOverlay(endOverlay);
        }
    }


    private void sendCodePost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        // The reply under id 27 opens the code dialog on success.
        post(27, "https://orders.example/Order/sendOverCode", map);
    }


    private void checkCodePost(String code) {
        // Advances flowState (normally 5 to 6) before verifying; case 28 of httpCallBack rolls it
        // back if verification fails.
        flowState ++;
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        map.put("code", code);
        post(28, "https://orders.example/Order/checkOverCode", map);
    }

    /**
     * Once set, in state 5 or onDestroy, the tick runnable stops rescheduling itself.
     */
    private boolean isPause = false;
    /**
     * Set from jiedan_time on entering state 4 and increased by 1000 on each tick.
     */
    private long elapsedMillis = 0; // 当前毫秒数
    private String getFormatHMS(long time) {
        time = time / 1000;//总秒数
        int sec = (int) (time % 60);//秒
        int min = (int) ((time / 60));//分
        int hours = (int) (time / 3600);// 小时
        int day = (int) (time / 3600 / 24);
        dayView.setText(String.valueOf(day));
        hourView.setText(String.valueOf(hours));
        minuteView.setText(String.valueOf(min));
        secondsView.setText(String.valueOf(sec));
        return String.format("%02d:%02d:%02d", hours, min, sec);
    }

    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // The value is incremented before it is displayed, so each display is one second past
            // the previous value.
            elapsedMillis += 1000;
            // The number of colon-separated parts decides which fields are filled: 4 fills all of
            // them, and fewer parts fill from seconds upward, with the rest shown as "00".
            String[] timeArray = TimeUtil.formatSeconds(elapsedMillis / 1000, ":", ":", ":", ":").split(":");
            if (timeArray.length == 4) {
                dayView.setText(timeArray[0]);
                hourView.setText(timeArray[1]);
                minuteView.setText(timeArray[2]);
                secondsView.setText(timeArray[3]);
            }
            if (timeArray.length == 3) {
                dayView.setText("00");
                hourView.setText(timeArray[0]);
                minuteView.setText(timeArray[1]);
                secondsView.setText(timeArray[2]);
            }
            if (timeArray.length == 2) {
                dayView.setText("00");
                hourView.setText("00");
                minuteView.setText(timeArray[0]);
                secondsView.setText(timeArray[1]);
            }
            if (timeArray.length == 1) {
                dayView.setText("00");
                hourView.setText("00");
                minuteView.setText("00");
                secondsView.setText(timeArray[0]);
            }
            // Reposts itself one second later on mhandle for as long as isPause is false.
            if (!isPause) {
                mhandle.postDelayed(this, 1000); //每秒刷新一次
            }
        }
    };
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that
     * constructs the activity.
     */
    private Handler mhandle = new Handler();
}
