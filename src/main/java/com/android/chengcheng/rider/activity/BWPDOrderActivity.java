/*
 * Shows an order that has one service address, lets the rider claim it, and draws a walking route
 * on a Baidu map from the rider to that address. initData starts two things: a one-time location
 * fix and the detail request. Whichever of the two finishes second triggers the route; the first
 * one only centres the map or marks the address. The flags hasLocation and hasAddress, with the
 * coordinate fields, carry this state between the location listener, setInfo and the route
 * callback. A successful claim tells EventBus subscribers to refresh, closes this screen and opens
 * the task screen that matches the order type.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.OrderDetailAdapter;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.BwjBean;
import com.android.chengcheng.rider.bean.BwpdBean;
import com.android.chengcheng.rider.bean.TaskDetailBean;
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
import org.json.JSONObject;

/**
 * 订单详情：排队(4)、帮忙(5)、寄件(7)，只有一个服务地址
 */
public class BWPDOrderActivity extends BaseActivity {
    @BindView(R.id.m_map_view)
    TextureMapView mMapView;
    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.start_address_view)
    TextView startAddressView;
    @BindView(R.id.cost_time_view)
    TextView costTimeView;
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
    @BindView(R.id.base_cost_view)
    RelativeLayout baseCostView;
    @BindView(R.id.start_time_view)
    TextView startTimeView;
    @BindView(R.id.circle_view)
    TextView circleView;
    @BindView(R.id.listview)
    MyListView listview;

    private LocationClient mLocationClient = null;
    private BaiduMap mBaiduMap;
    /**
     * Created in initMap, reused for every walking search, and destroyed in onDestroy.
     */
    private RoutePlanSearch mSearch;// 路径规划
    // 骑手当前位置（第一次定位）与服务地址
    private boolean hasLocation = false;
    /**
     * Set only by setInfo when the reply has order info; until then endLat and endLon stay 0.
     */
    private boolean hasAddress = false;
    /**
     * Hold the first accepted fix only; the listener ignores every later one.
     */
    private double currentLat, currentLon;
    private double endLat, endLon;
    private String order_no;
    private int order_type;
    /**
     * One-character label drawn on the service-address marker. It stays empty for any type other
     * than 4, 5 or 7.
     */
    private String circleText = "";
    private OrderDetailAdapter mOrderDetailAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bwpd_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // A missing extra gives type 0. That type gets no label, takes the BwpdBean branch in
        // setInfo, and opens BwjTaskActivity after a claim.
        order_type = getIntent().getIntExtra("order_type", 0);
        order_no = getIntent().getStringExtra("order_no");
        switch (order_type) {
            case 4:
                circleText = "排";
                break;
            case 5:
                circleText = "帮";
                break;
            case 7:
                circleText = "寄";
                break;
            default:
                break;
        }
        circleView.setText(circleText);
        // Hidden until setCostTime finds a non-zero queue duration, and that is only computed for
        // type 4.
        baseCostView.setVisibility(View.GONE);
        mOrderDetailAdapter = new OrderDetailAdapter(this);
        listview.setAdapter(mOrderDetailAdapter);
        getPersimmions();
        initMap();
        // Runs after initMap has started the location client, so either the fix or this reply may
        // arrive first.
        getOrderDetailPost();
    }

    @Override
    protected void initEvent() {

    }

    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        // Request id 19 routes the reply to setInfo in httpCallBack.
        post(19, "https://api.example/Order/orderInfo", map);
    }

    private void receiveOrderPost() {
        showProgressDialog("抢单中，请耐心等待....");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        // Id 22 marks the claim reply in httpCallBack.
        post(22, "https://api.example/Order/enroll", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 19:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    setInfo(returnStr);
                } else {
                    showToast(returnStr);
                }
                break;
            case 22:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refresh", true);
                    // Posted first so subscribed screens can reload; the refresh flag is the
                    // bundle's only content.
                    EventBus.getDefault().post(bundle);
                    // finish only schedules the close, so the lines below still run and open the
                    // next screen.
                    finish();
                    Intent mIntent = new Intent();
                    mIntent.putExtra("order_no", order_no);
                    mIntent.putExtra("order_type", order_type);
                    // Types 4 and 5 have their own task screens; 7 and any other value go to
                    // BwjTaskActivity.
                    switch (order_type) {
                        case 4:
                            mIntent.setClass(this, HelpPdActivity.class);
                            break;
                        case 5:
                            mIntent.setClass(this, HelpActivity.class);
                            break;
                        default:
                            mIntent.setClass(this, BwjTaskActivity.class);
                            break;
                    }
                    startActivity(mIntent);
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    /**
     * 价格、类型、订单号和明细是各类型共有的字段；地址和时间：4、5 在 BwpdBean，7 在 BwjBean
     */
    private void setInfo(String returnStr) {
        JSONObject obj;
        try {
            obj = new JSONObject(returnStr);
        } catch (Exception e) {
            // An unparsable body returns silently. The views stay as they were and hasAddress
            // stays false, so no route is drawn.
            return;
        }
        priceView.setText("¥" + obj.optString("price"));
        String orderTypeText = obj.optString("order_type");
        orderNoView.setText(obj.optString("order_no"));
        String createTime = obj.optString("create_time");
        // create_time is in seconds. The cast applies before the multiplication, so "1700000000.9"
        // becomes 1700000000 and then 1700000000000 ms. A non-numeric value leaves the text blank.
        orderTimeView.setText(isNumber(createTime) ? TimeUtil.format((long) Double.parseDouble(createTime) * 1000, "yyyy-MM-dd HH:mm") : "");
        // The key/value detail rows are parsed apart from the typed beans. A null parse keeps the
        // adapter's previous list.
        List<TaskDetailBean.InfoBean> mInfoList = JsonUtil.fromJson(obj.optString("order_key_value"), new TypeReference<List<TaskDetailBean.InfoBean>>() {
        });
        if (mInfoList != null) {
            mOrderDetailAdapter.setInfoList(mInfoList);
        }

        String address = "";
        String startTime = "";
        if (order_type == 7) {
            BwjBean mBwjBean = JsonUtil.fromJson(returnStr, new TypeReference<BwjBean>() {
            });
            if (mBwjBean != null && mBwjBean.getOrder_info() != null) {
                BwjBean.BwjOrderInfoBean mOrderInfoBean = mBwjBean.getOrder_info();
                address = mOrderInfoBean.getStart_address();
                endLat = toDouble(mOrderInfoBean.getStart_lat());
                endLon = toDouble(mOrderInfoBean.getStart_lon());
                startTime = mBwjBean.getStart_time();
                // Only set when order_info is present; otherwise the map keeps its location-only
                // view.
                hasAddress = true;
            }
        } else {
            BwpdBean mBwpdBean = JsonUtil.fromJson(returnStr, new TypeReference<BwpdBean>() {
            });
            if (mBwpdBean != null && mBwpdBean.getOrder_info() != null) {
                BwpdBean.OrderInfoBean mOrderInfoBean = mBwpdBean.getOrder_info();
                address = mOrderInfoBean.getAddress();
                // Non-empty content is appended to the type text, so type A with content B shows
                // "A:B".
                if (!TextUtils.isEmpty(mOrderInfoBean.getContent())) {
                    orderTypeText = orderTypeText + ":" + mOrderInfoBean.getContent();
                }
                endLat = mOrderInfoBean.getLat();
                endLon = mOrderInfoBean.getLon();
                if (order_type == 4) {
                    startTime = mOrderInfoBean.getList_time();
                    // Only queue orders carry a duration to show.
                    setCostTime(mOrderInfoBean);
                } else {
                    startTime = mOrderInfoBean.getUu_time();
                }
                hasAddress = true;
            }
        }
        typeView.setText(orderTypeText);
        startAddressView.setText(AppUtils.getDetailAddress(address == null ? "" : address));
        startTimeView.setText(isNumber(startTime) ? TimeUtil.format((long) Double.parseDouble(startTime) * 1000, "yyyy-MM-dd HH:mm") : "");
        // If no fix has come yet, setLineView only marks the address. The first fix later calls it
        // again and plans the route.
        if (hasAddress) {
            setLineView();
        }
    }

    // 排队时长
    private void setCostTime(BwpdBean.OrderInfoBean mOrderInfoBean) {
        // Zero and non-numeric parts are skipped: day "1", hour "0", minute "30" gives "1天30分钟".
        // If all parts are skipped, the string stays empty and the row is hidden.
        String costTime = "";
        if (isNumber(mOrderInfoBean.getDay()) && Integer.parseInt(mOrderInfoBean.getDay()) > 0) {
            costTime = costTime + Integer.parseInt(mOrderInfoBean.getDay()) + "天";
        }
        if (isNumber(mOrderInfoBean.getHour()) && Integer.parseInt(mOrderInfoBean.getHour()) > 0) {
            costTime = costTime + Integer.parseInt(mOrderInfoBean.getHour()) + "小时";
        }
        if (isNumber(mOrderInfoBean.getMinute()) && Integer.parseInt(mOrderInfoBean.getMinute()) > 0) {
            costTime = costTime + Integer.parseInt(mOrderInfoBean.getMinute()) + "分钟";
        }
        costTimeView.setText(costTime);
        baseCostView.setVisibility(TextUtils.isEmpty(costTime) ? View.GONE : View.VISIBLE);
    }

    private boolean isNumber(String text) {
        // Accepts unsigned digits with an optional fraction after trimming. "12", " 7 " and "3.5"
        // pass; "-3", "1e5", "" and null fail.
        return !TextUtils.isEmpty(text) && text.trim().matches("\\d+(\\.\\d+)?");
    }

    private double toDouble(String text) {
        // Returns 0 for anything isNumber rejects, so unusable coordinates become 0.
        return isNumber(text) ? Double.parseDouble(text.trim()) : 0;
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(mListener);
        initLocation();
        mLocationClient.start();
        //开启地图定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        mSearch = RoutePlanSearch.newInstance();
    }

    /**
     * 定位的基本设置
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is the coordinate system the Baidu map draws in, so fixes go on the map without
        // conversion.
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix.
        option.setScanSpan(0);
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

    /*
     * 定位SDK监听函数：第一次定位后画出到服务地址的路线
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null and server-error fixes return before hasLocation is set, so they do not count
            // as the first fix.
            if (location == null || location.getLocType() == BDLocation.TypeServerError || hasLocation) {
                return;
            }
            hasLocation = true;
            currentLat = location.getLatitude();
            currentLon = location.getLongitude();
            // If the detail reply came first, the route can be planned now. Otherwise the map
            // centres on the rider at zoom 17 and waits for setInfo.
            if (hasAddress) {
                setLineView();
            } else {
                LatLng ll = new LatLng(currentLat, currentLon);
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(ll)
                        .zoom(17)
                        .build();
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            }
        }
    };

    /**
     * 有骑手位置时规划步行路线，否则只标出服务地址
     */
    public void setLineView() {
        // This can run twice, once from setInfo and once from the first fix, so earlier markers
        // and routes are cleared first.
        mBaiduMap.clear();
        if (hasLocation) {
            mSearch.setOnGetRoutePlanResultListener(mOnGetRoutePlanResultListener);
            PlanNode stNode = PlanNode.withLocation(new LatLng(currentLat, currentLon));
            PlanNode enNode = PlanNode.withLocation(new LatLng(endLat, endLon));
            // The search answers asynchronously in onGetWalkingRouteResult.
            mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
        } else {
            noLineView();
        }
    }

    /**
     * Fallback view: centres on the service address at zoom 17 and places the labelled end marker.
     * It is used when there is no rider fix or no usable route.
     */
    private void noLineView() {
        LatLng ll = new LatLng(endLat, endLon);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(ll)
                .zoom(17)
                .build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        OverlayOptions ooa = new MarkerOptions().position(ll)
                .icon(getBitmapDescriptor(R.mipmap.end, circleText)).zIndex(17)
                .draggable(true);
        mBaiduMap.addOverlay(ooa);
    }

    OnGetRoutePlanResultListener mOnGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            // Any search failure falls back to the address-only marker, so the map is not left
            // blank after the clear in setLineView.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                noLineView();
                return;
            }
            // Only the first returned route line is drawn.
            if (result.getRouteLines().size() >= 1) {
                WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                // The overlay handles taps on its own markers.
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result.getRouteLines().get(0), getBitmapDescriptor(R.mipmap.start, "我"), getBitmapDescriptor(R.mipmap.end, circleText));
                overlay.addToMap();
                overlay.zoomToSpan();
                overlay.setBitMap(getBitmapDescriptor(R.mipmap.start, "我"), getBitmapDescriptor(R.mipmap.end, circleText));
                // Refits the camera after zoomToSpan, using the two endpoints and the reduced
                // height.
                setLevel();
            } else {
                Log.d("route result", "结果数<0");
                noLineView();
            }
        }

        // Only walkingSearch is ever issued here, so the other route callbacks stay empty.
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

    /**
     * 路线规划之后，缩放地图显示骑手和服务地址
     */
    private void setLevel() {
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(new LatLng(currentLat, currentLon));
        points.add(new LatLng(endLat, endLon));
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : points) {
            builder = builder.include(p);
        }
        // The bounds hold only the rider and the address. The fit height is the view's height
        // minus 100: a 1080×1600 view is fitted as 1080×1500.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build(), mMapView.getWidth(), mMapView.getHeight() - 100);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * 封装view 为 BitmapDescriptor
     */
    public BitmapDescriptor getBitmapDescriptor(int imageResurce, String text) {
        // Inflates a fresh layout on every call, so each marker gets its own bitmap. With a null
        // parent, the root's layout parameters are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_location, null);
        ImageView imageView = view.findViewById(R.id.imageview);
        TextView textView = view.findViewById(R.id.textview);
        imageView.setBackgroundResource(imageResurce);
        textView.setText(text);
        Bitmap bitmap = Utils.getViewBitmap(view);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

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

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is kept in step with the activity's resume and pause.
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
        // Stops location updates while the screen is hidden. The null check covers a stop before
        // initMap has run.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is a static switch, so it turns off custom map styling for all map views, not just
        // this one.
        MapView.setMapCustomEnable(false);
        mMapView.onDestroy();
        // Releases the search created in initMap; no route search may run after this.
        mSearch.destroy();
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(mListener);
    }
}
