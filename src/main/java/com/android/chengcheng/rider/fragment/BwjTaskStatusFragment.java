/*
 * Tracks a rider through one order in six ordered steps, driven by the integer flowState, and
 * renders them as six rows plus a three-stage header. initData reads the order bean from the
 * fragment arguments and draws the screen through setStatus. A tap in onViewClicked is accepted
 * only when flowState equals that step's index; otherwise a toast is shown. A step advances
 * through setStatusPost, through the camera result for the two photo steps, or through the
 * check-code dialog for the last step. Each path raises flowState before its request, lowers it
 * again when the request fails, and re-renders on success.
 */
package com.android.chengcheng.rider.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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
import com.android.chengcheng.rider.bean.BwjBean;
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
 * Registers itself as the CheckCodeDialog listener in initData, so the code the rider types comes
 * back through onCheckCodeItemClick.
 */
public class BwjTaskStatusFragment extends BaseFragment implements CheckCodeDialog.OnCheckCodeItemClickListener {
    Unbinder unbinder;
    @BindView(R.id.base_timing_view)
    RelativeLayout baseTimingView;
    @BindView(R.id.timing_view)
    TextView timingView;
    @BindView(R.id.need_time_view)
    TextView needTimeView;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.address_view)
    TextView addressView;
    @BindView(R.id.end_address_view)
    TextView endAddressView;
    @BindView(R.id.location_view)
    TextView locationView;
    @BindView(R.id.call_view)
    TextView callView;
    @BindView(R.id.top_split_view1)
    View topSplitView1;
    @BindView(R.id.top_split_view2)
    View topSplitView2;
    @BindView(R.id.top_textview1)
    TextView topTextview1;
    @BindView(R.id.top_textview2)
    TextView topTextview2;
    @BindView(R.id.top_textview3)
    TextView topTextview3;
    @BindView(R.id.one_textview1)
    TextView oneTextview1;
    @BindView(R.id.two_textview1)
    TextView twoTextview1;
    @BindView(R.id.three_textview1)
    TextView threeTextview1;
    @BindView(R.id.four_textview1)
    TextView fourTextview1;
    @BindView(R.id.five_textview1)
    TextView fiveTextview1;
    @BindView(R.id.six_textview1)
    TextView sixTextview1;
    @BindView(R.id.one_textview2)
    TextView oneTextview2;
    @BindView(R.id.two_textview2)
    TextView twoTextview2;
    @BindView(R.id.three_textview2)
    TextView threeTextview2;
    @BindView(R.id.four_textview2)
    TextView fourTextview2;
    @BindView(R.id.five_textview2)
    TextView fiveTextview2;
    @BindView(R.id.six_textview2)
    TextView sixTextview2;
    @BindView(R.id.one_textview3)
    TextView oneTextview3;
    @BindView(R.id.two_textview3)
    TextView twoTextview3;
    @BindView(R.id.three_textview3)
    TextView threeTextview3;
    @BindView(R.id.four_textview3)
    TextView fourTextview3;
    @BindView(R.id.five_textview3)
    TextView fiveTextview3;
    @BindView(R.id.six_textview3)
    TextView sixTextview3;
    @BindView(R.id.contact_user_view)
    RelativeLayout contactUserView;
    @BindView(R.id.arrive_view)
    RelativeLayout arriveView;
    @BindView(R.id.take_get_view)
    RelativeLayout takeGetView;
    @BindView(R.id.arrive_get_view)
    RelativeLayout arriveGetView;
    @BindView(R.id.call_get_view)
    RelativeLayout callGetView;
    @BindView(R.id.code_view)
    RelativeLayout codeView;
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
    @BindView(R.id.top_circle_view1)
    ImageView topCircleView1;
    @BindView(R.id.top_circle_view2)
    ImageView topCircleView2;
    @BindView(R.id.top_circle_view3)
    ImageView topCircleView3;
    private BwjBean mBwjBean;//基本信息

    private BwjBean.BwjOrderInfoBean mBwjOrderInfoBean;//详细信息

    /**
     * Index of the next step the rider may perform: 0 means nothing is done yet, and each accepted
     * step adds one, up to 6 after the check code is verified. It is raised before a request goes
     * out and lowered again if that request fails.
     */
    private int flowState = 0;
    /**
     * Filled in initData and requested all at once with request code 1001 when any of the three is
     * missing.
     */
    private final List<String> permissionsList = new ArrayList<>();


    /**
     * Path of the most recent camera photo; setStatusPost uploads it only when the new state is 3
     * or 4.
     */
    private String filePath;

    /**
     * Both dialogs are created once in initData and reused for every show and dismiss.
     */
    private CheckCodeDialog mCheckCodeDialog;
    private CompleteDialog mCompleteDialog;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_bwj_task_status, null);

        return view;
    }

    @Override
    protected void initData() {
        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        // A fragment started without a serializable "BwjBean" argument fails on the next line,
        // because mBwjBean would be null.
        mBwjBean = (BwjBean) getArguments().getSerializable("BwjBean");
        mBwjOrderInfoBean = mBwjBean.getOrder_info();

        // The two addresses are rewritten in place, so setStatus and the route screen both use the
        // detailed form.
        if (mBwjOrderInfoBean != null) {
            mBwjOrderInfoBean.setStart_address(AppUtils.getDetailAddress(mBwjOrderInfoBean.getStart_address()));
            mBwjOrderInfoBean.setEnd_address(AppUtils.getDetailAddress(mBwjOrderInfoBean.getEnd_address()));
        }

        // The server's state seeds flowState, so reopening an order resumes at the step already
        // reached.
        flowState = mBwjBean.getFlow_state();

        mCheckCodeDialog = new CheckCodeDialog(getActivity());
        mCheckCodeDialog.setOnCheckCodeItemClickListener(this);
        mCompleteDialog = new CompleteDialog(getActivity());
        // setStatus writes to ButterKnife-bound views, so the views must already be bound when it
        // runs.
        setStatus();
    }


    @Override
    public void onCheckCodeItemClick(String code) {
        if (!TextUtils.isEmpty(code)) {
            checkCodePost(code);
        } else {
            sendCodePost();
        }
    }

    /**
     * Sent under tag 27; on success httpCallBack shows the dialog again so the rider can enter the
     * new code.
     */
    private void sendCodePost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(getContext(), "token"));
        map.put("order_no", mBwjBean.getOrder_no());
        post(27, "https://rider-api.example/Order/sendOverCode", map);
    }

    private void checkCodePost(String code) {
        // Raised from 5 to 6 before the request, so the tag-28 success handler renders the
        // completed header; a tag-28 failure lowers it back to 5.
        flowState++;
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(getContext(), "token"));
        map.put("order_no", mBwjBean.getOrder_no());
        map.put("code", code);
        post(28, "https://rider-api.example/Order/checkOverCode", map);
    }

    /**
     * Only reserved orders (is_yuyue == 1) with a start time are restricted; every other order may
     * start at once.
     */
    private boolean canStart() {
        boolean canStart = true;
        // Works in whole minutes. For example, a start_time of 7200 seconds gives 120 - 30 = 90,
        // so starting is allowed from minute 90 onward, which is thirty minutes early.
        long currentTime = System.currentTimeMillis() / 1000 / 60;
        if (mBwjBean.getIs_yuyue() == 1 && !TextUtils.isEmpty(mBwjBean.getStart_time())) {
            if ((Long.parseLong(mBwjBean.getStart_time()) / 60 - 30) <= currentTime) {
                canStart = true;
            } else {
                canStart = false;
            }
        }
        return canStart;
    }


    /**
     * Every step row checks that flowState matches its own index, which keeps the steps in order.
     */
    @OnClick({R.id.contact_user_view, R.id.arrive_view, R.id.take_get_view, R.id.arrive_get_view, R.id.call_get_view, R.id.code_view, R.id.call_view, R.id.location_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_view://电话联系
                // Dials the phone number from the app's string resources; flowState does not
                // change.
                AtyUtils.callPhone(getActivity(), getString(R.string.phone));
                break;
            case R.id.location_view://查看路线
                // The pickup coordinates become the route's destination. parseDouble throws if
                // start_lat or start_lon is empty or not numeric.
                startActivity(new Intent(getContext(), LocationActivity.class)
                        .putExtra("endLat", Double.parseDouble(mBwjOrderInfoBean.getStart_lat()))
                        .putExtra("endLon", Double.parseDouble(mBwjOrderInfoBean.getStart_lon()))
                        .putExtra("endAddress", mBwjOrderInfoBean.getStart_address()));
                break;
            // Fifth step, moving the state from 4 to 5.
            case R.id.arrive_get_view:
                if (flowState == 4) {
                    setStatusPost();
                } else {
                    showToast("请按照顺序操作");
                }
                break;
            // Second step, moving the state from 1 to 2.
            case R.id.arrive_view:
                if (flowState == 1) {
                    setStatusPost();
                } else {
                    showToast("请按照顺序操作");
                }
                break;
            // Third step: it only opens the camera, and the state moves from 2 to 3 later, when
            // onActivityResult receives the photo.
            case R.id.take_get_view:
                if (flowState == 2) {
                    // Below Android M, permissions are granted at install time, so the camera
                    // opens without a runtime check.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        PictureSelector.create(getActivity())
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);

                    } else {
                        // All three permissions must be granted. If any one is missing, the rider
                        // is asked for all three instead of the camera opening.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {

                            PictureSelector.create(getActivity())
                                    .openCamera(PictureMimeType.ofImage())
                                    .compress(true)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);

                        } else {
                            requestPermissions(
                                    permissionsList.toArray(new String[permissionsList.size()]), 1001);
                        }
                    }
                } else {
                    showToast("请按照顺序操作");
                }
                break;
            // Fourth step, the same camera flow as the third; its photo is uploaded as "pic1" when
            // the state moves from 3 to 4.
            case R.id.call_get_view:
                if (flowState == 3) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        PictureSelector.create(getActivity())
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {

                            PictureSelector.create(getActivity())
                                    .openCamera(PictureMimeType.ofImage())
                                    .compress(true)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);

                        } else {
                            requestPermissions(
                                    permissionsList.toArray(new String[permissionsList.size()]), 1001);
                        }
                    }
                } else {
                    showToast("请按照顺序操作");
                }
                break;
            case R.id.code_view://校验凭证码
                // The last step never calls setStatusPost; it advances only through the dialog and
                // checkCodePost.
                if (flowState == 5) {
                    mCheckCodeDialog.show();
                } else {
                    showToast("请按照顺序操作");
                }
                break;
            case R.id.contact_user_view:

                // The call is placed before the time and order checks, so the rider can reach the
                // customer even when the step is refused.
                AtyUtils.callPhone(getActivity(), mBwjOrderInfoBean.getStart_mobile());

                if (!canStart()) {
                    showToast("订单时间还未到，请耐心等待呦～");
                    return;
                }
                // First step, moving the state from 0 to 1.
                if (flowState == 0) {
                    setStatusPost();
                } else {
                    showToast("请按照顺序操作");
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera returns a code other than RESULT_OK, so nothing is uploaded and
        // flowState stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: // 图片选择结果回调
                    // Single selection mode is used, and only the first entry is read; the list is
                    // assumed to hold at least one image.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

                    boolean isCompressed = images.get(0).isCompressed();

                    // The compressed copy is preferred when it exists; otherwise the original path
                    // is used.
                    if (isCompressed) {
                        filePath = images.get(0).getCompressPath();
                    } else {
                        filePath = images.get(0).getPath();
                    }

                    // The camera is opened only in states 2 and 3, so this call raises the state
                    // to 3 or 4 and uploads the photo as "pic" or "pic1".
                    setStatusPost();

                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Redraws the whole screen from flowState: the addresses, the arrival banner and countdown,
     * the header stages and the six step rows.
     */
    private void setStatus() {
        addressView.setText(mBwjOrderInfoBean.getStart_address());
        endAddressView.setText(mBwjOrderInfoBean.getEnd_address());

        // Kept in seconds, to match jiedan_time in the remaining-time calculation.
        long currentTime = System.currentTimeMillis() / 1000;

        // The arrival banner appears only in states 0 to 2, before the first photo step is done.
        if (flowState < 3) {
            double customDistance = 0;

            if (!TextUtils.isEmpty(mBwjBean.getRider_lat())
                    && !TextUtils.isEmpty(mBwjBean.getRider_lon())) {
                // The distance is 0 when the rider's position is missing, which leaves the
                // allowance at the 17-minute base.
                customDistance = (AppUtils.getDistance(
                        Double.parseDouble(mBwjBean.getRider_lat()),
                        Double.parseDouble(mBwjBean.getRider_lon()),
                        Double.parseDouble(mBwjOrderInfoBean.getStart_lat()),
                        Double.parseDouble(mBwjOrderInfoBean.getStart_lon()))) / 1000;
            }

            // Reserved orders show only the reservation hint and no countdown.
            if (mBwjBean.getIs_yuyue() == 1) {
                needTimeView.setText("请在预约时间内到达" + topTextview1.getText().toString() + "地点");
                timingView.setVisibility(View.GONE);
            } else {

                timingView.setVisibility(View.VISIBLE);

                // Allowance in minutes: 17 for the first unit of distance plus 3 per extra unit,
                // rounded up. For a distance of 2.5 this is ceil(17 + 1.5 * 3) = ceil(21.5) = 22.
                long needTime = 17;

                // Countdown length in seconds when there is no accept time: 1020 seconds, which is
                // 17 * 60, whatever needTime came to.
                long startTimingTime = 1020;

                if (customDistance > 1) {
                    needTime = (long) Math.ceil(17 + (customDistance - 1) * 3);
                }

                if (!TextUtils.isEmpty(mBwjBean.getJiedan_time())
                        && !"0".equals(mBwjBean.getJiedan_time())) {

                    // Remaining seconds are the allowance minus the time since acceptance. With
                    // needTime 22 (1320 s) and acceptance 300 s ago, 1020 s remain.
                    long getJieDanOrderTime = Long.parseLong(mBwjBean.getJiedan_time());

                    startTimingTime = (needTime * 60 - (currentTime - getJieDanOrderTime));

                }

                needTimeView.setText("请在" + needTime + "分钟内到达"
                        + topTextview1.getText().toString() + "地点");

                // Any earlier timer is stopped, so repeated calls to setStatus never leave two
                // timers writing to timingView.
                if (time != null) {
                    time.cancel();
                }

                // In state 2 the rider has arrived, so a fixed arrival text replaces the countdown
                // and no new timer is started.
                if (flowState == 2) {
                    timingView.setText("已到达" + topTextview1.getText().toString() + "地");
                } else {
                    time = new TimeCount(startTimingTime * 1000, 1000);
                    time.start();
                }
            }
            baseTimingView.setVisibility(View.VISIBLE);
        } else {
            baseTimingView.setVisibility(View.GONE);
        }

        //用一个Handler(这里的Handler是android.os下的)在ScrollView初始化完后执行页面移到最底下的方法
        final android.os.Handler handler = new android.os.Handler();
        // Posted to the handler so it runs after the current layout pass; it scrolls to the bottom
        // only from state 4 on, when the later rows are the active ones.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (flowState > 3) {
                    scrollview.fullScroll(View.FOCUS_DOWN);
                }
            }
        });


        setTopStatus();

        // Rows before the current step are styled as done and the current row is highlighted;
        // later rows keep their layout styling. States 0 and 6 match no case, so in those states
        // the rows are not restyled.
        switch (flowState) {

            case 1:

                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);

                nextStep(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);

                break;

            case 2:

                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);

                isPerform(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);

                nextStep(takeGetView, leftSplitView3, leftCircleView3, threeTextview1, threeTextview2, threeTextview3);

                break;

            case 3:

                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);

                isPerform(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);

                isPerform(takeGetView, leftSplitView3, leftCircleView3, threeTextview1, threeTextview2, threeTextview3);

                nextStep(callGetView, leftSplitView4, leftCircleView4, fourTextview1, fourTextview2, fourTextview3);

                break;

            case 4:

                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);

                isPerform(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);

                isPerform(takeGetView, leftSplitView3, leftCircleView3, threeTextview1, threeTextview2, threeTextview3);

                isPerform(callGetView, leftSplitView4, leftCircleView4, fourTextview1, fourTextview2, fourTextview3);

                nextStep(arriveGetView, leftSplitView5, leftCircleView5, fiveTextview1, fiveTextview2, fiveTextview3);

                break;

            case 5:

                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);

                isPerform(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);

                isPerform(takeGetView, leftSplitView3, leftCircleView3, threeTextview1, threeTextview2, threeTextview3);

                isPerform(callGetView, leftSplitView4, leftCircleView4, fourTextview1, fourTextview2, fourTextview3);

                isPerform(arriveGetView, leftSplitView5, leftCircleView5, fiveTextview1, fiveTextview2, fiveTextview3);

                nextStep(codeView, leftSplitView6, leftCircleView6, sixTextview1, sixTextview2, sixTextview3);

                break;
        }
    }

    /**
     * Header stages map to states as follows: 1 to 3 light stage one, 4 and 5 add stage two and
     * its connector, and 6 lights all three. State 0 leaves the header as laid out.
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
     * Styles a finished row with a transparent background, a grey connector, a filled circle, dark
     * text, and a blue-outlined badge.
     */
    private void isPerform(RelativeLayout baseView,
                           View splitView, View circleView,
                           TextView textView1, TextView textView2, TextView textView3) {
        baseView.setBackgroundColor(getResources().getColor(R.color.transparent));

        splitView.setBackgroundColor(getResources().getColor(R.color.cccc));

        circleView.setBackgroundResource(R.mipmap.xuanzhong);

        textView1.setTextColor(getResources().getColor(R.color.black_normal));
        textView2.setTextColor(getResources().getColor(R.color.black_normal));
        textView3.setTextColor(getResources().getColor(R.color.main_color));
        textView3.setBackgroundResource(R.drawable.null_blue_all_bg5);
    }

    /**
     * Styles the current row with a main-colour background, a white connector, a white circle, and
     * white text and badge.
     */
    private void nextStep(RelativeLayout baseView,
                          View splitView, View circleView,
                          TextView textView1, TextView textView2, TextView textView3) {
        baseView.setBackgroundColor(getResources().getColor(R.color.main_color));

        splitView.setBackgroundColor(getResources().getColor(R.color.white));

        circleView.setBackgroundResource(R.drawable.white_all_bg_18);

        textView1.setTextColor(getResources().getColor(R.color.white));
        textView2.setTextColor(getResources().getColor(R.color.white));
        textView3.setTextColor(getResources().getColor(R.color.white));
        textView3.setBackgroundResource(R.drawable.null_white_all_bg5);

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Sends the next state to the server as "flow_state", plus the photo for states 3 and 4, and
     * keeps or reverts the raised state depending on the reply.
     */
    public void setStatusPost() {
        // For example, tapping arrive in state 1 sends flow_state 2; a rejected or failed request
        // brings flowState back to 1.
        flowState++;

        showProgressDialog("");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();

            params.put("token", SPHelper.getString(getContext(), "token"));
            params.put("order_no", mBwjBean.getOrder_no());
            params.put("flow_state", String.valueOf(flowState));

            File file;
            // The photo goes along only when the new state is 3 or 4 and the file still exists;
            // otherwise the state is sent without a picture.
            if (!TextUtils.isEmpty(filePath)
                    && (flowState == 3 || flowState == 4)) {
                file = new File(filePath);
                if (file.exists()) {
                    if (flowState == 3) {
                        params.put("pic", file);
                    } else if (flowState == 4) {
                        params.put("pic1", file);
                    }
                }
            }

            // Posted with its own AsyncHttpClient, so the reply comes to the handler below and not
            // to httpCallBack.
            client.post("https://rider-api.example/Order/flowState", params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    cancelProgressDialog();
                    // The reply is dropped when this fragment's view is gone.
                    if (!isAdded() || getView() == null) {
                        return;
                    }
                    String response = new String(responseBody);
                    if (response != null && !"".equals(response)) {
                        JSONObject obj = JSONTools.parseJSON(response);
                        String code = JSONTools.getString(obj, "code");
                        String msg = JSONTools.getString(obj, "msg");
                        // A code of "1" keeps the raised state and redraws the screen; any other
                        // code lowers it again and shows the server's message.
                        if ("1".equals(code)) {

                            setStatus();

                        } else {
                            flowState--;
                            showToast(msg);
                        }
                    }

                    // Picture cache files are cleared after any response that reaches onSuccess
                    // while the view is there, but not after a failure.
                    PictureFileUtils.deleteCacheDirFile(getActivity());

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error) {
                    cancelProgressDialog();
                    // A network or HTTP failure closes the progress dialog and lowers the state
                    // without showing a message.
                    flowState--;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpCallBack(int tag, int responseCode, String result) {
        super.httpCallBack(tag, responseCode, result);
        switch (tag) {
            case 25:
                // On failure, tag 25 lowers flowState and shows the result text.
                if (responseCode != HttpHelper.CODE_SUCCESS) {
                    flowState--;
                    showToast(result);
                }
                break;
            case 27://发送凭证码
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // A code was sent, so the dialog is shown again for the rider to type it in.
                    mCheckCodeDialog.show();
                } else {
                    showToast(result);
                }

                break;
            case 28://确认凭证码
                if (responseCode == HttpHelper.CODE_SUCCESS) {

                    // With flowState now 6, the header shows all three stages as done.
                    setStatus();
                    mCheckCodeDialog.dismiss();
                    mCompleteDialog.show();
                    // The complete dialog receives the order number and the server's result text.
                    mCompleteDialog.setInfo(mBwjBean.getOrder_no(), result);

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refresh", true);
                    // A Bundle with "refresh" set to true is posted on the default EventBus for
                    // any subscriber to act on.
                    EventBus.getDefault().post(bundle);

                } else {
                    showToast(result);
                    // Brings the state back to 5 so the rider can retry verification.
                    flowState--;
                }


                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens right after the base class builds the root view, so the @BindView fields
        // are set for later calls to setStatus.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null. The timer is cancelled so it stops ticking after
        // the view is destroyed.
        unbinder.unbind();
        if (time != null) {
            time.cancel();
        }
    }


    /**
     * The single countdown for the current screen. setStatus replaces it and onDestroyView cancels
     * it.
     */
    private TimeCount time;

    /**
     * Counts down the arrival allowance, writes the remaining time to timingView every second, and
     * shows a timeout text when it ends.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // millisUntilFinished is turned into whole seconds before formatting.
            String timeStr = TimeUtil.formatSeconds(millisUntilFinished / 1000, "", ":", ":", " ");

            if (!TextUtils.isEmpty(timeStr)) {
                // After onDestroyView has unbound the views, timingView is null, so the tick
                // writes nothing.
                if (timingView != null) {
                    timingView.setText("(剩余时间 " + timeStr + ")");
                }
            }

            // The timer also stops itself once the rider has arrived (state 2) or reached state 5
            // or later.
            if (flowState == 2 || flowState >= 5) {
                cancel();
            }

        }

        @Override
        public void onFinish() {// 计时完毕时触发
            if (timingView != null) {
                // In state 2 the rider has arrived, so one timeout text is shown; any other state
                // shows the order-timeout text.
                if (flowState == 2) {
                    timingView.setText("已超时");
                } else {
                    timingView.setText(" 订单已超时");
                }
            }

        }
    }

}
