/*
 * Shows one order's details to a rider and lets the rider take it. initData reads order_no and
 * order_type from the launching intent, requests the order with request id 19, and sets up the map
 * and location client. httpCallBack parses the reply into mBwsqBean, then setInfo fills the views
 * and the adapter fills the key/value list. setInfo stores the two endpoints and calls
 * setLineView, which searches a route; the route callbacks draw it, show distance and time, and
 * setLevel fits both points on screen. Pressing sure_view posts request id 22, and success opens
 * TaskActivity.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.android.chengcheng.rider.bean.BwsqBean;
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
import com.baidu.mapapi.map.MyLocationConfiguration;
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

public class BWSQOrderActivity extends BaseActivity {
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.start_circle_view)
    TextView startCircleView;
    @BindView(R.id.m_map_view)
    TextureMapView mMapView;
    @BindView(R.id.start_address_view)
    TextView startAddressView;
    @BindView(R.id.end_circle_view)
    TextView endCircleView;
    @BindView(R.id.end_address_view)
    TextView endAddressView;
    @BindView(R.id.distance_view)
    TextView distanceView;
    @BindView(R.id.order_date_type)
    TextView orderDateType;
    @BindView(R.id.order_time_view)
    TextView orderTimeView;
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.split_view)
    View splitView;
    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.add_price_view)
    TextView addPriceView;
    @BindView(R.id.weight_view)
    TextView weightView;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.service_view)
    TextView serviceView;
    @BindView(R.id.remark_view)
    TextView remarkView;
    @BindView(R.id.order_no_view)
    TextView orderNoView;
    @BindView(R.id.back_view)
    ImageView backView;
    private LocationClient mLocationClient = null;
    private BitmapDescriptor currentMarker = null;
    /**
     * Pickup (send) and delivery (get) coordinates written by setInfo and read by searchLine and
     * setLevel; they stay 0 until the order detail arrives.
     */
    private double startLat, startLon, endLat, endLon;
    private BaiduMap mBaiduMap;
    private MyLocationConfiguration.LocationMode currentMode;
    /**
     * Lets the location listener recentre the map on the first usable fix only, so later fixes
     * don't pull the camera away from the route.
     */
    private boolean isFirstLocation = true;
    private String order_no;
    private OrderDetailAdapter mOrderDetailAdapter;
    private BwsqBean mBwsqBean;
    /**
     * Value 2 labels the start marker 送 and any other value 取; it is also forwarded to
     * TaskActivity after the order is taken.
     */
    private int order_type;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bwqs_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which takes the 取 label.
        order_type = getIntent().getIntExtra("order_type", 0);
        order_no = getIntent().getStringExtra("order_no");
        // The adapter is attached before the request goes out so httpCallBack can hand it the
        // order's key/value list.
        mOrderDetailAdapter = new OrderDetailAdapter(this);
        listview.setAdapter(mOrderDetailAdapter);
        getOrderDetailPost();
        getPersimmions();
        initMap();
    }

    /**
     * Sends the session token and order number; the reply comes back to httpCallBack under request
     * id 19.
     */
    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(19, "https://api.example/Order/orderInfo", map);
    }

    /**
     * Must run after mBwsqBean is set and after initMap, because it ends in setLineView, which
     * uses mBaiduMap and mSearch.
     */
    private void setInfo() {
        if (order_type == 2) {
            startCircleView.setText("送");
        } else {
            startCircleView.setText("取");
        }
        if ("1".equals(mBwsqBean.getIs_yuyue())) {
            orderDateType.setText("预约时间");
        } else {
            orderDateType.setText("订单时间");
        }
        // The type text gets the order content appended after a colon, e.g. type "A" with content
        // "B" becomes "A:B". Without order_info the bare type is still shown.
        String orderTypeText = mBwsqBean.getOrder_type();
        priceView.setText("¥" + mBwsqBean.getPrice());
        if (mBwsqBean.getOrder_info() != null) {
            BwsqBean.OrderInfoBean mOrderInfoBean = mBwsqBean.getOrder_info();
            if (!TextUtils.isEmpty(mOrderInfoBean.getContent())) {
                orderTypeText = orderTypeText + ":" + mOrderInfoBean.getContent();
            }
            if ("1".equals(mOrderInfoBean.getIs_box())) {
                serviceView.setVisibility(View.VISIBLE);
            } else {
                serviceView.setVisibility(View.GONE);
            }
            // An empty bao leaves addPriceView unchanged. "5" and "10" get text naming their
            // maximum payout of 500 and 1000; any other value is shown as the amount plus 元.
            if (!TextUtils.isEmpty(mOrderInfoBean.getBao())) {
                String bao = mOrderInfoBean.getBao();
                if ("5".equals(bao)) {
                    addPriceView.setText("5元（最高赔付500元)");
                } else if ("10".equals(bao)) {
                    addPriceView.setText("10元（最高赔付1000元)");
                } else {
                    addPriceView.setText(mOrderInfoBean.getBao() + "元");
                }
            }
            startAddressView.setText(AppUtils.getDetailAddress(mOrderInfoBean.getSend_address()));
            endAddressView.setText(AppUtils.getDetailAddress(mOrderInfoBean.getGet_address()));
            startLat = mOrderInfoBean.getSend_lat();
            startLon = mOrderInfoBean.getSend_lon();
            endLat = mOrderInfoBean.getGet_lat();
            endLon = mOrderInfoBean.getGet_lon();
            // The time string is parsed as seconds, and the cast to long happens before the
            // multiplication by 1000, so fractions are dropped. For example, "12.9" becomes 12 and
            // then 12000 milliseconds.
            orderTimeView.setText(TimeUtil.format((long) Double.parseDouble(mOrderInfoBean.getSend_get_time()) * 1000, "yyyy-MM-dd HH:mm"));
            // Called only after the four coordinates are assigned, because the route search reads
            // them.
            setLineView();
            if ("1".equals(mOrderInfoBean.getIs_box())) {
                serviceView.setVisibility(View.VISIBLE);
            } else {
                serviceView.setVisibility(View.GONE);
            }
            // Empty remarks keep whatever remarkView already shows.
            if (!TextUtils.isEmpty(mOrderInfoBean.getRemarks())) {
                remarkView.setText(mOrderInfoBean.getRemarks());
            }
            weightView.setText(mOrderInfoBean.getWeight() + "公斤");
        }
        typeView.setText(orderTypeText);
        orderNoView.setText(mBwsqBean.getOrder_no());
    }

    @Override
    protected void initEvent() {

    }

    /**
     * The back button just closes the screen; sure_view tries to take the order.
     */
    @OnClick({R.id.back_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.sure_view:
                receiveOrderPost();
                break;
        }
    }

    /**
     * The progress dialog stays up until httpCallBack runs, which cancels it for every request id.
     */
    private void receiveOrderPost() {
        showProgressDialog("抢单中，请耐心等待....");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(22, "https://api.example/Order/enroll", map);
    }


    /**
     * Dispatches on the request id given to post: 19 is the order detail and 22 is taking the
     * order. On failure, returnStr is shown as a toast.
     */
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        switch (requestId) {
            case 19:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // A reply that doesn't parse gives null, and then neither the views nor the
                    // list are updated.
                    mBwsqBean = JsonUtil.fromJson(returnStr, new TypeReference<BwsqBean>() {
                    });
                    if (mBwsqBean != null) {
                        setInfo();
                        mOrderDetailAdapter.setInfoList(mBwsqBean.getOrder_key_value());
                    }
                } else {
                    showToast(returnStr);
                }
                break;
            case 22:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refresh", true);
                    // Publishes a Bundle with refresh=true on the default EventBus so subscribers
                    // can reload their order lists.
                    EventBus.getDefault().post(bundle);
                    // The screen is finished and TaskActivity is started with the same order_no
                    // and order_type; the new activity still launches after finish.
                    finish();
                    Intent mIntent = new Intent();
                    mIntent.putExtra("order_no", order_no);
                    mIntent.putExtra("order_type", order_type);
                    mIntent.setClass(this, TaskActivity.class);
                    startActivity(mIntent);
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    /**
     * Creates the location client and route search that the rest of the screen relies on; mSearch
     * must exist before the order reply triggers searchLine.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);
        // Uses the application context so the client isn't bound to this activity instance.
        mLocationClient = new LocationClient(getApplicationContext());  //声明LocationClient类
        mLocationClient.registerLocationListener(mListener);    //注册监听函数
        initLocation();
        mLocationClient.start();
        mBaiduMap.setMyLocationEnabled(true);
        currentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(currentMode,
                true, currentMarker));
        mSearch = RoutePlanSearch.newInstance();

    }

    /**
     * High-accuracy GPS fixes in bd09ll coordinates, the same system the map and route search use.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        int span = 0;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results and server errors are ignored, and they don't use up the first-fix
            // recentring.
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            if (isFirstLocation) {
                isFirstLocation = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                // Centres on the rider at zoom 17; the route overlay and setLevel later move the
                // view to the order's endpoints.
                MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(17.0f).build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Clears window dimming and sets a translucent pixel format each time the screen comes
        // back to the front.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Stops location updates whenever the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Releases the map view, the route search and the location client together with its listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MapView.setMapCustomEnable(false);
        mMapView.onDestroy();
        mSearch.destroy();
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(mListener);
    }

    private RoutePlanSearch mSearch;

    /**
     * Picks the route type by straight-line separation: driving when AppUtils.getDistance divided
     * by 1000 is over 100, walking otherwise. The result arrives in mOnGetRoutePlanResultListener.
     */
    private void searchLine() {
        // 百度地图路线规划
        LatLng starLatLng = new LatLng(startLat, startLon);
        LatLng endLatLng = new LatLng(endLat, endLon);

        // The listener is set again on each search; it is the same instance each time.
        mSearch.setOnGetRoutePlanResultListener(mOnGetRoutePlanResultListener);
        PlanNode stNode = PlanNode.withLocation(starLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        if (AppUtils.getDistance(startLat, startLon, endLat, endLon) / 1000 > 100) {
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
     * Only the driving and walking callbacks do anything, since searchLine issues only those two
     * search types.
     */
    OnGetRoutePlanResultListener mOnGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // Any failed or empty search hides the distance line that setLineView made visible.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                distanceView.setVisibility(View.GONE);
            }
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getRouteLines().size() >= 1) {
                    distanceView.setVisibility(View.VISIBLE);
                    double distance = result.getRouteLines().get(0).getDistance();
                    // The minute estimate is 17 plus 3 per kilometre beyond the first, rounded up.
                    // For example, 5000 m gives (5 - 1) * 3 + 17 = 29 minutes.
                    double price = ((distance / 1000) - 1) * 3 + 17;
                    long minutes = (long) Math.ceil(price);
                    // formatSeconds receives seconds, so the minute count is multiplied by 60
                    // before being split into days, hours and minutes.
                    String formatedDistance = "订单距离" + AppUtils.doubleToString(distance / 1000) + "公里，"
                            + " 大约需要" + TimeUtil.formatSeconds(60 * minutes, "天", "小时", "分钟", "") ;
                    distanceView.setText(formatedDistance);
                    DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    // Draws the first route line with 起 and 收 markers built by getBitmapDescriptor
                    // and makes the overlay handle marker taps.
                    overlay.setData(result.getRouteLines().get(0), getBitmapDescriptor(R.mipmap.start, "起"),
                            getBitmapDescriptor(R.mipmap.end, "收"));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    overlay.setBitMap(getBitmapDescriptor(R.mipmap.start, "起"),
                            getBitmapDescriptor(R.mipmap.end, "收"));
                    // Runs after zoomToSpan, so the final camera is the animated fit of the two
                    // endpoints.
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
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                distanceView.setVisibility(View.GONE);
            }
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getRouteLines().size() >= 1) {
                    distanceView.setVisibility(View.VISIBLE);
                    double distance = result.getRouteLines().get(0).getDistance();
                    double price = ((distance / 1000) - 1) * 3 + 17;
                    long minutes = (long) Math.ceil(price);
                    String formatedDistance;
                    // Routes of at least a kilometre use the formula, e.g. 2500 m gives ceil(1.5 *
                    // 3 + 17) = 22 minutes. Shorter routes are shown in metres with a fixed 17
                    // minutes.
                    if (distance >= 1000) {
                        formatedDistance = "订单距离" + AppUtils.doubleToString(distance / 1000) + "公里，"
                                + " 大约需要" + minutes + "分钟";
                    } else {
                        formatedDistance = "订单距离" + AppUtils.doubleToString(distance) + "米，"
                                + "大约需要17分钟";
                    }
                    distanceView.setText(formatedDistance);
                    WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    // Unlike the driving case, the start marker reuses the 送 or 取 label that
                    // setInfo put on startCircleView.
                    overlay.setData(result.getRouteLines().get(0), getBitmapDescriptor(R.mipmap.start, startCircleView.getText().toString()),
                            getBitmapDescriptor(R.mipmap.end, "收"));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    overlay.setBitMap(getBitmapDescriptor(R.mipmap.start, startCircleView.getText().toString()),
                            getBitmapDescriptor(R.mipmap.end, "收"));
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

    /**
     * Builds bounds from just the two endpoints, so the camera fits them even where the drawn
     * route extends beyond them.
     */
    private void setLevel() {
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(new LatLng(startLat, startLon));
        points.add(new LatLng(endLat, endLon));

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : points) {
            builder = builder.include(p);
        }
        LatLngBounds latlngBounds = builder.build();
        //直接定义宽高
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mMapView.getWidth(), mMapView.getHeight() - 100);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * Inflates the marker layout, sets the image resource and label, and renders the view to a
     * bitmap with Utils.getViewBitmap for use as a map marker.
     */
    public BitmapDescriptor getBitmapDescriptor(int imageResurce, String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_location, null);
        ImageView imageView = view.findViewById(R.id.imageview);
        TextView textView = view.findViewById(R.id.textview);
        imageView.setBackgroundResource(imageResurce);
        textView.setText(text);
        Bitmap bitmap = Utils.getViewBitmap(view);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        return bitmapDescriptor;

    }

    /**
     * Binds the views again right after the superclass onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clearing the map first stops a repeated call from stacking old routes and markers; the
     * distance line is shown at once and hidden later if the search fails.
     */
    public void setLineView() {
        mBaiduMap.clear();
        searchLine();
        distanceView.setVisibility(View.VISIBLE);
    }
}
