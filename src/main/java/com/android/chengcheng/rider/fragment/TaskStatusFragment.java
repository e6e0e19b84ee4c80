/*
 * Drives a rider through one order's steps: it reads an OrderDetailBean from the arguments, paints
 * a six-row checklist and a three-stage header from the integer flowState, and counts down to the
 * pickup or delivery deadline. A step row acts only when flowState equals its index; acting raises
 * flowState, posts the new state to the server, and then redraws through setStatus on success or
 * lowers flowState on failure. The pickup step first takes a photo and uploads it with the change.
 * The final step checks a code via CheckCodeDialog and httpCallBack, then shows CompleteDialog and
 * posts a refresh event.
 */
package com.android.chengcheng.rider.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.activity.LocationActivity;
import com.android.chengcheng.rider.base.BaseFragment;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.OrderDetailBean;
import com.android.chengcheng.rider.utils.AppUtils;
import com.android.chengcheng.rider.utils.AtyUtils;
import com.android.chengcheng.rider.view.CheckCodeDialog;
import com.android.chengcheng.rider.view.CompleteDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.palmble.baseframe.utils.JSONTools;
import com.palmble.baseframe.utils.SPHelper;
import com.palmble.baseframe.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Registered as the CheckCodeDialog listener, so a typed delivery code, or a request for a new
 * one, comes back through onCheckCodeItemClick.
 */
public class TaskStatusFragment extends BaseFragment implements CheckCodeDialog.OnCheckCodeItemClickListener {
    /**
     * Three-stage header: a label, circle and connector line per stage, lit by setTopStatus as
     * flowState advances.
     */
    @BindView(R.id.top_textview1)
    TextView topTextview1;
    @BindView(R.id.top_circle_view1)
    ImageView topCircleView1;
    @BindView(R.id.top_split_view1)
    View topSplitView1;
    @BindView(R.id.top_textview2)
    TextView topTextview2;
    @BindView(R.id.top_circle_view2)
    ImageView topCircleView2;
    @BindView(R.id.top_split_view2)
    View topSplitView2;
    @BindView(R.id.top_textview3)
    TextView topTextview3;
    @BindView(R.id.top_circle_view3)
    ImageView topCircleView3;
    @BindView(R.id.call_view)
    TextView callView;
    @BindView(R.id.timing_view)
    TextView timingView;
    @BindView(R.id.need_time_view)
    TextView needTimeView;
    @BindView(R.id.address_view)
    TextView addressView;
    @BindView(R.id.base_timing_view)
    RelativeLayout baseTimingView;
    /**
     * Left rail of the checklist: one circle and one connector per step row, passed to isPerform
     * or nextStep together with that row's views.
     */
    @BindView(R.id.left_circle_view1)
    View leftCircleView1;
    @BindView(R.id.left_circle_view2)
    View leftCircleView2;
    @BindView(R.id.left_circle_view3)
    View leftCircleView3;
    @BindView(R.id.left_circle_view4)
    View leftCircleView4;
    @BindView(R.id.left_circle_view5)
    View leftCircleView5;
    @BindView(R.id.left_circle_view6)
    View leftCircleView6;
    @BindView(R.id.left_split_view1)
    View leftSplitView1;
    @BindView(R.id.left_split_view2)
    View leftSplitView2;
    @BindView(R.id.left_split_view3)
    View leftSplitView3;
    @BindView(R.id.left_split_view4)
    View leftSplitView4;
    @BindView(R.id.left_split_view5)
    View leftSplitView5;
    @BindView(R.id.left_split_view6)
    View leftSplitView6;
    /**
     * Six step rows in order: contact the customer, arrive, pick up, call the recipient, arrive at
     * the destination, enter the code; each row's three text views are recoloured as the row
     * becomes current or done.
     */
    @BindView(R.id.contact_user_view)
    RelativeLayout contactUserView;
    @BindView(R.id.one_textview1)
    TextView oneTextview1;
    @BindView(R.id.one_textview2)
    TextView oneTextview2;
    @BindView(R.id.one_textview3)
    TextView oneTextview3;
    @BindView(R.id.arrive_view)
    RelativeLayout arriveView;
    @BindView(R.id.two_textview1)
    TextView twoTextview1;
    @BindView(R.id.two_textview2)
    TextView twoTextview2;
    @BindView(R.id.two_textview3)
    TextView twoTextview3;
    @BindView(R.id.take_get_view)
    RelativeLayout takeGetView;
    @BindView(R.id.three_textview1)
    TextView threeTextview1;
    @BindView(R.id.three_textview2)
    TextView threeTextview2;
    @BindView(R.id.three_textview3)
    TextView threeTextview3;
    @BindView(R.id.call_get_view)
    RelativeLayout callGetView;
    @BindView(R.id.four_textview1)
    TextView fourTextview1;
    @BindView(R.id.four_textview2)
    TextView fourTextview2;
    @BindView(R.id.four_textview3)
    TextView fourTextview3;
    @BindView(R.id.arrive_get_view)
    RelativeLayout arriveGetView;
    @BindView(R.id.five_textview1)
    TextView fiveTextview1;
    @BindView(R.id.five_textview2)
    TextView fiveTextview2;
    @BindView(R.id.five_textview3)
    TextView fiveTextview3;
    @BindView(R.id.code_view)
    RelativeLayout codeView;
    @BindView(R.id.six_textview1)
    TextView sixTextview1;
    @BindView(R.id.six_textview2)
    TextView sixTextview2;
    @BindView(R.id.six_textview3)
    TextView sixTextview3;

    @BindView(R.id.location_view)
    TextView locationView;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, the bound view fields
     * are null, which is why TimeCount null-checks timingView.
     */
    Unbinder unbinder;

    private CheckCodeDialog mCheckCodeDialog;
    private CompleteDialog mCompleteDialog;
    /**
     * Order being worked on, read from the "OrderDetailBean" argument in initData; every request
     * sends its order number and token.
     */
    private OrderDetailBean mOrderDetailBean;
    /**
     * Index of the last completed step, from 0 (nothing done) to 6 (order completed). Requests
     * raise it before sending so the posted value is the target state, and failure paths lower it
     * by one; click handling compares it to each row's index to enforce the order of steps.
     */
    private int flowState = 0;
    /**
     * Single countdown for the current deadline; setStatus cancels any running one before
     * replacing it, and onDestroyView cancels it.
     */
    private TimeCount time;
    /**
     * Path of the pickup photo set by onActivityResult; setStatusPost uploads it only with the
     * move to state 3.
     */
    private String filePath;

    /**
     * Runtime permissions the camera capture needs on Android 6.0 and later, requested together
     * under request code 1001.
     */
    private final List<String> permissionsList = new ArrayList<String>();

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_task_status, null);
        return view;
    }

    @Override
    protected void initData() {
        // Passed whole to requestPermissions when the pickup step finds any of the three not
        // granted.
        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Addresses are normalised through AppUtils.getDetailAddress once here, so setStatus and
        // the location screen both see the processed strings.
        mOrderDetailBean = (OrderDetailBean) getArguments().getSerializable("OrderDetailBean");
        if (mOrderDetailBean != null) {
            mOrderDetailBean.setStartAddress(AppUtils.getDetailAddress(mOrderDetailBean.getStartAddress()));
            mOrderDetailBean.setEndAddress(AppUtils.getDetailAddress(mOrderDetailBean.getEndAddress()));
        }
        // State and type come straight from the order, so opening the fragment resumes at the step
        // the server recorded.
        flowState = mOrderDetailBean.getFlow_state();
        int orderType = mOrderDetailBean.getOrder_type();
        // The label set here is the stage name reused by setStatus in its deadline messages, so it
        // must be set before setStatus runs; type 1 reads "buy", types 2 and 3 read "pick up", and
        // any other type keeps the layout's text.
        switch (orderType) {
            case 1://买单
                topTextview1.setText("购买");
                break;
            case 2:
                topTextview1.setText("取货");
                break;
            case 3:
                topTextview1.setText("取货");
                break;
        }

        // Dialogs are built in initData and reused for every show; the check-code dialog reports
        // back to this fragment.
        mCheckCodeDialog = new CheckCodeDialog(getActivity());
        mCheckCodeDialog.setOnCheckCodeItemClickListener(this);
        mCompleteDialog = new CompleteDialog(getActivity());

        // Draws the checklist, header, address and countdown for the loaded state.
        setStatus();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * An empty code means the rider asked for a new code (request 27); otherwise the code is
     * checked (request 28). Both replies arrive in httpCallBack.
     */
    @Override
    public void onCheckCodeItemClick(String code) {
        if (!TextUtils.isEmpty(code)) {
            checkCodePost(code);
        } else {
            sendCodePost();
        }
    }

    /**
     * Only reservation orders (is_yuyue "1") with a start time are gated; they may begin from 30
     * minutes before that time, compared in whole minutes. Example: a start time of 1,800,000 s is
     * minute 30,000, so starting is allowed from minute 29,970 on. A non-numeric start time throws
     * from Long.parseLong.
     */
    private boolean canStart() {
        long currentTime = System.currentTimeMillis() / 1000 / 60;
        boolean canStart = true;
        if ("1".equals(mOrderDetailBean.getIs_yuyue())) {//如果是预约
            if (!TextUtils.isEmpty(mOrderDetailBean.getStartTime())) {
                if (((Long.parseLong(mOrderDetailBean.getStartTime()) / 60) - 30) <= currentTime)
                    canStart = true;
                else {
                    canStart = false;
                }
            }
        }
        return canStart;
    }

    /**
     * Each step row acts only when flowState equals its index, otherwise a "follow the order"
     * toast is shown; matching rows advance through setStatusPost, except the photo step and the
     * code row, which reach the server through onActivityResult and the code dialog.
     */
    @OnClick({R.id.contact_user_view, R.id.arrive_view, R.id.take_get_view, R.id.call_get_view, R.id.arrive_get_view, R.id.code_view, R.id.call_view, R.id.location_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arrive_get_view:
                if (flowState != 4)
                    showToast("请按照顺序操作");
                else {
                    setStatusPost();
                }
                break;
            case R.id.arrive_view:
                if (flowState != 1)
                    showToast("请按照顺序操作");
                else {
                    setStatusPost();
                }
                break;
            case R.id.call_get_view:
                // The recipient is dialled whenever the row is tapped, whether or not the state
                // then advances.
                AtyUtils.callPhone(getActivity(), mOrderDetailBean.getEndPhone());
                if (flowState != 3)
                    showToast("请按照顺序操作");
                else {
                    setStatusPost();
                }
                break;
            case R.id.call_view:
                // Support number from resources; this row ignores flowState.
                AtyUtils.callPhone(getActivity(), getString(R.string.phone));
                break;
            case R.id.code_view:
                if (flowState != 5)
                    showToast("请按照顺序操作");
                else {
                    mCheckCodeDialog.show();
                }
                break;
            case R.id.contact_user_view:
                // The customer is dialled before the reservation and order checks, so a tap always
                // places the call.
                AtyUtils.callPhone(getActivity(), mOrderDetailBean.getPhone());
                if (!canStart()) {
                    showToast("订单时间还未到，请耐心等待呦～");
                } else {
                    if (flowState != 0) {
                        showToast("请按照顺序操作");
                    } else {
                        setStatusPost();
                    }
                }
                break;
            case R.id.location_view:
                // Both legs go to LocationActivity: the start point under the plain keys and the
                // end point under the keys ending in 2.
                startActivity(new Intent(getContext(), LocationActivity.class)
                        .putExtra("endLat", mOrderDetailBean.getStartLat())
                        .putExtra("endLon", mOrderDetailBean.getStartLon())
                        .putExtra("endAddress", mOrderDetailBean.getStartAddress())
                        .putExtra("endLat2", mOrderDetailBean.getEndLat())
                        .putExtra("endLon2", mOrderDetailBean.getEndLon())
                        .putExtra("endAddress2", mOrderDetailBean.getEndAddress()));
                break;
            case R.id.take_get_view:
                if (flowState != 2) {
                    showToast("请按照顺序操作");
                } else {
                    // Below Android 6.0 permissions are granted at install, so the camera opens
                    // straight away; the result returns through onActivityResult with
                    // CHOOSE_REQUEST.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        PictureSelector.create(getActivity())
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            PictureSelector.create(getActivity())
                                    .openCamera(PictureMimeType.ofImage())
                                    .compress(true)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            // Asks for all three at once even if only one is missing.
                            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Request 27 asks the server to send the completion code for this order; the reply is handled
     * in httpCallBack.
     */
    private void sendCodePost() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPHelper.getString(getContext(), "token"));
        map.put("order_no", mOrderDetailBean.getOrder_no());
        post(27, "https://rider-api.example/Order/sendOverCode", map);
    }

    private void checkCodePost(String code) {
        // Raised before the check so a success leaves flowState at 6 when setStatus redraws;
        // httpCallBack lowers it again if the code is rejected.
        flowState++;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPHelper.getString(getContext(), "token"));
        map.put("order_no", mOrderDetailBean.getOrder_no());
        map.put("code", code);
        post(28, "https://rider-api.example/Order/checkOverCode", map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures are ignored, so the state stays at 2 and the rider can tap the pickup
        // row again.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is read since the capture runs in single-selection mode;
                    // the compressed copy is preferred when one exists.
                    boolean isCompressed = selectList.get(0).isCompressed();
                    if (isCompressed)
                        filePath = selectList.get(0).getCompressPath();
                    else
                        filePath = selectList.get(0).getPath();
                    // Moves the state from 2 to 3 and uploads the photo with that change.
                    setStatusPost();
                    break;
            }
        }
    }

    private void setStatus() {
        // Before pickup (states 0 to 2) the pickup address is shown; an address that is "0", empty
        // or already contains the buy-nearby phrase is replaced by that phrase alone, which the
        // distance step below checks for.
        if (flowState < 3) {
            if (!"0".equals(mOrderDetailBean.getStartAddress())&&!"".equals(mOrderDetailBean.getStartAddress())&&!mOrderDetailBean.getStartAddress().contains("就近购买"))
                addressView.setText(mOrderDetailBean.getStartAddress());
            else
                addressView.setText("就近购买");
        } else {
            // From state 3 on the delivery address is shown; an empty one leaves the previous text
            // in place.
            if (!TextUtils.isEmpty(mOrderDetailBean.getEndAddress()))
                addressView.setText(mOrderDetailBean.getEndAddress());
        }
        long startTimingTime = 0;//计时秒数
        long currentTime = System.currentTimeMillis() / 1000;
        if (flowState < 3) {//（预约）电话取货 去店里买东西的计时
            double distance = 0;//骑手与取货点距离
            // Distance from the rider's position to the pickup point, divided by 1000; skipped
            // when either rider coordinate is missing or the order is buy-nearby, leaving 0.
            if (!TextUtils.isEmpty(mOrderDetailBean.getRider_lat()) && !TextUtils.isEmpty(mOrderDetailBean.getRider_lon()) && !"就近购买".equals(addressView.getText().toString()))
                distance = AppUtils.getDistance(Double.parseDouble(mOrderDetailBean.getRider_lat()), Double.parseDouble(mOrderDetailBean.getRider_lon()), mOrderDetailBean.getStartLat(), mOrderDetailBean.getStartLon()) / 1000;
            // Allowance in minutes: 17 up to a distance of 1, plus 3 per unit beyond, rounded up.
            // Example: 2.5 gives (1.5 × 3 + 17) = 21.5, so 22 minutes.
            long needTime = 17;
            if (distance > 1)
                needTime = (long) Math.ceil((distance - 1) * 3 + 17);
            // Reservation orders get a fixed message and no countdown.
            if ("1".equals(mOrderDetailBean.getIs_yuyue())) {
                needTimeView.setText("请在预约时间内到达" + topTextview1.getText().toString() + "地点");
                timingView.setVisibility(View.GONE);
            } else {
                timingView.setVisibility(View.VISIBLE);
                long getJieDanOrderTime = 0;
                // With no acceptance time the countdown starts from a flat 17 minutes (1020 s)
                // regardless of distance; otherwise the seconds already spent since acceptance are
                // subtracted. Example: 22 minutes accepted 300 s ago leaves 1320 − 300 = 1020 s. A
                // late order gives a negative remainder.
                if (TextUtils.isEmpty(mOrderDetailBean.getJiedan_time()) || "0".equals(mOrderDetailBean.getJiedan_time())) {
                    startTimingTime = 1020;
                } else {
                    getJieDanOrderTime = Long.parseLong(mOrderDetailBean.getJiedan_time());
                    startTimingTime = 60 * needTime - (currentTime - getJieDanOrderTime);
                }
                needTimeView.setText("请在" + needTime + "分钟内到达" + topTextview1.getText().toString() + "地点");
                if (time != null) {
                    time.cancel();
                }
                // At state 2 the rider has arrived, so the old timer stays cancelled and a fixed
                // arrival text replaces it.
                if (flowState == 2) {//已到达取货地
                    timingView.setText("已到达" + topTextview1.getText().toString() + "地");
                } else {
                    time = new TimeCount(startTimingTime * 1000, 1000);
                    time.start();
                }
            }
        } else {
            timingView.setVisibility(View.VISIBLE);
            long getTakeOrderTime = 0;//开始时间
            double distance = 0;
            // Delivery distance comes from the order's own distance field rather than the rider's
            // position, and uses the same 17-plus-3-per-unit rule.
            if (!TextUtils.isEmpty(mOrderDetailBean.getDistance())) {
                distance = Double.parseDouble(mOrderDetailBean.getDistance());
            }
            long needTime = 17;
            if (distance > 1)
                needTime = (long) Math.ceil((distance - 1) * 3 + 17);
            // Without a recorded start time the deadline counts from now, giving the full
            // allowance; otherwise the seconds elapsed since that start time are subtracted.
            if (TextUtils.isEmpty(mOrderDetailBean.getStart_time()) || "0".equals(mOrderDetailBean.getStart_time())) {
                getTakeOrderTime = currentTime;
            } else {
                getTakeOrderTime = Long.parseLong(mOrderDetailBean.getStart_time());
            }
            startTimingTime = 60 * needTime - (currentTime - getTakeOrderTime);
            needTimeView.setText("请在" + needTime + "分钟内到达收货地点");
            // At state 5 no new timer is started and the text shows arrival at the delivery point.
            if (flowState == 5) {
                timingView.setText("已到达收货地");
            } else {
                if (time != null) {
                    time.cancel();
                }
                time = new TimeCount(startTimingTime * 1000, 1000);
                time.start();
            }
        }
        // Posted so the scroll runs after this method, including the row restyling below, has
        // finished; from state 4 on the view jumps to the bottom where the later steps are.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (flowState > 3) {
                    scrollview.fullScroll(View.FOCUS_DOWN);
                }
            }
        });

        setTopStatus();

        // State n marks rows 1 to n as done and highlights row n + 1 as current; states 0 and 6
        // change no rows.
        switch (flowState) {
            case 0:
                break;
            case 1://联系用户
                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);
                nextStep(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);
                break;
            case 2://到达
                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);
                isPerform(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);
                nextStep(takeGetView, leftSplitView3, leftCircleView3, threeTextview1, threeTextview2, threeTextview3);
                break;
            case 3://取货
                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);
                isPerform(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);
                isPerform(takeGetView, leftSplitView3, leftCircleView3, threeTextview1, threeTextview2, threeTextview3);
                nextStep(callGetView, leftSplitView4, leftCircleView4, fourTextview1, fourTextview2, fourTextview3);
                break;
            case 4://联系收货人
                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);
                isPerform(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);
                isPerform(takeGetView, leftSplitView3, leftCircleView3, threeTextview1, threeTextview2, threeTextview3);
                isPerform(callGetView, leftSplitView4, leftCircleView4, fourTextview1, fourTextview2, fourTextview3);
                nextStep(arriveGetView, leftSplitView5, leftCircleView5, fiveTextview1, fiveTextview2, fiveTextview3);
                break;
            case 5://到达目的地
                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);
                isPerform(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);
                isPerform(takeGetView, leftSplitView3, leftCircleView3, threeTextview1, threeTextview2, threeTextview3);
                isPerform(callGetView, leftSplitView4, leftCircleView4, fourTextview1, fourTextview2, fourTextview3);
                isPerform(arriveGetView, leftSplitView5, leftCircleView5, fiveTextview1, fiveTextview2, fiveTextview3);
                nextStep(codeView, leftSplitView6, leftCircleView6, sixTextview1, sixTextview2, sixTextview3);
                break;
            case 6://完成订单
                break;
        }

    }

    /**
     * State 0 lights nothing, 1 to 3 light the first stage, 4 and 5 the first two with their
     * connector, and 6 all three; nothing here reverts a stage that was already lit.
     */
    private void setTopStatus() {
        if (flowState >= 1 && flowState < 4) {
            topTextview1.setTextColor(getResources().getColor(R.color.main_color));
            topCircleView1.setBackgroundResource(R.mipmap.xuanzhong);
        } else if (flowState >= 4 && flowState < 6) {
            topTextview1.setTextColor(getResources().getColor(R.color.main_color));
            topCircleView1.setBackgroundResource(R.mipmap.xuanzhong);
            topSplitView1.setBackgroundColor(getResources().getColor(R.color.main_color));
            topTextview2.setTextColor(getResources().getColor(R.color.main_color));
            topCircleView2.setBackgroundResource(R.mipmap.xuanzhong);
        } else if (flowState == 6) {
            topTextview1.setTextColor(getResources().getColor(R.color.main_color));
            topCircleView1.setBackgroundResource(R.mipmap.xuanzhong);
            topSplitView1.setBackgroundColor(getResources().getColor(R.color.main_color));
            topTextview2.setTextColor(getResources().getColor(R.color.main_color));
            topCircleView2.setBackgroundResource(R.mipmap.xuanzhong);
            topSplitView2.setBackgroundColor(getResources().getColor(R.color.main_color));
            topTextview3.setTextColor(getResources().getColor(R.color.main_color));
            topCircleView3.setBackgroundResource(R.mipmap.xuanzhong);
        }
    }

    /**
     * Styles a finished row: transparent background, grey connector, checked circle, dark text and
     * a blue-outlined status label.
     */
    private void isPerform(RelativeLayout baseView, View splitView, View circleView, TextView textView1, TextView textView2, TextView textView3) {
        baseView.setBackgroundColor(getResources().getColor(R.color.transparent));
        splitView.setBackgroundColor(getResources().getColor(R.color.cccc));
        circleView.setBackgroundResource(R.mipmap.xuanzhong);
        textView1.setTextColor(getResources().getColor(R.color.black_normal));
        textView2.setTextColor(getResources().getColor(R.color.black_normal));
        textView3.setTextColor(getResources().getColor(R.color.main_color));
        textView3.setBackgroundResource(R.drawable.null_blue_all_bg5);
    }

    /**
     * Styles the row to act on next: main-colour background with white connector, circle, text and
     * outlined label.
     */
    private void nextStep(RelativeLayout baseView, View splitView, View circleView, TextView textView1, TextView textView2, TextView textView3) {
        baseView.setBackgroundColor(getResources().getColor(R.color.main_color));
        splitView.setBackgroundColor(getResources().getColor(R.color.white));
        circleView.setBackgroundResource(R.drawable.white_all_bg_18);
        textView1.setTextColor(getResources().getColor(R.color.white));
        textView2.setTextColor(getResources().getColor(R.color.white));
        textView3.setTextColor(getResources().getColor(R.color.white));
        textView3.setBackgroundResource(R.drawable.null_white_all_bg5);
    }

    /**
     * Sends the next state as form parameters through its own AsyncHttpClient instead of the base
     * post helper. flowState is raised first so the sent flow_state is the target; the photo goes
     * along only for the move to 3 and only when the file still exists.
     */
    public void setStatusPost() {
        flowState++;
        showProgressDialog("");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token", SPHelper.getString(getContext(), "token"));
            params.put("order_no", mOrderDetailBean.getOrder_no());
            params.put("flow_state", String.valueOf(flowState));
            if (!TextUtils.isEmpty(filePath) && flowState == 3) {
                File file = new File(filePath);
                if (file.exists())
                    params.put("pic", file);
            }
            client.post("https://rider-api.example/Order/flowState", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    cancelProgressDialog();
                    // A reply arriving after the fragment has left its activity or lost its view
                    // skips all view work.
                    if (!isAdded() || getView() == null) {
                        return;
                    }
                    String response = new String(responseBody);
                    if (null != response && !"".equals(response)) {
                        JSONObject obj = JSONTools.parseJSON(response);
                        String code = JSONTools.getString(obj, "code");
                        String msg = JSONTools.getString(obj, "msg");
                        // Server code "1" means accepted, and the screen is redrawn for the new
                        // state; any other code rolls flowState back and shows the server's
                        // message.
                        if ("1".equals(code)) {
                            setStatus();
                        } else {
                            flowState--;
                            showToast(msg);
                        }
                    }
                    // The picture library's cache is cleared after every handled reply, including
                    // rejections.
                    PictureFileUtils.deleteCacheDirFile(getActivity());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    cancelProgressDialog();
                    // Network or HTTP errors roll the state back with no toast.
                    flowState--;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 25:
                if (responseCode != HttpHelper.CODE_SUCCESS) {
                    flowState--;
                    showToast(returnStr);
                }
                break;
            case 27:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    mCheckCodeDialog.show();
                } else {
                    showToast(returnStr);
                }
                break;
            case 28:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // flowState is already 6 here from checkCodePost, so this redraws the fully
                    // lit header; the Bundle with refresh true then goes out on the default
                    // EventBus.
                    setStatus();
                    mCheckCodeDialog.dismiss();
                    mCompleteDialog.show();
                    mCompleteDialog.setInfo(mOrderDetailBean.getOrder_no(), returnStr);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refresh", true);
                    EventBus.getDefault().post(bundle);
                } else {
                    showToast(returnStr);
                    // Undoes the rise made in checkCodePost so the code row stays usable.
                    flowState--;
                }
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound to the root the base class returns and are null before this.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled so it stops ticking once the views are released.
        unbinder.unbind();
        if (time != null)
            time.cancel();
    }

    /**
     * 定义一个倒计时的内部类
     */
    public class TimeCount extends CountDownTimer {
        /**
         * Ticks every countDownInterval milliseconds until millisInFuture runs out; setStatus
         * passes the remaining seconds times 1000 and a one-second interval.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // State 2 shows a short overdue text and any other state the order-overdue text; the
            // null check covers a timer finishing after unbinding.
            if (timingView != null) {
                if (flowState == 2) {
                    timingView.setText("已超时");
                } else {
                    timingView.setText(" 订单已超时");
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds are cut to whole seconds and formatted with colon separators
            // before display.
            String timeStr = TimeUtil.formatSeconds(millisUntilFinished / 1000, "", ":", ":", " ");
            if (!TextUtils.isEmpty(timeStr)) {
                if (timingView != null)
                    timingView.setText("(剩余时间 " + timeStr + ")");
            }
            // Once the rider has arrived at pickup (2) or reached the delivery point or later (5
            // and up), the timer stops itself after this update.
            if (flowState == 2 || flowState >= 5) {//已到达时停止计时器
                this.cancel();
            }
        }
    }


}
