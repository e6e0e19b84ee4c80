/*
 * Shows one order fetched from the server on a map and lets the rider accept it. initData reads
 * the order number and type from the intent, sets up the map, location client and route search,
 * then posts request 19. httpCallBack parses the reply into mBwmBean, and setInfo fills the views
 * and the four coordinate fields before setLineView either marks only the delivery point or starts
 * a walking or driving route search. The route listener draws the first route, writes the distance
 * and time text, and refits the map through setLevel. Pressing sure_view posts request 22; on
 * success a refresh Bundle goes out on EventBus, this screen finishes and TaskActivity opens for
 * the same order.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.OrderDetailAdapter;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.BwmBean;
import com.android.chengcheng.rider.third.baidu.utils.DrivingRouteOverlay;
import com.android.chengcheng.rider.third.baidu.utils.WalkingRouteOverlay;
import com.android.chengcheng.rider.utils.AppUtils;
import com.android.chengcheng.rider.utils.Utils;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.android.chengcheng.rider.view.MyListView;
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
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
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
 * Map lifecycle is forwarded by hand: onResume, onPause and onDestroy call the matching mMapView
 * methods, and onDestroy also releases mSearch and the location client created in initMap.
 */
public class BWMOrderActivity extends BaseActivity {
    @BindView(R.id.start_circle_view)
    TextView startCircleView;
    @BindView(R.id.split_view)
    View splitView;
    @BindView(R.id.end_circle_view)
    TextView endCircleView;
    @BindView(R.id.m_map_view)
    TextureMapView mMapView;
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.order_date_type)
    TextView orderDateType;
    @BindView(R.id.order_time_view)
    TextView orderTimeView;
    @BindView(R.id.start_address_view)
    TextView startAddressView;
    @BindView(R.id.end_address_view)
    TextView endAddressView;
    @BindView(R.id.service_view)
    TextView serviceView;
    @BindView(R.id.add_price_view)
    TextView addPriceView;
    @BindView(R.id.distance_view)
    TextView distanceView;
    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.order_no_view)
    TextView orderNoView;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.back_view)
    ImageView backView;
    /**
     * Start is the purchase point and end is the delivery point; all four stay 0 until setInfo
     * copies them from the order, and setLineView treats any value of 0 or below as missing.
     */
    private double startLon;
    private double startLat;
    private double endLon;
    private double endLat;
    /**
     * Created and started in initMap, stopped in onStop and again in onDestroy; nothing shown
     * restarts it after onStop.
     */
    private LocationClient mLocationClient = null;
    private BaiduMap mBaiduMap;
    private MyLocationConfiguration.LocationMode currentMode;
    /**
     * Left null, so MyLocationConfiguration gets no custom marker.
     */
    private BitmapDescriptor currentMarker = null;
    // 第一次定位
    private boolean isFirstLocation = true;
    /**
     * Created in initMap, gets its result listener in each searchLine call, and is destroyed in
     * onDestroy.
     */
    private RoutePlanSearch mSearch;// 路径规划
    /**
     * Only walking and driving results are handled, matching the two searches searchLine can
     * issue; the other callbacks do nothing.
     */
    OnGetRoutePlanResultListener mOnGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            // A missing or failed result hides the distance text that setLineView made visible
            // before the search.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

                distanceView.setVisibility(View.GONE);
            }
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Only the first route line is used for both the text and the overlay.
                if (result.getRouteLines().size() >= 1) {

                    distanceView.setVisibility(View.VISIBLE);

                    double mDistance = result.getRouteLines().get(0).getDistance();
                    // The formula gives minutes: 17 for the first kilometre plus 3 per further
                    // kilometre, rounded up. For 2500 m: (2.5 - 1) * 3 + 17 = 21.5, so 22 minutes.
                    double mPrice = (mDistance / 1000 - 1) * 3 + 17;

                    long totoalTimes = (long) Math.ceil(mPrice);
                    String mTimeStr;
                    // Under 1000 m the computed value would fall below 17 (500 m gives 15.5), so
                    // that branch shows metres and a fixed 17 minutes instead.
                    if (mDistance >= 1000) {
                        mTimeStr = "订单距离" + AppUtils.doubleToString(mDistance / 1000.0) + "公里，" +
                                " 大约需要"
                                + totoalTimes + "分钟";
                    } else {
                        mTimeStr = "订单距离" + AppUtils.doubleToString(mDistance) + "米，大约需要17分钟";
                    }
                    distanceView.setText(mTimeStr);

                    // The walking overlay labels the start "买"; the driving overlay labels it "起".
                    WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);

                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0), getBitmapDescriptor(R.mipmap.start, "买"), getBitmapDescriptor(R.mipmap.end, "收"));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    overlay.setBitMap(getBitmapDescriptor(R.mipmap.start, "买"), getBitmapDescriptor(R.mipmap.end, "收"));
                    // Refits the camera to the two order points after the overlay has zoomed to
                    // its own span.
                    setLevel();

                } else {
                    Log.d("route result", "结果数<0");
                }

            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

                distanceView.setVisibility(View.GONE);
            }
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getRouteLines().size() >= 1) {
                    distanceView.setVisibility(View.VISIBLE);

                    double mDistance = result.getRouteLines().get(0).getDistance();
                    // Same minute formula as the walking case. It is multiplied by 60 because
                    // formatSeconds takes seconds; for 150 km: 17 + 3 * 149 = 464 minutes, so
                    // 27840 seconds. The driving search is only issued beyond 100 km of
                    // straight-line distance, so this text always uses kilometres.
                    double mPrice = 17 + 3 * (mDistance / 1000 - 1);
                    long totoalTimes = (long) Math.ceil(mPrice);
                    String mTimeStr = "订单距离" + AppUtils.doubleToString(mDistance / 1000) + "公里，" +
                            " 大约需要"
                            + TimeUtil.formatSeconds(totoalTimes * 60, "天", "小时", "分钟", "");
                    distanceView.setText(mTimeStr);
                    DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);

                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0), getBitmapDescriptor(R.mipmap.start, "起"), getBitmapDescriptor(R.mipmap.end, "收"));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    overlay.setBitMap(getBitmapDescriptor(R.mipmap.start, "起"), getBitmapDescriptor(R.mipmap.end, "收"));
                    setLevel();
                } else {
                    Log.d("route result", "结果数<0");
                }

            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };
    /*
    * 定位SDK监听函数
    */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and server-error fixes are dropped without changing isFirstLocation, so
            // the next valid fix still centres the map.
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            // Only the first valid fix moves the camera, to the rider's position at zoom 17. If it
            // arrives after setLineView has centred the map, it overrides that view.
            if (isFirstLocation) {
                isFirstLocation = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(ll)
                        .zoom(17)
                        .build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
            }
        }
    };
    /**
     * Taken from the intent, sent in both requests and passed on to TaskActivity.
     */
    private String order_no;
    private BwmBean mBwmBean;
    private OrderDetailAdapter mOrderDetailAdapter;
    /**
     * Defaults to 0 when the extra is absent; it is only forwarded to TaskActivity.
     */
    private int order_type;
    /**
     * Set by setInfo when the purchase address is "0", empty or contains "就近购买"; setLineView then
     * skips the route search.
     */
    private boolean isJJGM = false;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        // Layout must be set before binding, or the bound views would not be found.
        setContentView(R.layout.activity_bwm_order);
        ButterKnife.bind(this);


    }

    @Override
    protected void initData() {
        order_type = getIntent().getIntExtra("order_type", 0);
        order_no = getIntent().getStringExtra("order_no");
        getPersimmions();
        // Must come before the detail request so that mBaiduMap and mSearch exist when the reply
        // reaches setLineView and searchLine.
        initMap();
        mOrderDetailAdapter = new OrderDetailAdapter(this);
        listview.setAdapter(mOrderDetailAdapter);
        getOrderDetailPost();

    }

    /**
     * Request id 19 routes the reply to the detail branch of httpCallBack.
     */
    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(19, "https://api.rider.example/Order/orderInfo", map);
    }

    /**
     * Request id 22 routes the reply to the accept branch; the progress dialog shown here is
     * dismissed in httpCallBack.
     */
    private void receiveOrderPost() {
        showProgressDialog("抢单中，请耐心等待....");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(22, "https://api.rider.example/Order/enroll", map);
    }


    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Runs for every reply, including request 19, which shows no dialog.
        cancelProgressDialog();
        switch (requestId) {
            case 19:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // A reply that parses to null leaves all views unchanged without a toast.
                    mBwmBean = JsonUtil.fromJson(returnStr, new TypeReference<BwmBean>() {
                    });
                    if (mBwmBean != null) {
                        // setInfo runs before the key/value list is handed to the adapter; both
                        // read the same parsed bean.
                        setInfo();
                        mOrderDetailAdapter.setInfoList(mBwmBean.getOrder_key_value());
                    }
                } else {
                    showToast(returnStr);
                }

                break;
            case 22:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // Subscribers receive a Bundle with refresh=true before this screen finishes;
                    // TaskActivity gets the same order_no and order_type.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refresh", true);
                    EventBus.getDefault().post(bundle);
                    finish();
                    Intent mIntent = new Intent();
                    mIntent.putExtra("order_no", order_no);
                    mIntent.putExtra("order_type", order_type);
                    mIntent.setClass(BWMOrderActivity.this, TaskActivity.class);
                    startActivity(mIntent);
                } else {
                    showToast(returnStr);
                }
                break;
        }

    }

    private void setInfo() {

        // Starts as the order type and gains ":" plus the content when the order info has
        // non-empty content, e.g. "A" and "B" give "A:B".
        String orderTypeText = mBwmBean.getOrder_type();
        priceView.setText("¥" + mBwmBean.getPrice());
        // Only the exact string "1" selects the reservation label; any other value, including
        // null, shows the order-time label.
        if ("1".equals(mBwmBean.getIs_yuyue())) {
            orderDateType.setText("预约时间");
        } else {
            orderDateType.setText("订单时间");
        }
        if (mBwmBean.getOrder_info() != null) {
            BwmBean.OrderInfoBean mOrderInfoBean = mBwmBean.getOrder_info();

            if (!TextUtils.isEmpty(mOrderInfoBean.getContent())
            ) {

                orderTypeText = orderTypeText + ":" + mOrderInfoBean.getContent();
            }
            startLat = mOrderInfoBean.getBuy_lat();
            startLon = mOrderInfoBean.getBuy_lon();
            endLat = mOrderInfoBean.getLat();
            endLon = mOrderInfoBean.getLon();
            // buy_time is a numeric string in seconds: it is parsed as a double, truncated, then
            // multiplied by 1000 for milliseconds, e.g. "1000.7" gives 1000 and then 1000000. A
            // non-numeric value makes parseDouble throw NumberFormatException.
            orderTimeView.setText(TimeUtil.format((long) (Double.parseDouble(mOrderInfoBean.getBuy_time()))*1000, "yyyy-MM-dd HH:mm"));
            // A real purchase address gives a two-point route; "0", empty, or a nearby-purchase
            // text shows the fixed label and marks the order as nearby purchase.
            if (!"0".equals(mOrderInfoBean.getBuy_address()) && !"".equals(mOrderInfoBean.getBuy_address())&&!mOrderInfoBean.getBuy_address().contains("就近购买")) {

                startAddressView.setText(AppUtils.getDetailAddress(mOrderInfoBean.getBuy_address()));
                isJJGM = false;
            } else {
                startAddressView.setText("骑手就近购买");
                isJJGM = true;
            }
            endAddressView.setText(AppUtils.getDetailAddress(mOrderInfoBean.getAddress()));

            // Must follow the coordinate and isJJGM assignments above, since setLineView and
            // searchLine read them.
            setLineView();
            // The service tag is shown only when is_box is exactly "1".
            if ("1".equals(mOrderInfoBean.getIs_box())) {
                serviceView.setVisibility(View.VISIBLE);
            } else {
                serviceView.setVisibility(View.GONE);
            }
        }
        typeView.setText(orderTypeText);
        orderNoView.setText(mBwmBean.getOrder_no());
    }

    private void initMap() {

        mBaiduMap = mMapView.getMap();
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);
        mLocationClient = new LocationClient(getApplicationContext());

        //注册监听函数
        mLocationClient.registerLocationListener(mListener);
        //定位参数设置
        initLocation();
        // Started after the listener is registered and options are applied, so the first fix
        // reaches mListener with these settings.
        mLocationClient.start();
        //开启地图定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // NORMAL mode draws the rider's position without following or rotating the camera.
        currentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(currentMode, true, currentMarker));
        mSearch = RoutePlanSearch.newInstance();


    }

    /**
     * 定位的基本设置
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is Baidu's coordinate system, the same one the map's LatLng values use, so fixes
        // and order coordinates can be plotted together.
        option.setCoorType("bd09ll");
        int span = 0;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check guards the case where initData never ran; onDestroy has no such guard.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MapView.setMapCustomEnable(false);
        mMapView.onDestroy();
        mSearch.destroy();
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(mListener);
    }

    /**
     * 搜索线路：直线距离超过100公里按驾车，否则按步行
     */
    private void searchLine() {
        LatLng starLatLng = new LatLng(startLat, startLon);
        LatLng endLatLng = new LatLng(endLat, endLon);
        // The listener is set again on every search; the result arrives asynchronously in
        // mOnGetRoutePlanResultListener.
        mSearch.setOnGetRoutePlanResultListener(mOnGetRoutePlanResultListener);
        PlanNode stNode = PlanNode.withLocation(starLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);


        // The straight-line distance is in metres and is divided to kilometres: 120000 m gives
        // 120, above 100, so driving is used; exactly 100 km or less uses walking.
        if (AppUtils.getDistance(startLat, startLon, endLat, endLon)/1000>100) {
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
        } else {
            mSearch.walkingSearch((new WalkingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
        }
    }


    /**
     * 路线规划之后，缩放地图正常显示
     */
    private void setLevel() {
        // Bounds come from the two order points, not from the route geometry.
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(new LatLng(startLat, startLon));
        points.add(new LatLng(endLat, endLon));
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : points) {
            builder = builder.include(p);
        }
        LatLngBounds latlngBounds = builder.build();
        // The height is reduced by 100 pixels so the fitted bounds leave room at the bottom edge.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mMapView.getWidth(), mMapView.getHeight() - 100);
        mBaiduMap.animateMapStatus(u);
    }


    /**
     * 封装view 为 BitmapDescriptor
     */
    public BitmapDescriptor getBitmapDescriptor(int imageResurce, String text) {
        // Each call inflates a fresh marker layout with no parent and renders it to a new bitmap;
        // a route draw calls this four times.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_location, null);
        ImageView imageView = view.findViewById(R.id.imageview);
        TextView textView = view.findViewById(R.id.textview);
        imageView.setBackgroundResource(imageResurce);
        textView.setText(text);
        Bitmap bitmap = Utils.getViewBitmap(view);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        return bitmapDescriptor;
    }

    @OnClick({ R.id.back_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.sure_view:
                // Accepting posts request 22; the outcome is handled in httpCallBack.
                receiveOrderPost();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    public void setLineView() {
        // Removes earlier markers and overlays before the order is drawn again.
        mBaiduMap.clear();
        // Nearby-purchase orders, and orders with any coordinate of 0 or below, get only a
        // delivery marker centred at zoom 17. distanceView keeps whatever visibility it already
        // had.
        if (isJJGM || startLat <= 0 || endLat <= 0 || startLon <= 0 || endLon <= 0) {
            // 无完整起止坐标时只标出收货点
            LatLng ll = new LatLng(endLat, endLon);
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(ll)
                    .zoom(17)
                    .build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
            BitmapDescriptor bitmapDescriptor = getBitmapDescriptor(R.mipmap.end, "收");
            OverlayOptions ooa = new MarkerOptions().position(ll)
                    .icon(bitmapDescriptor).zIndex(17)
                    .draggable(true);
            mBaiduMap.addOverlay(ooa);

        } else {
            // The text is made visible right away; the result listener fills it in on success and
            // hides it again on failure.
            searchLine();
            distanceView.setVisibility(View.VISIBLE);
        }

    }
}
