/*
 * Main rider screen: it checks the rider's onboarding status with the server and walks it through
 * a chain of gates (profile, face capture, deposit, exam) before signing in and going on duty.
 * Each post call carries a request id (11, 18, 43, 45) that selects a branch in httpCallBack.
 * Reply 18 stores the status strings through SPHelper and only then calls jump, which reads them
 * back, so the check reply must arrive before any routing happens. isRight records where the check
 * came from: startup, a right fling or a tap on my_view. The sign reply calls upPost only for the
 * fling case. Tapping my_view opens MyDialog and scrolls the content aside, a dialog item click
 * scrolls it back, and every onResume refreshes rider info and runs the update check.
 */
package com.android.chengcheng.rider.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.LoginBean;
import com.android.chengcheng.rider.bean.SignBean;
import com.android.chengcheng.rider.bean.UpdateBean;
import com.android.chengcheng.rider.utils.AppUtils;
import com.android.chengcheng.rider.utils.FileTools;
import com.android.chengcheng.rider.utils.ScreenUtils;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.android.chengcheng.rider.view.MyDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.JSONTools;
import com.palmble.baseframe.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements MyDialog.OnMyItemClickListener {

    /**
     * Set in initView and cleared in onDestroy only while it still points to this instance, so a
     * newer MainActivity is not cleared when an older one is destroyed.
     */
    public static MainActivity mInstance;

    @BindView(R.id.bottom_view)
    TextView bottomView;

    @BindView(R.id.message_view)
    RelativeLayout messageView;

    private MyDialog mMyDialog;

    @BindView(R.id.content_view)
    RelativeLayout contentView;

    /**
     * Minimum travel in pixels along one axis before a fling counts as a swipe.
     */
    private float FLIP_DISTANCE = 50;

    private GestureDetector mDetector;
    /**
     * Computed once when the field is initialised, as two thirds of the screen width; on a
     * 1080-pixel-wide screen it is 720, the distance the content slides when my_view is tapped.
     */
    private int scrollX = ScreenUtils.getScreenWidth() * 2 / 3;

    /**
     * Filled in initView and passed as one array with request code 1001 whenever jump finds camera
     * or storage access missing.
     */
    private final List<String> permissionsList = new ArrayList<>();
    /**
     * 0 means the check came from startup, 1 from a right fling on bottomView, and 2 from a tap on
     * my_view or a finished fling-driven sign reply; only 1 lets the sign reply call upPost.
     */
    private int isRight = 0;
    /**
     * True while the content is scrolled aside, so setScroll resets the scroll only once per
     * opening.
     */
    private boolean isScroll = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        mInstance = this;
        // Binds the @BindView fields; they are null until this line runs, so every view access
        // must come after it.
        ButterKnife.bind(this);//联系ButterKnife和activity

        //创建文件夹
        FileTools.createDirectories(this);

        //权限集合
        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        mMyDialog = new MyDialog(this);
        mMyDialog.setOnMyItemClickListener(this);

        // Notification channels exist only from Android O onward, so older devices skip channel
        // creation and the settings prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String id = "rider";
            // 用户可以看到的通知渠道的名字.
            String name = "骑手消息";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(id, name, importance);
        }
        // Marks the startup case before the first status check, so a later sign reply does not go
        // on duty automatically.
        isRight = 0;
        checkPost();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);

        channel.setShowBadge(true); //允许在应用图标上显示角标
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);

        // Checked after the channel is registered so the settings screen opened below can show
        // this channel by its id.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!enabled) {
            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
            startActivity(intent);
            showToast("请开启通知权限，否则将影响您接单");
        }
    }

    @Override
    protected void initData() {
        // Of all the listener callbacks, only onFling acts; the others return false or do nothing.
        mDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                // Horizontal tests come before vertical ones, so a diagonal fling that moves more
                // than 50 pixels on both axes counts as horizontal; for example, x from 300 to 400
                // gives 100 > 50, a right swipe.
                if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向左滑...");


                } else if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
                    // A right swipe is the only gesture that starts the status check with isRight
                    // set to 1, which lets the later sign reply call upPost.
                    Log.i("MYTAG", "向右滑...");
                    isRight = 1;
                    checkPost();
                    return true;
                } else if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向上滑...");

                } else if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向下滑...");

                } else {
                    // Movements of 50 pixels or less on both axes are not consumed; left, up and
                    // down swipes only log and still return true.
                    Log.d("TAG", e2.getX() + " " + e2.getY());
                    return false;
                }
                return true;
            }
        });


        getPersimmions();

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so cached rider info and the update prompt are
        // refreshed each time, not just on first launch.
        getRiderInfoPost();
        updateApk();
    }

    /**
     * The reply arrives under id 18, whose handler caches the status fields and then calls jump.
     */
    private void checkPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(18, "https://rider.example/Rider/check", map);
    }

    /**
     * The reply arrives under id 11, which caches profile fields and refreshes the dialog.
     */
    private void getRiderInfoPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(11, "https://rider.example/Rider/riderInfo", map);
    }


    @Override
    protected void initEvent() {
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MessageCenterActivity.class));
            }
        });

        // Touches on bottomView go to the gesture detector, which consumes them only when onFling
        // returns true.
        bottomView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Only clears the static reference if it was not already replaced by another instance.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.my_view, R.id.bottom_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_view:
                // Setting 2 before the check means the sign reply can open OrderActivity but never
                // calls upPost.
                isRight = 2;
                checkPost();
                getRiderInfoPost();
                mMyDialog.show();
                // A negative x scroll shifts the content right by scrollX pixels, exposing the
                // area behind it while the dialog is open.
                contentView.scrollTo(-scrollX, 0);
                isScroll = true;
                break;
        }
    }

    /**
     * Reads the cached status strings in a fixed order: profile (empty, 1 or 3 means incomplete, 2
     * means under review), face capture (empty, 1 or 3), deposit (empty, 0 or 4 means unpaid, 2
     * means refund under review), then exam (empty, 1 or 3); only when all pass does it send the
     * sign request.
     */
    private void jump() {
        //判断“骑手资料信息”是否已经完善了
        if (TextUtils.isEmpty(SPHelper.getString(this, "is_check")) || "1".equals(SPHelper.getString(this, "is_check")) || "3".equals(SPHelper.getString(this, "is_check"))) {
            showToast("请完善骑手资料，否则会影响您接单");
            startActivity(new Intent(this, RiderInfoActivity.class));
        } else if ("2".equals(SPHelper.getString(this, "is_check"))) {
            showToast("骑手资料审核中，请耐心等待或联系客服咨询详情");
        } else {
            //判断“面部信息采集”是否已经采集了
            if (TextUtils.isEmpty(SPHelper.getString(this, "face_recognition_check")) || "1".equals(SPHelper.getString(this, "face_recognition_check")) || "3".equals(SPHelper.getString(this, "face_recognition_check"))) {
                showToast("请完成面部采集，否则会影响您接单");
                // Runtime permissions exist only from Android M, so older devices open face
                // capture directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(this, RiderFaceActivity.class));
                } else {
                    // All three permissions in permissionsList must be granted; if any one is
                    // missing, all of them are requested again.
                    boolean isPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    if (isPermission) {
                        startActivity(new Intent(this, RiderFaceActivity.class));
                    } else {
                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                        showToast("请开启相机和读写权限，否则会影响接单");
                    }
                }
            } else {
                //保证金
                String money = SPHelper.getString(this, "earnest_money_state");
                if (TextUtils.isEmpty(money) || "0".equals(SPHelper.getString(this, "earnest_money_state")) || "4".equals(SPHelper.getString(this, "earnest_money_state"))) {
                    showToast("您还未缴纳保证金，否则会影响接单");
                    startActivity(new Intent(this, OnLinePayActivity.class));
                } else if ("2".equals(SPHelper.getString(this, "earnest_money_state"))) {
                    showToast("您的退保申请正在审核中，请耐心等待或联系客服咨询详情");
                } else {
                    //是否考核
                    String check = SPHelper.getString(this, "exam_check");
                    // This is the last gate; anything other than empty, 1 or 3 lets the rider
                    // proceed to sign-in.
                    if (TextUtils.isEmpty(check) || "1".equals(SPHelper.getString(this, "exam_check")) || "3".equals(SPHelper.getString(this, "exam_check"))) {
                        showToast("请完成考核，否则会影响您接单");
                        startActivity(new Intent(this, AssessmentOfActivity.class));
                    } else {
                        //签到接口
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            signPost();
                        } else {
                            // Same three-permission check as the face capture branch, because
                            // signing in leads to face recognition.
                            boolean isPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                            if (isPermission) {
                                signPost();
                            } else {
                                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                                showToast("请开启相机和读写权限，否则无法进行人脸识别，影响您接单");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The reply arrives under id 43, which decides between going on duty, calling upPost or
     * opening face recognition.
     */
    private void signPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(43, "https://rider.example/rider/sign", map);
    }

    /**
     * Sent only from the sign reply; the reply arrives under id 45, which marks the rider as
     * working.
     */
    private void upPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(45, "https://rider.example/Rider/up", map);
    }

    @Override
    public void onMyItemClick() {
        setScroll();
    }

    /**
     * Called when a dialog item is clicked; it undoes the scroll made by the my_view tap and
     * clears the flag.
     */
    private void setScroll() {
        if (isScroll) {
            contentView.scrollTo(0, 0);
            isScroll = false;
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        // The base class handles the reply first, then this switch acts on the request id.
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 11: {
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    LoginBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {
                    });
                    if (mBean != null) {
                        // Caches profile fields so other screens and the dialog can read them;
                        // setInfo below refreshes the dialog from these values.
                        SPHelper.setString(this, "id", mBean.getRider_id());
                        SPHelper.setString(this, "phone", mBean.getMobile());
                        SPHelper.setString(this, "rider_no", mBean.getRider_no());
                        SPHelper.setString(this, "nick_name", mBean.getTrue_name());
                        SPHelper.setString(this, "income", mBean.getIncome());
                        SPHelper.setString(this, "point", mBean.getPoint());
                        SPHelper.setString(this, "head_iamge", mBean.getAvatar_url());
                        SPHelper.setString(this, "ali", mBean.getZhifubao_no());
                        SPHelper.setString(this, "driving_license", mBean.getDriving_license());
                        SPHelper.setString(this, "level", mBean.getLevel());
                        mMyDialog.setInfo();
                    }
                } else {
                    showToast(returnStr);
                }
            }
            break;
            case 18: {
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    LoginBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {
                    });
                    if (mBean != null) {
                        // The statuses must be stored before jump runs, because jump reads them
                        // from SPHelper rather than from mBean.
                        SPHelper.setString(this, "is_check", mBean.getRider_info_check());
                        SPHelper.setString(this, "earnest_money", mBean.getEarnest_money());
                        SPHelper.setString(this, "earnest_money_state", mBean.getEarnest_money_state());
                        SPHelper.setString(this, "face_recognition_check", mBean.getFace_recognition_check());
                        SPHelper.setString(this, "exam_check", mBean.getExam_check());
                        mMyDialog.setInfo();
                        jump();
                    }
                } else {
                    showToast(returnStr);
                }
            }
            break;
            case 43:
                Log.e("tag", "首次还是右滑" + isRight + "----签到接口---" + returnStr);
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    SignBean mSignBean = JsonUtil.fromJson(returnStr, new TypeReference<SignBean>() {
                    });
                    if (mSignBean != null) {
                        // After a right fling, isRight becomes 2 at once, so a repeated sign reply
                        // cannot call upPost twice. Sign 1 with is_up 1 opens orders, sign 1 with
                        // is_up not 1 calls upPost, and any other sign opens face recognition.
                        if (isRight == 1) {
                            isRight = 2;
                            if (mSignBean.getSign() == 1) {
                                //上工
                                if (mSignBean.getIs_up() == 1) {
                                    SPHelper.setString(MainActivity.this, "is_working", "true");
                                    startActivity(new Intent(MainActivity.this, OrderActivity.class));
                                } else {
                                    //上工
                                    upPost();
                                }

                            } else {
                                startActivity(new Intent(MainActivity.this, FaceRecongnitionActivity.class));
                            }
                        } else {
                            //上工
                            if (mSignBean.getIs_up() == 1) {
                                SPHelper.setString(MainActivity.this, "is_working", "true");
                                startActivity(new Intent(MainActivity.this, OrderActivity.class));
                            }
                        }
                    }
                } else {
                    showToast(returnStr);
                }
                break;
            case 45:
                Log.e("tag", "首次还是右滑" + isRight + "----上工接口---" + returnStr);
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // A successful up request marks the rider as working before opening the order
                    // screen.
                    SPHelper.setString(MainActivity.this, "is_working", "true");
                    startActivity(new Intent(MainActivity.this, OrderActivity.class));
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit: a press at 10,000 ms shows the toast and
            // stores that time, and a second press at 11,500 ms (1,500 ms later) finishes and
            // exits the process.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // A back key-down is always consumed here, so the default back action never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private DownloadBuilder builder;

    /**
     * Requests version info with type 2; a successful reply goes through crateUIData, and a failed
     * request only shows a network error toast.
     */
    private void updateApk() {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("type", "2");
        builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("https://rider.example/Rider/promoter")
                .setRequestParams(mHttpParams)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        return crateUIData(result);
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        showToast("网络异常");
                    }
                });
        // Makes the downloader fetch the package again instead of reusing an earlier download.
        builder.setForceRedownload(true);
        builder.executeMission(this);
    }

    /**
     * Returns null unless the reply code is 1 and the app's version name differs from promoter_no.
     * The comparison is an exact string match, so "1.0" and "1.0.0" count as different and an
     * update is offered.
     */
    private UIData crateUIData(String result) {
        JSONObject obj = JSONTools.parseJSON(result);
        int code = JSONTools.getInt(obj, "code");
        UIData data = null;
        String mData = JSONTools.getString(obj, "data");
        UpdateBean mUpdateBean = JsonUtil.fromJson(mData, new TypeReference<UpdateBean>() {
        });
        if (code == 1 && !AppUtils.getAppVersionName().equals(mUpdateBean.getPromoter_no())) {
            builder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {

                }
            });

            data = UIData.create();
            data.setTitle("版本更新");
            data.setDownloadUrl(mUpdateBean.getDown_url());
            // The dialog body shows the new version string, and the download link comes from
            // down_url.
            data.setContent(mUpdateBean.getPromoter_no());
        }

        return data;
    }

}
