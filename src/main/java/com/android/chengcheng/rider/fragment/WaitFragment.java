/*
 * Shows a paged list of orders waiting to be grabbed and lets the rider open an order's detail
 * screen or grab it. initData builds the row adapter and asks for page 1. initEvent wires
 * pull-to-refresh, which resets to page 1, and load-more, which asks for the next page. Both share
 * the page counter and end in httpCallBack, which switches on request id 15 (list) or 22 (grab).
 * The grab button copies the order's number and type into fields before posting, so the success
 * branch can choose the follow-up screen by type; it also posts a refresh Bundle on EventBus, and
 * onEvent in every registered instance, this one included, reloads page 1.
 */
package com.android.chengcheng.rider.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.activity.BWMOrderActivity;
import com.android.chengcheng.rider.activity.BWPDOrderActivity;
import com.android.chengcheng.rider.activity.BWSQOrderActivity;
import com.android.chengcheng.rider.activity.BwjTaskActivity;
import com.android.chengcheng.rider.activity.HelpActivity;
import com.android.chengcheng.rider.activity.HelpPdActivity;
import com.android.chengcheng.rider.activity.TaskActivity;
import com.android.chengcheng.rider.activity.WnbDriverOrderActivity;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewAdapter;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewHolder;
import com.android.chengcheng.rider.base.BaseFragment;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.OrderBean;
import com.android.chengcheng.rider.bean.OrderSonBean;
import com.android.chengcheng.rider.utils.AppUtils;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.android.chengcheng.rider.view.FlowViewGroup;
import com.android.chengcheng.rider.view.SwipRefreshViewCommon;
import com.android.chengcheng.rider.view.TopicTypeItem;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitFragment extends BaseFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.no_data_view)
    ImageView noDataView;
    private CommonRecyclerViewAdapter<OrderSonBean> mAdapter;
    /**
     * Handed to the adapter when it is built and read by position in the item click handler; this
     * class never adds to it directly.
     */
    private List<OrderSonBean> mList = new ArrayList<>();
    /**
     * One-based page number sent as "p". Refresh, a failed grab and the refresh event reset it to
     * 1; load-more raises it, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Page count taken from the last successful list reply; a requested page beyond it is treated
     * as empty.
     */
    private int totalPage = 0;
    /**
     * order_no and order_type are set by the grab button just before receiveOrderPost. The license
     * check and the success branch of request 22 read them back from these fields.
     */
    private String order_no;
    private int order_type;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_recylerview, null);
        // EventBus throws if an already-registered subscriber registers again, so unregistering
        // first lets initView run again when the view is recreated; registration then lasts until
        // onDestroy.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {
        rvView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonRecyclerViewAdapter<OrderSonBean>(mContext, mList) {

            @Override
            public void convert(final CommonRecyclerViewHolder holder, final OrderSonBean entity, int position) {
                // Row contents are filled only for a non-null entity; the grab button listener
                // below is attached either way.
                if (entity != null) {
                    // Prefixes the price with the ¥ sign.
                    holder.setText(R.id.price_view, "\u00A5" + entity.getOrder_price());

                    final TextView startDistanceView=holder.getView(R.id.start_distance_view);
                    if(!TextUtils.isEmpty(entity.getStart_distance())){
                        // Distances arrive as strings in kilometres and a non-numeric value throws
                        // NumberFormatException. Above 1 km the value is shown as is; otherwise it
                        // is turned into metres and truncated: "2.5" gives 2.5km, "0.4567" gives
                        // 456m, and "1.0" is not above 1, so it gives 1000m.
                        double startDistance=Double.parseDouble(entity.getStart_distance());
                        if(startDistance>1){

                            startDistanceView.setText(startDistance+"km");
                        }else{
                            startDistanceView.setText((int)(startDistance*1000)+"m");
                        }
                    }

                    final TextView endDistanceView=holder.getView(R.id.end_distance_view);
                    if(!TextUtils.isEmpty(entity.getEnd_distance())){
                        // Same kilometre/metre rule as the start distance.
                        double endDistance=Double.parseDouble(entity.getEnd_distance());
                        if(endDistance>1){
                            endDistanceView.setText(endDistance+"km");

                        }else{
                            endDistanceView.setText((int)(endDistance*1000)+"m");
                        }
                    }



                    TextView sureView = holder.getView(R.id.sure_view);
                    // A value of "1" marks a reserved order, which gets the reservation label and
                    // a green button. Both branches set the label and the background, so a
                    // recycled row never keeps the previous order's look.
                    if ("1".equals(entity.getIs_yuyue())) {
                        holder.setText(R.id.yuyue_view, "- 预约单");
                        sureView.setBackgroundResource(R.drawable.lvse_all_bg5);
                    } else {
                        holder.setText(R.id.yuyue_view, "");
                        sureView.setBackgroundResource(R.drawable.yellow_white_bg5);
                    }
                    TextView typeView = holder.getView(R.id.type_view);
                    typeView.setText(entity.getOrder_name());

                    final TextView startAddressView = holder.getView(R.id.start_address_view);
                    final TextView endAddressView = holder.getView(R.id.end_address_view);
                    int type = entity.getOrder_type();

                    final TextView blackStartCircleView = holder.getView(R.id.black_start_circle_view);
                    final TextView blackEndCircleView = holder.getView(R.id.black_end_circle_view);
                    final TextView startCircleView = holder.getView(R.id.start_circle_view);
                    final TextView endCircleView = holder.getView(R.id.end_circle_view);
                    LinearLayout baseEndView = holder.getView(R.id.base_end_view);
                    String startAddress = AppUtils.getAddress(entity.getStart_address());
                    String endAddress = AppUtils.getAddress(entity.getEnd_address());
                    // Picks the marker characters and which views show, by order type. Types 4, 5
                    // and 7 have only a start point, so the end marker, end distance and whole end
                    // row are hidden. Types 1, 2, 3 and 6 show both ends. Any other type leaves
                    // these views as they were last set.
                    switch (type) {
                        case 1:
                            blackStartCircleView.setText("买");
                            blackEndCircleView.setText("收");
                            startCircleView.setText("买");
                            endCircleView.setText("收");
                            // For a purchase order, a start address that is "0", empty, or
                            // contains the buy-nearby phrase is replaced by a fixed "rider buys
                            // nearby" text, and the start marker and start distance are hidden
                            // because there is no fixed shop location.
                            if ("0".equals(startAddress) || "".equals(startAddress) || startAddress.contains("就近购买")) {
                                startAddress = "骑手就近购买";
                                blackStartCircleView.setVisibility(View.GONE);
                                blackEndCircleView.setVisibility(View.VISIBLE);
                                startDistanceView.setVisibility(View.GONE);
                                endDistanceView.setVisibility(View.VISIBLE);
                            }else{
                                blackStartCircleView.setVisibility(View.VISIBLE);
                                blackEndCircleView.setVisibility(View.VISIBLE);
                                startDistanceView.setVisibility(View.VISIBLE);
                                endDistanceView.setVisibility(View.VISIBLE);
                            }
                            startAddressView.setText(startAddress);
                            endAddressView.setText(endAddress);
                            baseEndView.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            blackStartCircleView.setText("送");
                            startCircleView.setText("送");
                            blackEndCircleView.setText("收");
                            endCircleView.setText("收");
                            startAddressView.setText(startAddress);
                            endAddressView.setText(endAddress);
                            blackStartCircleView.setVisibility(View.VISIBLE);
                            blackEndCircleView.setVisibility(View.VISIBLE);
                            startDistanceView.setVisibility(View.VISIBLE);
                            endDistanceView.setVisibility(View.VISIBLE);
                            baseEndView.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            blackStartCircleView.setText("取");
                            startCircleView.setText("取");
                            blackEndCircleView.setText("收");
                            endCircleView.setText("收");
                            startAddressView.setText(startAddress);
                            endAddressView.setText(endAddress);
                            blackStartCircleView.setVisibility(View.VISIBLE);
                            blackEndCircleView.setVisibility(View.VISIBLE);
                            startDistanceView.setVisibility(View.VISIBLE);
                            endDistanceView.setVisibility(View.VISIBLE);
                            baseEndView.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            blackStartCircleView.setText("排");
                            startCircleView.setText("排");
                            startAddressView.setText(startAddress);
                            blackStartCircleView.setVisibility(View.VISIBLE);
                            blackEndCircleView.setVisibility(View.GONE);
                            startDistanceView.setVisibility(View.VISIBLE);
                            endDistanceView.setVisibility(View.GONE);
                            baseEndView.setVisibility(View.GONE);
                            break;
                        case 5:
                            blackStartCircleView.setText("帮");
                            startCircleView.setText("帮");
                            startAddressView.setText(startAddress);
                            blackStartCircleView.setVisibility(View.VISIBLE);
                            blackEndCircleView.setVisibility(View.GONE);
                            startDistanceView.setVisibility(View.VISIBLE);
                            endDistanceView.setVisibility(View.GONE);
                            baseEndView.setVisibility(View.GONE);
                            break;
                        case 6:
                            blackStartCircleView.setText("起");
                            startCircleView.setText("起");
                            blackEndCircleView.setText("止");
                            endCircleView.setText("止");
                            startAddressView.setText(startAddress);
                            endAddressView.setText(endAddress);
                            blackStartCircleView.setVisibility(View.VISIBLE);
                            blackEndCircleView.setVisibility(View.VISIBLE);
                            startDistanceView.setVisibility(View.VISIBLE);
                            endDistanceView.setVisibility(View.VISIBLE);
                            baseEndView.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            blackStartCircleView.setText("寄");
                            startCircleView.setText("寄");
                            startAddressView.setText(startAddress);
                            blackStartCircleView.setVisibility(View.VISIBLE);
                            blackEndCircleView.setVisibility(View.GONE);
                            startDistanceView.setVisibility(View.VISIBLE);
                            endDistanceView.setVisibility(View.GONE);
                            baseEndView.setVisibility(View.GONE);
                            break;
                    }

                    FlowViewGroup allStatusView = holder.getView(R.id.all_status_view);
                    // An empty extra-price string hides the tag group entirely.
                    if (!TextUtils.isEmpty(entity.getAdd_price())) {
                        allStatusView.setVisibility(View.VISIBLE);
                        // extra-price tags are separated by '#'
                        List<String> mStatusList = new ArrayList<String>();
                        // The split result matches the single-item branch when there is no '#'.
                        // String.split drops trailing empty pieces, so "a#b#" yields two tags,
                        // while "#a" keeps an empty first tag.
                        if (entity.getAdd_price().contains("#")) {
                            String[] statusArray = entity.getAdd_price().split("#");
                            for (int i = 0; i < statusArray.length; i++) {
                                mStatusList.add(statusArray[i]);
                            }
                        } else {
                            mStatusList.add(entity.getAdd_price());
                        }

                        // The flow group belongs to a recycled row, so old tags are removed first;
                        // without this, tags from earlier bindings would pile up.
                        allStatusView.removeAllViews();
                        for (int i = 0; i < mStatusList.size(); i++) {
                            TopicTypeItem mTopicTypeItem = new TopicTypeItem(getActivity());
                            mTopicTypeItem.setText(mStatusList.get(i));
                            // Each tag gets its zero-based position in the list.
                            mTopicTypeItem.setIndex(i);
                            allStatusView.addView(mTopicTypeItem);
                        }
                    } else {
                        allStatusView.setVisibility(View.GONE);
                    }
                }
                TextView sureView = holder.getView(R.id.sure_view);
                // Re-set on every bind, so the recycled button's listener is replaced and always
                // grabs the entity now shown. The order number and type go into fields first
                // because the grab reply handler reads them from there.
                sureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        order_no = entity.getOrder_no();
                        order_type = entity.getOrder_type();
                        receiveOrderPost(entity.getOrder_no());
                    }
                });

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_wait;
            }
        };
        // Turns on the adapter's load-more, so the onloadmore listener wired in initEvent can
        // request further pages.
        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
        // Opens the detail screen for the tapped order, chosen by type. Types 2 and 3 share one
        // screen; types 4, 5 and 7 share another; type 6 has its own. A local order_type shadows
        // the field here, so tapping a row does not change the grab state.
        mAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                int order_type = mList.get(position).getOrder_type();
                Intent mIntent = new Intent();
                mIntent.putExtra("order_no", mList.get(position).getOrder_no());
                mIntent.putExtra("order_type", order_type);
                switch (order_type) {
                    case 1:
                        mIntent.setClass(getActivity(), BWMOrderActivity.class);
                        break;
                    case 2:
                        mIntent.setClass(getActivity(), BWSQOrderActivity.class);
                        break;
                    case 3:
                        mIntent.setClass(getActivity(), BWSQOrderActivity.class);
                        break;
                    case 4:
                        mIntent.setClass(getActivity(), BWPDOrderActivity.class);
                        break;
                    case 5:
                        mIntent.setClass(getActivity(), BWPDOrderActivity.class);
                        break;
                    case 6:
                        mIntent.setClass(getActivity(), WnbDriverOrderActivity.class);
                        break;
                    case 7:
                        mIntent.setClass(getActivity(), BWPDOrderActivity.class);
                        break;
                }
                startActivity(mIntent);
            }
        });
        // First list load, made once the adapter exists.
        getOrderListPost();
    }

    /**
     * Driver orders (type 6) need the stored "driving_license" flag to equal "1"; otherwise only a
     * toast is shown and nothing is sent. The check reads the order_type field, so it must be set
     * before this call, as the grab button does. A sent request shows a progress dialog, which
     * httpCallBack closes, and its reply arrives as request 22.
     */
    private void receiveOrderPost(String order_no) {
        if (order_type == 6 && !"1".equals(SPHelper.getString(getContext(), "driving_license"))) {
            showToast("没有驾照不能接代驾的单哦～");
        } else {
            showProgressDialog("抢单中，请耐心等待....");
            Map<String, String> map = new HashMap<>();
            map.put("token", SPHelper.getString(getActivity(), "token"));
            map.put("order_no", order_no);
            post(22, "https://api.courier.example/Order/enroll", map);
        }
    }

    /**
     * mAdapter is null until initData builds it, and onEvent can trigger this call as soon as
     * initView has registered, hence the check. On page 1 the adapter's load-more state is reset
     * before the request.
     */
    private void getOrderListPost() {
        if (page == 1) {
            if(mAdapter!=null){
                mAdapter.loadMoreComplete(false);
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(getActivity(), "token"));
        // The stored coordinates are saved under "lat" and "long" and sent as lat and lon.
        map.put("lat", SPHelper.getString(getContext(),"lat"));
        map.put("lon", SPHelper.getString(getContext(),"long"));
        map.put("p", String.valueOf(page));
        post(15, "https://api.courier.example/Order/index", map);
    }

    @Override
    protected void initEvent() {
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always starts over from the first page.
                page = 1;
                getOrderListPost();
            }
        });
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                // The page is raised before the request; a failed reply in httpCallBack lowers it
                // again.
                page++;
                getOrderListPost();
            }
        });
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        swView.setRefreshing(false);
        cancelProgressDialog();
        switch (requestId) {
            case 15:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    OrderBean mOrderBean = JsonUtil.fromJson(returnStr, new TypeReference<OrderBean>() {
                    });
                    if (mOrderBean != null) {
                        totalPage = mOrderBean.getPage_num();
                        List<OrderSonBean> mInfoList = mOrderBean.getList();
                        // A page beyond the server's page count is emptied before display. For
                        // example, with page_num 3 and page 4 requested, refresh receives an empty
                        // list and adds nothing.
                        if (page > totalPage) {
                            mInfoList.clear();
                        }
                        refresh(mInfoList);
                    } else {
                        // An unparseable reply is handled as no data, so on page 1 the empty image
                        // is shown.
                        refresh(null);
                    }
                } else {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (page > 1) {
                        page--;
                        mAdapter.loadMoreComplete(false);
                    }
                    showToast(returnStr);
                }
                break;
            case 22:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // After a successful grab, a refresh Bundle is posted on the bus; this
                    // fragment receives it too and reloads page 1. The follow-up screen is chosen
                    // by the stored order type: types 1 to 3 go to TaskActivity, 4 to
                    // HelpPdActivity, 5 and 6 to HelpActivity, and 7 to BwjTaskActivity.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refresh", true);
                    EventBus.getDefault().post(bundle);
                    Intent mIntent = new Intent();
                    mIntent.putExtra("order_no", order_no);
                    mIntent.putExtra("order_type", order_type);
                    switch (order_type) {
                        case 1:
                            mIntent.setClass(getActivity(), TaskActivity.class);
                            break;
                        case 2:
                            mIntent.setClass(getActivity(), TaskActivity.class);
                            break;
                        case 3:
                            mIntent.setClass(getActivity(), TaskActivity.class);
                            break;
                        case 4:
                            mIntent.setClass(getActivity(), HelpPdActivity.class);
                            break;
                        case 5:
                            mIntent.setClass(getActivity(), HelpActivity.class);
                            break;
                        case 6:
                            mIntent.setClass(getActivity(), HelpActivity.class);
                            break;
                        case 7:
                            mIntent.setClass(getActivity(), BwjTaskActivity.class);
                            break;
                    }
                    startActivity(mIntent);

                } else {
                    // On a failed grab, the list is reloaded from page 1 before the server message
                    // is shown.
                    page = 1;
                    getOrderListPost();
                    showToast(returnStr);
                }
                break;
        }
    }

    /**
     * Only page 1 updates the empty image: it shows for a null or empty list and hides otherwise.
     * Page 1 passes true to refreshDatas and later pages pass false, so an empty later page leaves
     * the image as it was.
     */
    private void refresh(List<OrderSonBean> mInfoList) {
        if (page == 1) {
            if (mInfoList == null || mInfoList.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
            mAdapter.refreshDatas(mInfoList, true);
        } else {
            mAdapter.refreshDatas(mInfoList, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the root view built by the base class and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binding class; a second unbind would throw
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Bundle bundle) {
        boolean refresh = bundle.getBoolean("refresh");
        if (refresh) {
            page = 1;
            getOrderListPost();
        }
    }
}
