/*
 * Shows one special-service (type 5) or designated-driver (type 6) order to a rider and moves it
 * through numbered flow states. initData reads order_type and order_no from the intent, requests
 * the order detail and starts location and the map. The detail reply (request 19) fills a shared
 * OrderDetailBean and the start and end coordinates, and setStatus then picks the button and hint
 * texts from flowState. Button taps raise flowState by one and post it (request 25), undoing the
 * change on failure. At state 5 the check-code dialog drives requests 27 and 28. The map is drawn
 * once, after both the first location fix and the order detail have arrived, whichever comes last.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.BwpdBean;
import com.android.chengcheng.rider.bean.OrderDetailBean;
import com.android.chengcheng.rider.bean.WnbDriverBean;
import com.android.chengcheng.rider.third.baidu.utils.WalkingRouteOverlay;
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
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.SuggestAddrInfo;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;
import com.palmble.baseframe.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 特色服务(万能服务)页面
 */

public class HelpActivity extends BaseActivity  implements CheckCodeDialog.OnCheckCodeItemClickListener{

    /**
     * 地图相关
     */
    private LocationClient mLocationClient = null;

    /** 当前位置 经纬度
     * */
    private double currentLat;
    /**
     * Set together with currentLat from the first usable location fix only; later fixes do not
     * update either coordinate.
     */
    private double currentLon;


    /**
     * 搜索路线
     */
    private RoutePlanSearch mSearch;

    /**
     * Left null and passed as the icon to the own-location display configuration in initMap;
     * nothing in this class assigns it.
     */
    private BitmapDescriptor currentMarker = null;
    /**
     * Taken from mMapView in initMap; every marker, route overlay and camera move in this page
     * goes through it.
     */
    private BaiduMap mBaiduMap;
    private MyLocationConfiguration.LocationMode currentMode;

    /**
     * Becomes true on the first usable location fix and never resets. The order reply checks it to
     * decide whether to draw the map itself, and the location listener uses it to ignore every
     * later fix.
     */
    private boolean isFirstLocation = false;

    /**
     * view
     */
    @BindView(R.id.time_view)
    TextView timeView;

    @BindView(R.id.remark_view)
    TextView remarkView;

    @BindView(R.id.m_map_view)
    TextureMapView mMapView;

    @BindView(R.id.call_view)
    ImageView callView;

    @BindView(R.id.start_view)
    TextView startView;

    @BindView(R.id.base_cost_view)
    RelativeLayout baseCostView;

    @BindView(R.id.address_view)
    TextView addressView;

    @BindView(R.id.location_view)
    RelativeLayout locationView;

    /**
     * Hint line above the map whose text setStatus changes with flowState.
     */
    @BindView(R.id.top_toast_view)
    TextView topToastView;

    /**
     * Opened at flowState 5 and used both to ask for a code (empty input) and to submit one; its
     * callback is onCheckCodeItemClick.
     */
    private CheckCodeDialog mCheckCodeDialog;//输入密码验证框

    private CompleteDialog mCompleteDialog;//服务完成

    /**
     * 数据
     */
    private String order_no;

    /**订单当前的状态*/
    private  int flowState;

    /** 订单详情对象 */
    private OrderDetailBean mOrderDetailBean;

    /**订单类型*/
    private int order_type;

    /**
     * Set only for order types 5 and 6; any other type leaves it null when it is passed to the
     * title bar.
     */
    private String title;

    /** 起点的经纬度
     * */
    private double startLat,startLon;

    /** 终点的经纬度
     * */
    private double endLat,endLon;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        //获取订单类型
        order_type=getIntent().getIntExtra("order_type",0);
        // Only types 5 and 6 are handled here, in the reply parsing and in the map drawing; the
        // same value selects the bean class used to read the detail JSON.
        switch (order_type){
            case 5:
                title="万能服务";
                break;
            case 6:
                title="代驾";
                break;
            default:break;
        }
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle(title);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setRightText("订单详情");
        mBaseTitle.setSildeTextColor(R.color.black_normal);
        //获取订单的编号
        order_no=getIntent().getStringExtra("order_no");
        // Created empty before the request so that the location listener can test getOrder_no()
        // for null until the detail reply fills it.
        mOrderDetailBean=new OrderDetailBean();
        // The detail request and the location client run at the same time; whichever result
        // arrives second draws the map, as described at isFirstLocation.
        getOrderDetailPost();

        //定位相关|路线规划相关
        getPersimmions();
        initMap();

        //输入验证
        mCheckCodeDialog=new CheckCodeDialog(this);
        mCheckCodeDialog.setOnCheckCodeItemClickListener(this);

        //dialog
        mCompleteDialog=new CompleteDialog(this);
    }

    /**
     * 订单的详情
     */
    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token",  SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        // Request id 19; httpCallBack parses the reply with a bean class chosen by order_type.
        post(19, "https://api.example/Order/orderInfo", map);

    }

    /**
     * 修改订单的状态，从0-5  打完电话flowState=0——变为1
     */
    private void setOrderFlowStatePost() {
        // Moves to the next state before the reply comes back; httpCallBack case 25 subtracts one
        // again on failure, so the local value returns to the last value the server accepted. For
        // example, 2 becomes 3 and is sent as flow_state=3.
        flowState=flowState+1;
        Map<String, String> map = new HashMap<>();
        map.put("token",  SPHelper.getString(this, "token"));
        // Reads the order number copied into the bean by the detail reply, which stays null until
        // request 19 has succeeded.
        map.put("order_no", mOrderDetailBean.getOrder_no());
        map.put("flow_state", String.valueOf(flowState));
        post(25, "https://api.example/Order/flowState", map);

    }


    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Every reply hides the progress dialog first, whatever its request id or result.
        cancelProgressDialog();
        switch (requestId) {
            //订单详情
            case 19:
                // Order number and type come from the intent, not from the reply, and are copied
                // into the bean first, which gives the location listener a non-null order number
                // to test.
                if(responseCode==HttpHelper.CODE_SUCCESS){
                    mOrderDetailBean.setOrder_no(order_no);
                    mOrderDetailBean.setOrder_type(order_type);

                    switch (order_type){
                        case 5://特色服务订单详情
                            // Special-service detail carries a single address and point, so only
                            // start fields are filled and the end coordinates stay at zero.
                            BwpdBean mBwpdBean = JsonUtil.fromJson(returnStr, new TypeReference<BwpdBean>() {});
                            mOrderDetailBean.setStartAddress(mBwpdBean.getOrder_info().getAddress());
                            mOrderDetailBean.setStartLat(mBwpdBean.getOrder_info().getLat());
                            mOrderDetailBean.setStartLon(mBwpdBean.getOrder_info().getLon());
                            mOrderDetailBean.setStartTime(mBwpdBean.getOrder_info().getUu_time());
                            mOrderDetailBean.setFlow_state(mBwpdBean.getFlow_state());
                            mOrderDetailBean.setPhone(mBwpdBean.getOrder_info().getMobile());
                            mOrderDetailBean.setRemark(mBwpdBean.getOrder_info().getContent());
                            mOrderDetailBean.setIs_yuyue(mBwpdBean.getIs_yuyue());
                            startLat=mOrderDetailBean.getStartLat();
                            startLon=mOrderDetailBean.getStartLon();
                            break;
                        case 6://代驾的订单详情

                            // Designated-driver detail carries both ends, the distance and a
                            // second phone number for the end point.
                            WnbDriverBean mWnbDriverBean = JsonUtil.fromJson(returnStr, new TypeReference<WnbDriverBean>() {});
                            mOrderDetailBean.setStartAddress(mWnbDriverBean.getOrder_info().getStart_address());
                            mOrderDetailBean.setEndAddress(mWnbDriverBean.getOrder_info().getEnd_address());
                            mOrderDetailBean.setStartLat(mWnbDriverBean.getOrder_info().getStart_lat());
                            mOrderDetailBean.setEndLat(mWnbDriverBean.getOrder_info().getEnd_lat());
                            mOrderDetailBean.setStartLon(mWnbDriverBean.getOrder_info().getStart_lon());
                            mOrderDetailBean.setEndLon(mWnbDriverBean.getOrder_info().getEnd_lon());
                            mOrderDetailBean.setDistance(mWnbDriverBean.getOrder_info().getDistance());
                            mOrderDetailBean.setStartTime(mWnbDriverBean.getOrder_info().getHelp_time());
                            mOrderDetailBean.setFlow_state(mWnbDriverBean.getFlow_state());
                            mOrderDetailBean.setPhone(mWnbDriverBean.getMember_mobile());
                            mOrderDetailBean.setEndPhone(mWnbDriverBean.getOrder_info().getEnd_mobile());
                            mOrderDetailBean.setRemark(mWnbDriverBean.getOrder_info().getContent());
                            mOrderDetailBean.setIs_yuyue(mWnbDriverBean.getIs_yuyue());
                            startLat=mOrderDetailBean.getStartLat();
                            startLon=mOrderDetailBean.getStartLon();
                            endLat=mOrderDetailBean.getEndLat();
                            endLon=mOrderDetailBean.getEndLon();
                            break;
                        default:break;
                    }
                    // Both addresses pass through AppUtils.getDetailAddress before display; an end
                    // address is only read for type 6.
                    mOrderDetailBean.setStartAddress(AppUtils.getDetailAddress(mOrderDetailBean.getStartAddress()));
                    if(order_type==6){
                        mOrderDetailBean.setEndAddress(AppUtils.getDetailAddress(mOrderDetailBean.getEndAddress()));
                    }
                    //把获取的信息显示在页面上
                    addressView.setText(mOrderDetailBean.getStartAddress());
                    // The start time arrives as seconds in string form: it is parsed as a double,
                    // cast to long, then multiplied by 1000 for milliseconds, so "12.9" becomes
                    // 12000.
                    timeView.setText(TimeUtil.format((long) Double.parseDouble(mOrderDetailBean.getStartTime()) * 1000, "yyyy-MM-dd HH:mm"));
                    remarkView.setText(mOrderDetailBean.getRemark());
                    // flowState is taken from the server here, replacing any local value, just
                    // before setStatus renders it.
                    flowState=mOrderDetailBean.getFlow_state();
                    //设置状态
                    setStatus();
                    // Draws the map only if the first location fix came earlier; otherwise the
                    // location listener draws it when that fix arrives.
                    if (isFirstLocation) setLineView();
                }else {
                    showToast(returnStr);
                }
                break;
            case 25:
                 // On success flowState already holds the new value set by setOrderFlowStatePost,
                 // so setStatus shows the next step.
                 if(responseCode==HttpHelper.CODE_SUCCESS){
                     //更新页面信息
                     setStatus();
                 }else {
                     // Undoes the increment made before sending, so the next tap resends the same
                     // state.
                     flowState=flowState-1;
                     showToast(returnStr);
                 }
                 break;
            case 27:
                // Request 27 asks the server to send a completion code; on success the check-code
                // dialog is shown again so the code can be entered.
                if(responseCode==HttpHelper.CODE_SUCCESS) {
                    //获取验证码
                    mCheckCodeDialog.show();
                }else{
                    showToast(returnStr);
                }
                break;
            case 28:
                // Request 28 accepted the code: the code dialog closes, the completion dialog gets
                // the order number and the raw reply, and a Bundle with refresh=true is posted on
                // the EventBus for its subscribers.
                if(responseCode==HttpHelper.CODE_SUCCESS) {
                    //验证获取到了正确的之后;
                    mCheckCodeDialog.dismiss();
                    mCompleteDialog.show();
                    mCompleteDialog.setInfo(order_no,returnStr);
                    Bundle b = new Bundle();
                    b.putBoolean("refresh", true);
                    EventBus.getDefault().post(b);
                }else {
                    // A rejected code reopens the dialog, shows the server text and undoes the
                    // increment made in checkCodePost.
                    mCheckCodeDialog.show();
                    showToast(returnStr);
                    flowState=flowState-1;
                }
                break;
            default:
                break;
        }
    }

    //验证码为空时获取验证码，否则提交验证码
    @Override
    public void onCheckCodeItemClick(String code) {
        // An empty code means the rider asked for a code to be sent; anything else is submitted
        // for checking.
        if(!TextUtils.isEmpty(code)){
           checkCodePost(code);
        }else{
            sendCodePost();
        }
    }

    /** 预约订单在预约时间前30分钟之前，不让开始订单
     * */
    private boolean canStart(){
        // Orders whose is_yuyue is not "1", and reservations with no start time, can always start.
        boolean canStart=true;
        // Times are compared in whole minutes since the epoch.
        long currentTime=System.currentTimeMillis()/1000/60;
        if("1".equals(mOrderDetailBean.getIs_yuyue())&&!TextUtils.isEmpty(mOrderDetailBean.getStartTime())) {
            // Starting is allowed from 30 minutes before the reserved time: with a start time of
            // 6000 seconds (minute 100), any current minute of 70 or later passes.
            if(Long.parseLong(mOrderDetailBean.getStartTime())/60-30<=currentTime){
                canStart=true;
            }else {
                canStart=false;
           }
        }
        return canStart;
    }


    /**电话，点击地址，开始帮忙
     * */

    @OnClick({R.id.call_view, R.id.start_view,R.id.location_view})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.call_view:
                // The first tap on the call button (state 0) posts the next state before dialing.
                // This is the step that lifts flowState from 0 so that start_view can proceed;
                // later taps only dial.
                if (flowState == 0) {
                    setOrderFlowStatePost();
                }
                // Dialing happens on every tap and does not wait for the state request's reply.
                AtyUtils.callPhone(this, mOrderDetailBean.getPhone());
                break;
            case R.id.location_view://地址
                // The order's start point is passed as the first destination and its end point as
                // the second; for type 5 the end fields were never filled from the reply, so the
                // coordinates are zero.
                startActivity(new Intent(this, LocationActivity.class)
                        .putExtra("endLat", mOrderDetailBean.getStartLat())
                        .putExtra("endLon", mOrderDetailBean.getStartLon())
                        .putExtra("endAddress",mOrderDetailBean.getStartAddress())
                        .putExtra("endLat2", mOrderDetailBean.getEndLat())
                        .putExtra("endLon2", mOrderDetailBean.getEndLon())
                        .putExtra("endAddress2",mOrderDetailBean.getEndAddress())
                );
                break;
            case R.id.start_view://第一个菜单按钮
                // The reservation check comes first, so an early reservation shows the wait
                // message even at flowState 0.
                if(!canStart()){
                    showToast("订单时间还未到，请耐心等待喔～");
                }else {
                    if (flowState == 0) {
                        showToast("请先致电下单人");
                    } else if (flowState < 5) {
                        setOrderFlowStatePost();
                    }
                }
                break;
            default:
                break;
        }
    }

    /*
    * 根据订单状态 flowState 设置按钮和提示文字
    */
    private void setStatus(){
        // States 0 and 1 share the same texts; state 1 is reached by the first tap on the call
        // button.
        switch (flowState){
            case 0:
                startView.setText("现在出发");
                topToastView.setText("请在抢单后10分钟内与客户联系");
                break;
            case 1:
                startView.setText("现在出发");
                topToastView.setText("请在抢单后10分钟内与客户联系");
                break;
            case 2:
                startView.setText("我已到达指定地点");
                topToastView.setText("请立即前往帮忙地址");
                break;
            case 3:
                if(order_type==6) {//代驾才显示结束位置
                    // Only state 3 replaces the shown start address with the end address, and only
                    // for type 6; other states leave addressView as it is.
                    addressView.setText(mOrderDetailBean.getEndAddress());
                }
                startView.setText("开始帮忙");
                topToastView.setText("开始帮忙前，请认真检查仪容仪表");
                break;
            case 4:
                startView.setText("结束帮忙");
                topToastView.setText("记得对被帮忙人说：欢迎下次继续使用成成跑腿骑手服务");
                break;
            case 5:
                startView.setText("帮忙已结束");
                topToastView.setText("记得对被帮忙人说：欢迎下次继续使用成成跑腿骑手服务");
                // Reaching state 5, either from the server or after the last tap, opens the
                // check-code dialog to finish the order.
                mCheckCodeDialog.show();
                break;
            case 6:
                // State 6 closes the page; the toast is still shown after finish is called.
                finish();
                showToast("订单已完成");
                break;
            default:
                break;
        }
    }



    /**—————————————————————————地图相关————————————————————————————
     * */
    //百度地图初始化
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // Removes the map view's child at index 1, so this depends on the order of children the
        // map view creates.
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);
        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(mListener);
        initLocation();//设置定位参数
        // Locating starts here; fixes arrive in mListener, which acts on the first usable one
        // only.
        mLocationClient.start();
        mBaiduMap.setMyLocationEnabled(true);
        // 图标
        currentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode with direction enabled and the null currentMarker field passed as the icon.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(currentMode, true, currentMarker));
        // 初始化搜索模块
        mSearch = RoutePlanSearch.newInstance();

    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，设置定位模式，默认高精度

        option.setCoorType("bd09ll");
        // 可选，设置返回经纬度坐标类型，默认gcj02

        option.setScanSpan(0);
        // 可选，设置发起定位请求的间隔，int类型，单位ms

        option.setIsNeedAddress(true);
        // 可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);
        // 可选，默认false,设置是否使用gps
        option.setLocationNotify(true);
        // 可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        // 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation
        // .getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);
        // 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        // 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);
        // 可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);
        // 可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's lifecycle calls are forwarded from this activity's onResume, onPause and
        // onDestroy.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if(mLocationClient!=null){
            // There is no matching start in onResume; since isFirstLocation is already set by
            // then, later fixes would be ignored anyway.
            mLocationClient.stop();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns off the custom map style on the MapView class as a whole before this view is
        // destroyed.
        MapView.setMapCustomEnable(false);
        mMapView.onDestroy();
        // The route search and location client are released here; the client was already stopped
        // in onStop if the page was hidden first.
        mSearch.destroy();
        mLocationClient.stop();
        EventBus.getDefault().unregister(this);

    }

    /**
     * 获取起点到终点的步行路线
     */
    private void searchLine() {
        // Uses the start and end fields filled by the detail reply; only type 6 sets the end
        // point.
        LatLng starLatLng=new LatLng(startLat,startLon);
        LatLng endLatLng=new LatLng(endLat,endLon);
        // The listener is set on each call, before the search starts, so the result arrives in
        // mOnGetRoutePlanResultListener.
        mSearch.setOnGetRoutePlanResultListener(mOnGetRoutePlanResultListener);

        PlanNode stNode = PlanNode.withLocation(starLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        mSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(stNode)
                .to(enNode));
    }
    /**
     * 路线结果
     */
    OnGetRoutePlanResultListener mOnGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            // Any unsuccessful result shows the not-found toast; an ambiguous-address result then
            // also shows the suggestion toast below.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showToast("抱歉，未找到结果");
            }
            if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                SuggestAddrInfo suggestAddrInfo = result.getSuggestAddrInfo();
                showToast("你好，请检查起点或终点信息，建议输入起点为：" + suggestAddrInfo.getSuggestStartNode() + "建议输入起点为：" + suggestAddrInfo.getSuggestEndNode());
            } else if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Only the first route line is used for the text, the overlay and the arrival
                // estimate.
                if (result.getRouteLines().size() >= 1) {
                    long currentTime=System.currentTimeMillis()/1000;
                    double distantce=result.getRouteLines().get(0).getDistance();
                    // 预计用时（分钟）：每公里3分钟，另加17分钟
                     long duration=(long) (distantce/1000)*3+17;

                    String text="";
                    // Distances of 1000 m or more are shown in kilometres, shorter ones in metres;
                    // both show the current time plus the duration as an HH:mm arrival time.
                    if(distantce>=1000){
                        double km=distantce/1000.0;
                        text="订单距离"+AppUtils.doubleToString(km)+"公里，"+"预计 "+ TimeUtil.format((currentTime+duration*60)*1000, "HH:mm")+"到达";

                    }else{
                        text="订单距离"+AppUtils.doubleToString(distantce)+"米，"+"预计 "+ TimeUtil.format((currentTime+duration*60)*1000, "HH:mm")+"到达";

                    }
                    // The overlay draws the walking line with start and end markers built by
                    // getBitmapDescriptor, and it also receives marker taps on the map.
                    WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0),getBitmapDescriptor(R.mipmap.start,"起"),getBitmapDescriptor(R.mipmap.end,"止"));
                    overlay.addToMap();
                    // After zoomToSpan, setLevel animates the map to the start-end bounds, which
                    // decides the final view.
                    overlay.zoomToSpan();
                    overlay.setBitMap(getBitmapDescriptor(R.mipmap.start,"起"),getBitmapDescriptor(R.mipmap.end,"止"));
                    setLevel();
                } else {
                    // Reached when the route list is empty.
                    Log.d("route result", "结果数<0");
                }

            }

        }

        // Only walking searches are started, so the other result callbacks are left empty.
        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        }


        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };





    /**——————————————————————————————其他 点击事件————————————————————————————————
     *
     */

    @Override
    protected void initEvent() {

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right://订单详情:
                // The title bar's right text opens the order detail page for the same order
                // number; other ids only go through the base handler.
                startActivity(new Intent(this, TaskDetailActivity.class).putExtra("order_no", order_no));
                break;
        }
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes of the server-error type are skipped, so isFirstLocation stays false until a
            // usable fix arrives.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                // Only the first usable fix centers the map and draws the order markers or route
                // (or leaves them to the order reply, if that has not come yet). Later callbacks
                // are ignored, so the route is not redrawn or re-zoomed while the page is open.
                if (!isFirstLocation) {
                    isFirstLocation = true;
                    currentLat = location.getLatitude();
                    currentLon = location.getLongitude();
                    LatLng ll = new LatLng(currentLat, currentLon);
                    // Centers on the rider at zoom 17; a following setLineView recenters on the
                    // order start for type 5, and for type 6 the route overlay and setLevel move
                    // the map again.
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .target(ll)
                            .zoom(17)
                            .build();
                    // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    mBaiduMap.setMapStatus(mMapStatusUpdate);//改变地图状态

                   // A non-null order number in the bean means the detail reply has already been
                   // handled, so the map is drawn now; otherwise the reply draws it.
                   if (mOrderDetailBean.getOrder_no() != null) setLineView();
                }

            }

        }
    };

    //中间带字的
    public BitmapDescriptor getBitmapDescriptor(int imageResurce, String text) {
        //加载布局并且获取布局中的imageview
        View view = LayoutInflater.from(this).inflate(R.layout.layout_location, null);
        // The inflated layout must contain views with the ids imageview and textview; the image is
        // set as the view background.
        ImageView imageView = view.findViewById(R.id.imageview);
        TextView textView = view.findViewById(R.id.textview);
        //设置图片；
        imageView.setBackgroundResource(imageResurce);
        textView.setText(text);
        //把当前view对象转成bitmap
        Bitmap bitmap = Utils.getViewBitmap(view);
        //设置当前Bitmap
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        return bitmapDescriptor;
    }


//设置地图的路线
    public void setLineView(){
        // Type 5 shows one marker labelled at the start point without a route; type 6 clears the
        // map and asks for a walking route from start to end.
        switch (order_type){
            case 5:
                noLineView(getBitmapDescriptor(R.mipmap.start,"帮"));
                break;
            case 6:
                // Clearing first removes any earlier overlays before the route result adds new
                // ones.
                mBaiduMap.clear();
                searchLine();

                break;
            default:
                break;
        }
    }

    //不带路线的起点
    private void noLineView(BitmapDescriptor bitmapDescriptor){

        // Draws nothing if the map has no status yet.
        if(mBaiduMap.getMapStatus()!=null){
            LatLng ll = new LatLng(startLat, startLon);
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(ll)
                    .zoom(17)
                    .build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
            // The marker is drawn at z-index 17 and is draggable; dragging it does not change
            // startLat or startLon.
            OverlayOptions ooa = new MarkerOptions().position(ll).icon(bitmapDescriptor)
                    .zIndex(17).draggable(true);
            mBaiduMap.addOverlay(ooa);
        }

    }

    //让起点和终点都显示在地图范围内
    public void setLevel() {
        // Builds bounds from the two order points only, so both stay in view wherever the rider
        // is.
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(new LatLng(startLat,startLon));
        points.add(new LatLng(endLat,endLon));

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : points) {
            builder = builder.include(p);
        }
        LatLngBounds latlngBounds = builder.build();
        // Fits the bounds into the view's current pixel width and its height minus 150.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mMapView.getWidth(), mMapView.getHeight() - 150);
        mBaiduMap.animateMapStatus(u);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields again after the base onCreate; initView binds them as well.
        ButterKnife.bind(this);
    }

    //获取验证码
    private void sendCodePost(){
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no",order_no);
        // Request id 27; flowState is not changed here, and only the dialog is reopened on
        // success.
        post(27, "https://api.example/Order/sendOverCode", map);
    }

    //验证
    private void checkCodePost(String code){
        // Advances flowState before the check; case 28 subtracts one again if the code is
        // rejected, and on success the value stays one higher without setStatus being called.
        flowState=flowState+1;
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no",order_no);
        map.put("code",code);
        post(28, "https://api.example/Order/checkOverCode", map);
    }

    //按键事件的监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断按键为回退按键，并且是按键按下事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back is always consumed: it closes the page, together with the completion dialog,
            // only when that dialog is showing, and otherwise does nothing.
            if(mCompleteDialog.isShowing()){
                mCompleteDialog.dismiss();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
