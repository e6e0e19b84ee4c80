/*
 * Fetches one order's details from the server by order number, draws a route between its start and
 * end points on a Baidu map, and lets the user claim the order. initData reads the intent extras,
 * sends the detail request and sets up the map. httpCallBack fills the views through setInfo,
 * which stores the coordinates and starts setLineView, then searchLine, then the route listener.
 * The confirm button goes through receiveOrderPost; a successful claim posts a refresh event,
 * closes this screen and opens HelpActivity.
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
import com.android.chengcheng.rider.bean.WnbDriverBean;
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

/**
 * 订单详情
 */

public class WnbDriverOrderActivity extends BaseActivity {
    /**
     * The views below are assigned by the generated binding class when ButterKnife.bind runs;
     * initMap reads the map from mMapView, so binding has to happen first.
     */
    @BindView(R.id.m_map_view)
    TextureMapView mMapView;
    @BindView(R.id.distance_view)
    TextView distanceView;
    @BindView(R.id.start_circle_view)
    TextView startCircleView;
    @BindView(R.id.start_address_view)
    TextView startAddressView;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.split_view)
    View splitView;
    @BindView(R.id.end_circle_view)
    TextView endCircleView;
    @BindView(R.id.end_address_view)
    TextView endAddressView;
    @BindView(R.id.base_end_view)
    LinearLayout baseEndView;
    @BindView(R.id.order_no_view)
    TextView orderNoView;
    @BindView(R.id.order_time_view)
    TextView orderTimeView;
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.order_date_type)
    TextView orderDateType;
    @BindView(R.id.listview)
    MyListView listview;


    /**
     * Created in initMap; stopped in onStop, and in onDestroy it is stopped again and its listener
     * is unregistered.
     */
    private LocationClient mLocationClient = null;
    /**
     * Passed as the marker for the my-location layer in initMap; nothing in this class assigns it,
     * so it stays null.
     */
    private BitmapDescriptor currentMarker = null;
    private BaiduMap mBaiduMap;
    private MyLocationConfiguration.LocationMode currentMode;
    /**
     * The first usable location fix clears this, so the map is centred on the device only once.
     */
    private boolean isFirstLocation = true;  //是否 是第一次 定位
    /**
     * Read from the intent with default 0; the value 6 makes receiveOrderPost require the stored
     * driving_license flag, and the value is passed on to HelpActivity.
     */
    private int order_type;
    private String order_no;
    /**
     * Set from the detail reply; it stays null until then, and if parsing yields null, setInfo is
     * never called.
     */
    private WnbDriverBean mWnbDriverBean;
    private OrderDetailAdapter mOrderDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Inflates the screen layout and binds the annotated fields to it.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_wnb_driver_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // order_type falls back to 0 when the extra is absent; order_no is sent as is in both
        // requests, even if null.
        order_type = getIntent().getIntExtra("order_type", 0);
        order_no = getIntent().getStringExtra("order_no");
        mOrderDetailAdapter = new OrderDetailAdapter(this);
        listview.setAdapter(mOrderDetailAdapter);
        // The detail request is sent before initMap runs; the route drawing that its reply
        // triggers through setInfo uses mBaiduMap and mSearch, which initMap creates.
        getOrderDetailPost();
        getPersimmions();
        initMap();
    }

    /**
     * Shows a progress dialog that httpCallBack dismisses, then sends the token and order number
     * under request id 19, which httpCallBack matches to parse the order detail.
     */
    private void getOrderDetailPost() {
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(19, "https://api.example/Order/orderInfo", map);
    }

    private void setInfo() {
        startCircleView.setText("起");
        endCircleView.setText("止");
        // The price is shown as received, prefixed with the yuan sign and with no number
        // formatting.
        priceView.setText("¥" + mWnbDriverBean.getPrice());
        // Only the exact string "1" picks the booking-time label; any other value, null included,
        // picks the order-time label.
        if ("1".equals(mWnbDriverBean.getIs_yuyue())) {
            orderDateType.setText("预约时间");
        } else {
            orderDateType.setText("订单时间");
        }
        // The type text is the order type, plus ":" and the content when the content is non-empty;
        // for example, type A with content B becomes A:B.
        String orderTypeText = mWnbDriverBean.getOrder_type();
        // When order_info is absent, the addresses, coordinates, time and route are all skipped,
        // and those views keep their layout contents.
        if (mWnbDriverBean.getOrder_info() != null) {
            WnbDriverBean.OrderInfoBean mOrderInfoBean = mWnbDriverBean.getOrder_info();
            if (!TextUtils.isEmpty(mOrderInfoBean.getContent())) {
                orderTypeText = orderTypeText + ":" + mOrderInfoBean.getContent();
            }
            startAddressView.setText(AppUtils.getDetailAddress(mOrderInfoBean.getStart_address()));
            endAddressView.setText(AppUtils.getDetailAddress(mOrderInfoBean.getEnd_address()));
            // The coordinates go into fields because searchLine and setLevel read them later, from
            // the route callbacks.
            startLat = mOrderInfoBean.getStart_lat();
            startLon = mOrderInfoBean.getStart_lon();
            endLat = mOrderInfoBean.getEnd_lat();
            endLon = mOrderInfoBean.getEnd_lon();
            // The cast binds before the multiplication, so help_time in seconds is truncated
            // first: "1500000000.7" becomes 1500000000 and then 1500000000000 ms. A null or
            // non-numeric help_time makes parseDouble throw.
            orderTimeView.setText(TimeUtil.format((long) Double.parseDouble(mOrderInfoBean.getHelp_time()) * 1000L, "yyyy-MM-dd HH:mm"));
            // Must come after the coordinate assignments above, because the route search reads
            // those fields.
            setLineView();
        }

        orderNoView.setText(mWnbDriverBean.getOrder_no());
        typeView.setText(orderTypeText);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Order type 6 is refused unless the stored driving_license flag is exactly "1"; in that case
     * a toast is shown and no request is sent.
     */
    private void receiveOrderPost() {
        if (order_type == 6 && !"1".equals(SPHelper.getString(this, "driving_license"))) {
            showToast("没有驾照不能接代驾的单哦～");
            return;
        }
        // Sends the claim under request id 22; httpCallBack dismisses this dialog and handles the
        // result.
        showProgressDialog("抢单中，请耐心等待....");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(22, "https://api.example/Order/enroll", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        switch (requestId) {
            case 19:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // Parses the whole reply into the bean; if the result is null, the screen is
                    // left unchanged.
                    mWnbDriverBean = JsonUtil.fromJson(returnStr, new TypeReference<WnbDriverBean>() {
                    });
                    if (mWnbDriverBean != null) {
                        setInfo();
                        // The order's key/value rows go to the list adapter after the header views
                        // have been filled.
                        mOrderDetailAdapter.setInfoList(mWnbDriverBean.getOrder_key_value());
                    }
                } else {
                    showToast(returnStr);
                }
                break;
            case 22:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // A Bundle with refresh=true is posted on the default EventBus for any
                    // subscriber. finish then closes this screen, and HelpActivity is started with
                    // the same order number and type.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refresh", true);
                    EventBus.getDefault().post(bundle);
                    finish();
                    Intent mIntent = new Intent();
                    mIntent.putExtra("order_no", order_no);
                    mIntent.putExtra("order_type", order_type);
                    mIntent.setClass(WnbDriverOrderActivity.this, HelpActivity.class);
                    startActivity(mIntent);
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    /**
     * Sets up the map and a one-shot location request, turns on the my-location layer in normal
     * mode, and creates the route search that searchLine uses.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // Removes the map view's child at index 1 and hides the zoom buttons.
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);
        // 开始定位
        mLocationClient = new LocationClient(getApplicationContext());
        // 声明LocationClient类
        mLocationClient.registerLocationListener(mListener);
        // 注册监听函数
        // 声明定位参数
        initLocation();
        // start is called after initLocation so that the options apply to this request; the fix
        // arrives in mListener.
        mLocationClient.start();
        //开启地图的定位图层
        mBaiduMap.setMyLocationEnabled(true);
        currentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                currentMode, true, currentMarker));
        mSearch = RoutePlanSearch.newInstance();
    }


    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // 定位模式：高精度、低功耗、仅设备 这里选择高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 返回的坐标类型,选择百度经纬度 使用百度地图SDK
        option.setCoorType("bd09ll");
        // 发起定位 到返回结果的时间间隔 如果设置0 则表示单次定位 最小间隔是1000ms
        int span = 0;
        // A span of 0 asks for a single fix rather than periodic updates.
        option.setScanSpan(span);
        // 是否需要地址信息
        option.setIsNeedAddress(true);
        // 设置是否打开gps进行定位
        option.setOpenGps(true);
        // 设置是否当GPS有效时按照1S的间隔定位
        option.setLocationNotify(true);
        // 是否需要位置描述信息
        option.setIsNeedLocationDescribe(true);
        // 是否需要返回地址附近poi相关信息
        option.setIsNeedLocationPoiList(true);
        // 设置stop时是否杀死定位进程
        option.setIgnoreKillProcess(false);
        // 是否忽略缓存异常
        option.SetIgnoreCacheException(false);
        // 设置是否开启模拟定位
        option.setEnableSimulateGps(false);
        // 设置location参数
        mLocationClient.setLocOption(option);
    }


    // 定位监听函数
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        // Ignores null fixes and server-error fixes. The first accepted fix moves the camera to
        // the device position at zoom 17, and later fixes do not move the map.
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            } else if (isFirstLocation) {
                isFirstLocation = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(17.0f);
                MapStatus mMapStatus = builder.build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
            }
        }
    };

    /**
     * Resumes the map along with the activity, clears window dimming and sets a translucent pixel
     * format.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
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
     * Releases the map, the route search and the location client; mSearch and mLocationClient are
     * both created in initMap, so this expects initMap to have run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A static call, so it turns off custom map styling as a class-wide setting rather than
        // for this view alone.
        MapView.setMapCustomEnable(false);
        mMapView.onDestroy();
        mSearch.destroy();
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(mListener);
    }

    //路线规划结果监听--------------------------------------------
    OnGetRoutePlanResultListener mOnGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
        // Shows the walking distance with a time estimate, then draws the first route. The
        // estimate is 17 minutes plus 3 per kilometre beyond the first, rounded up: 5000 m gives
        // (5-1)*3+17 = 29 minutes, and 2500 m gives 21.5, shown as 22. Under 1000 m the text uses
        // metres and a fixed 17 minutes.
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            //步行路线规划搜索结果回调
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                // A null or failed result hides the distance line that setLineView had made
                // visible.
                distanceView.setVisibility(View.GONE);
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // An empty route list only logs, leaving the distance view as setLineView left it.
                if (result.getRouteLines().size() >= 1) {
                    distanceView.setVisibility(View.VISIBLE);
                    double distance = result.getRouteLines().get(0).getDistance();
                    double min=(distance/1000-1)*3+17;
                    long minutes= (long) Math.ceil(min);
                    String text;
                    if(distance>=1000){
                        text="订单距离"+AppUtils.doubleToString(distance/1000)+"公里， 大约需要"+minutes+"分钟";
                    }else{
                        text="订单距离"+AppUtils.doubleToString(distance)+"米，大约需要17分钟";
                    }
                    distanceView.setText(text);
                    WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                    // The overlay receives marker clicks; the start and end markers are labelled
                    // views rendered to bitmaps by getBitmapDescriptor.
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0), getBitmapDescriptor(R.mipmap.start, "起"), getBitmapDescriptor(R.mipmap.end, "止"));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    overlay.setBitMap(getBitmapDescriptor(R.mipmap.start, "起"), getBitmapDescriptor(R.mipmap.end, "止"));
                    // After zoomToSpan has fitted the route, this animates to a frame that fits
                    // both endpoints.
                    setLevel();
                } else {
                    Log.d("route result", "结果数<0");
                    return;
                }
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            //公交路线规划搜索结果回调
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
            //跨城路线规划搜索结果回调
        }

        // Receives the results that searchLine requests for distances over 100 km. It uses the
        // same estimate, converted to seconds and formatted with day, hour and minute labels:
        // 150000 m gives (150-1)*3+17 = 464 minutes, which is 27840 seconds. Distance is always
        // shown in kilometres here.
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            //汽车路线规划搜索结果回调
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                distanceView.setVisibility(View.GONE);
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getRouteLines().size() >= 1) {
                    distanceView.setVisibility(View.VISIBLE);
                    double distance = result.getRouteLines().get(0).getDistance();
                    double min=(distance/1000-1)*3+17;
                    long minutes= (long) Math.ceil(min);
                    long seconds=60*minutes;
                    String text="订单距离"+AppUtils.doubleToString(distance/1000)+"公里， 大约需要"+ TimeUtil.formatSeconds(seconds,"天","小时","分钟","");
                    distanceView.setText(text);

                    DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0), getBitmapDescriptor(R.mipmap.start, "起"), getBitmapDescriptor(R.mipmap.end, "止"));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    overlay.setBitMap(getBitmapDescriptor(R.mipmap.start, "起"), getBitmapDescriptor(R.mipmap.end, "止"));
                    setLevel();
                } else {
                    Log.d("route result", "结果数<0");
                    return;
                }
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            //室内路线规划搜索结果回调
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            //骑行路线规划搜索结果回调
        }
    };
    /**
     * Created in initMap; searchLine sets its listener before each search, and onDestroy destroys
     * it.
     */
    private RoutePlanSearch mSearch;
    /**
     * Route endpoints that setInfo copies from order_info; they stay 0 if order_info is absent.
     */
    private double startLat, startLon, endLat, endLon;


    /**
     * Chooses the search mode from the straight-line distance given by AppUtils.getDistance. If
     * the distance divided by 1000 is above 100 (150000 gives 150), a driving route is requested;
     * otherwise a walking route. The result arrives in mOnGetRoutePlanResultListener.
     */
    private void searchLine() {
        LatLng starLatLng = new LatLng(startLat, startLon);
        LatLng endLatLng = new LatLng(endLat, endLon);
        mSearch.setOnGetRoutePlanResultListener(mOnGetRoutePlanResultListener);
        PlanNode stNode = PlanNode.withLocation(starLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        double distance = AppUtils.getDistance(startLat, startLon, endLat, endLon);
        if (distance / 1000 > 100) {
            mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
        } else {
            mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
        }
    }

    /**
     * Fits the camera to the box spanned by the start and end points, using the map view's width
     * and its height minus 100.
     */
    private void setLevel() {
        List<LatLng> points = new ArrayList<LatLng>();
        LatLng startLatLng = new LatLng(startLat, startLon);
        points.add(startLatLng);
        LatLng endLatLng = new LatLng(endLat, endLon);
        points.add(endLatLng);
        // 构造定义区域
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : points) {
            builder = builder.include(p);
        }
        LatLngBounds latlngBounds = builder.build();
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mMapView.getWidth(), mMapView.getHeight()-100);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * Builds a marker icon by inflating layout_location, setting the image as its background and
     * the label as its text, and rendering the view to a bitmap with Utils.getViewBitmap. Each
     * call inflates a new view and makes a new bitmap.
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
     * back_view closes the screen and sure_view tries to claim the order; the generated binding
     * class attaches the click listeners.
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
     * Clears every overlay on the map before starting a new route search, so repeated detail loads
     * do not pile up routes. The distance line is shown now, and the route callback hides it if
     * the search fails.
     */
    public void setLineView() {
        mBaiduMap.clear();
        searchLine();
        distanceView.setVisibility(View.VISIBLE);
    }

}
