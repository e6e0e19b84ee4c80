/*
 * Invite screen for riders: it builds a share link from the stored user id, draws that link as a
 * QR code on a background task, fetches the reward totals, and shares the link to WeChat chat or
 * Moments. The type field (1 for inviting users, anything else for inviting riders) picks the
 * link's page and roles and the share title and text. Switching tabs sets type and then calls
 * setBitmap, which rebuilds shareUrl at once and starts a new QR task. The share buttons send
 * whatever shareUrl the last setBitmap call built.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.LoginBean;
import com.android.chengcheng.rider.utils.AppUtils;
import com.android.chengcheng.rider.utils.EncodingHandler;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.zxing.WriterException;
import com.palmble.baseframe.utils.SPHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class YaoQingActivity extends BaseActivity {

    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.recommend_user_view)
    TextView recommendUserView;
    @BindView(R.id.recommend_rider_view)
    TextView recommendRiderView;
    @BindView(R.id.qr_code_view)
    ImageView qrCodeView;
    @BindView(R.id.face_to_face_view)
    LinearLayout faceToFaceView;
    @BindView(R.id.weixin_view)
    LinearLayout weixinView;
    @BindView(R.id.pyq_view)
    LinearLayout pyqView;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.get_view)
    TextView getView;
    @BindView(R.id.view2)
    LinearLayout view2;
    /**
     * 1 selects the user tab; every check is type == 1, so any other value takes the rider branch.
     */
    private int type = 1;
    /**
     * Empty until setBitmap runs.
     */
    private String shareUrl = "";
    /**
     * Set only in onPostExecute with the last bitmap the QR task produced, which may be null.
     */
    private Bitmap qrCodeBitmap;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_yaoqing);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The count request and the QR task run independently; the count reaches the screen later
        // through httpCallBack.
        getNumRequest();
        setBitmap();
    }

    /**
     * shareUrl is assigned before the task starts, so sharing right after a tab switch uses the
     * new link even while its QR code is still drawing. Each call starts a new task, and with
     * AsyncTask's default serial execution the tasks finish in call order, so the last tab chosen
     * sets the image.
     */
    private void setBitmap() {
        if (type == 1) {
            shareUrl = "http://share.example/Sharerider/index.html?recommend_id=" + SPHelper.getString(this, "id") + "&recommend_role=rider&recommended_role=member";
            new MyAsyncTask().execute(shareUrl);
        } else {
            shareUrl = "http://share.example/Sharerider/index_r.html?recommend_id=" + SPHelper.getString(this, "id") + "&recommend_role=rider&recommended_role=rider";
            new MyAsyncTask().execute(shareUrl);
        }
    }

    @Override
    protected void initEvent() {

    }

    private void getNumRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        // Request id 41 is what httpCallBack matches to route this response.
        post(41, "https://api.example/Rider/sharenum", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // The progress dialog is dismissed for every response, whatever its id.
        cancelProgressDialog();
        switch (requestId) {
            case 41:
                if (responseCode == HttpHelper.CODE_SUCCESS) {// 请求成功
                    // The reply is parsed into LoginBean for its money and count. If parsing
                    // yields null, the text keeps its layout value. For example, money 20 and
                    // count 4 give "-推荐用户和骑手共20元,邀请4位获得奖励-".
                    LoginBean mLoginBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {

                    });
                    if (mLoginBean != null) {
                        getView.setText("-推荐用户和骑手共" + mLoginBean.getMoney() + "元,邀请" + mLoginBean.getCount() + "位获得奖励-");
                    }
                } else {
                    // On failure the raw response string is shown as the toast.
                    showToast(returnStr);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_view, R.id.pyq_view, R.id.recommend_rider_view, R.id.recommend_user_view, R.id.weixin_view, R.id.rules_view, R.id.face_to_face_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.pyq_view:
                // Type 1 shares the customer-facing title and text; other types share the rider
                // recruitment text. Both use the current shareUrl.
                if (type == 1) {
                    AppUtils.share(this, SHARE_MEDIA.WEIXIN_CIRCLE, "同城急送，就用成成跑腿", "同城帮我买帮我送 帮我取 代排队 代驾 万能服务", shareUrl);
                } else {
                    AppUtils.share(this, SHARE_MEDIA.WEIXIN_CIRCLE, "加入成成跑腿骑手，一起加油干！", "加入成成跑腿骑手，一起加油干！", shareUrl);
                }
                break;
            // Swaps the colours and backgrounds of the two tabs, then regenerates the link and QR
            // code for type 2.
            case R.id.recommend_rider_view:
                typeView.setText("推荐好友成为骑手");
                recommendUserView.setTextColor(getResources().getColor(R.color.black_normal));
                recommendUserView.setBackgroundResource(R.drawable.left_view2);
                recommendRiderView.setTextColor(getResources().getColor(R.color.white));
                recommendRiderView.setBackgroundResource(R.drawable.right_view1);
                type = 2;
                setBitmap();
                break;
            case R.id.recommend_user_view:
                typeView.setText("推荐好友成为用户");
                recommendUserView.setTextColor(getResources().getColor(R.color.white));
                recommendUserView.setBackgroundResource(R.drawable.left_view1);
                recommendRiderView.setTextColor(getResources().getColor(R.color.black_normal));
                recommendRiderView.setBackgroundResource(R.drawable.right_view2);
                type = 1;
                setBitmap();
                break;
            case R.id.rules_view:
                // The rules page is opened with mark "yaoqing", which the target activity reads.
                startActivity(new Intent(this, TextNomalWebViewActivity.class).putExtra("mark", "yaoqing"));
                break;
            case R.id.weixin_view:
                if (type == 1) {
                    AppUtils.share(this, SHARE_MEDIA.WEIXIN, "同城急送，就用成成跑腿", "同城帮我买帮我送 帮我取 代排队 代驾 万能服务", shareUrl);
                } else {
                    AppUtils.share(this, SHARE_MEDIA.WEIXIN, "加入成成跑腿骑手，一起加油干！", "加入成成跑腿骑手，一起加油干！", shareUrl);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so its share flow can complete after
        // returning from WeChat.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the QR bitmap off the UI thread, then shows it on the UI thread.
     */
    class MyAsyncTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String url = params[0];
            // This local shadows the outer field; the field is set only in onPostExecute.
            Bitmap qrCodeBitmap = null;
            try {
                // Requests a 1000-pixel code and passes the current type. On WriterException the
                // task returns null, and setImageBitmap(null) then clears the image.
                qrCodeBitmap = EncodingHandler.createQRCode(YaoQingActivity.this, url, 1000, type);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            return qrCodeBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            qrCodeBitmap = bitmap;
            qrCodeView.setImageBitmap(bitmap);
        }
    }

}
