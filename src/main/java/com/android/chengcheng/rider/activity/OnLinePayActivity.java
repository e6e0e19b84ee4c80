package com.android.chengcheng.rider.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.WeixinPayResultBean;
import com.android.chengcheng.rider.pay.PayResult;
import com.android.chengcheng.rider.utils.AppUtils;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.PackageManagerUtil;
import com.palmble.baseframe.utils.SPHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays the rider's deposit by WeChat or Alipay. initData requests the amount (request 42) and
 * shows it. The pay-type rows set `payType`, and confirming posts request 17 with it. httpCallBack
 * sends the reply either to the WeChat SDK as a PayReq or to an Alipay PayTask run on a worker
 * thread. The Alipay result returns through mHandler on the main thread, where success records the
 * deposit state and opens the assessment or main screen. Back from either control goes to
 * MainActivity.
 */
public class OnLinePayActivity extends BaseActivity {

    /**
     * Set to the latest instance in initView and cleared when that instance is destroyed.
     */
    public static OnLinePayActivity mInstance;
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.ali_pay_view)
    ImageView aliPayView;
    @BindView(R.id.ali_pay_base_view)
    RelativeLayout aliPayBaseView;
    @BindView(R.id.weixin_pay_view)
    ImageView weixinPayView;
    @BindView(R.id.weixin_pay_base_view)
    RelativeLayout weixinPayBaseView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.wait_price_view)
    TextView waitPriceView;
    /**
     * Sent as "pay_type" and read again when request 17's reply arrives, so changing it in between
     * changes how that reply is handled.
     */
    private String payType = "2";//1.微信支付 2.支付宝支付

    @Override
    protected void initView() {
        setContentView(R.layout.activity_on_line_pay);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("在线支付");
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        //获取保证金的价格
        getEarnestMoneyValuePost();
    }

    //获取数据
    private void getEarnestMoneyValuePost() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPHelper.getString(this, "token"));
        // 42 is the id httpCallBack matches to show the deposit amount.
        post(42, "https://api.example/Rider/earnestMoneyValue", map);
    }

    //支付
    private void payPost() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("pay_type", payType);
        // 17 is the id httpCallBack matches to start the chosen payment SDK.
        post(17, "https://api.example/EarnestMoney/pay", map);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //点击事件
    @OnClick({R.id.ali_pay_base_view, R.id.weixin_pay_base_view, R.id.sure_view, R.id.user_agreeement_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ali_pay_base_view://选择支付宝支付
                payType = "2";
                aliPayView.setVisibility(View.VISIBLE);
                weixinPayView.setVisibility(View.GONE);
                break;
            case R.id.weixin_pay_base_view://选择微信支付
                payType = "1";
                aliPayView.setVisibility(View.GONE);
                weixinPayView.setVisibility(View.VISIBLE);
                break;
            case R.id.sure_view://确定支付
                // Rapid repeat taps are dropped. The WeChat package check runs whichever pay type
                // is selected, so without WeChat installed no pay request is sent.
                if (!AppUtils.isFastDoubleClick()) {
                    if (PackageManagerUtil.isHave(this, "com.tencent.mm")) {
                        payPost();
                    } else {
                        showToast("请安装微信客户端");
                    }
                }

                break;
            case R.id.user_agreeement_view:
                // The agreement page is chosen by the "mark" extra instead of a URL.
                startActivity(new Intent(this, TextNomalWebViewActivity.class).putExtra("mark", "rider_register_des"));
                break;
        }
    }

    //数据的回调
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        switch (requestId) {
            case 42://获取保证金的价格
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // The reply body is used as the amount text; e.g. "100" shows as "100元" and
                    // "¥100".
                    priceView.setText(returnStr + "元");
                    waitPriceView.setText("¥" + returnStr);
                } else {
                    showToast(returnStr);
                }
                break;
            case 17: //支付
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    if ("1".equals(payType)) {
                        // Every "package" in the reply is renamed to "packageName" so it maps to
                        // the bean's packageName property; the renaming applies to any occurrence
                        // of that text.
                        WeixinPayResultBean mWeixinPayResultBean = JsonUtil.fromJson(returnStr.replace("package", "packageName"), new TypeReference<WeixinPayResultBean>() {
                        });
                        weixinPay(mWeixinPayResultBean);
                    } else if ("2".equals(payType)) {
                        // For Alipay the whole reply body is used as the order string.
                        pay(returnStr);
                    }
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    //调用微信打开
    private void weixinPay(WeixinPayResultBean mWeixinPayResultBean) {
        // The same app id is used to create the API and inside the request; the payment result is
        // not handled in this method.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = mWeixinPayResultBean.getPartnerid();
        request.prepayId = mWeixinPayResultBean.getPrepayid();
        request.packageValue = mWeixinPayResultBean.getPackageName();
        request.nonceStr = mWeixinPayResultBean.getNoncestr();
        request.timeStamp = mWeixinPayResultBean.getTimestamp();
        request.sign = mWeixinPayResultBean.getSign();
        request.extData = "app data";
        api.sendReq(request);
    }

    //调用支付宝打开
    private void pay(final String payInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and its result
        // string is posted to mHandler with what = 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask aliPay = new PayTask(OnLinePayActivity.this);
                // 调用支付接口，获取支付结果
                String result = aliPay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    Log.i("TAG", "payresult:" + payResult.toString());
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        // The deposit is recorded as paid in preferences before choosing where to
                        // go next.
                        SPHelper.setString(OnLinePayActivity.this, "earnest_money_state", "1");
                        //判断是否认证
                        if (TextUtils.isEmpty(SPHelper.getString(OnLinePayActivity.this, "exam_check")) || "1".equals(SPHelper.getString(OnLinePayActivity.this, "exam_check")) || "3".equals(SPHelper.getString(OnLinePayActivity.this, "exam_check"))) {
                            showToast("您还未考核，否则会影响接单");
                            startActivity(new Intent(OnLinePayActivity.this, AssessmentOfActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(OnLinePayActivity.this, MainActivity.class));
                            finish();
                        }
                    } else {
                        // 6001 is reported as a cancel; any other non-success status is logged and
                        // shown as a failure.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            showToast("支付取消");
                        } else {
                            Log.i("TAG", "错误码:" + resultStatus);
                            showToast("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_left:
                // The title's back icon opens MainActivity before closing this screen.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so a newer instance set in
        // initView keeps its reference.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware Back on key-down navigates like the title icon and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
