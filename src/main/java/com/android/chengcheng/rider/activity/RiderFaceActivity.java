/*
 * Face capture screen: it takes a photo with CameraKitView and uploads it, then routes the rider
 * on depending on stored status flags. The activity forwards its lifecycle and permission
 * callbacks to the camera view. A tap on clickView captures an image, shows it, saves it to a
 * local file, and uploads that file with the token as a multipart request. The response code
 * decides the status panel, and on success jump() checks the stored deposit and exam flags to pick
 * the next screen. Back, whether the key or the title's left icon, always goes to MainActivity.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.utils.AppUtils;
import com.camerakit.CameraKitView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.palmble.baseframe.utils.JSONTools;
import com.palmble.baseframe.utils.SPHelper;

import java.io.File;

import org.apache.http.Header;

public class RiderFaceActivity extends BaseActivity {
    @BindView(R.id.camera)
    CameraKitView cameraKitView;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.click_view)
    ImageView clickView;
    @BindView(R.id.status_imageview)
    ImageView statusImageview;
    @BindView(R.id.status_textview)
    TextView statusTextview;
    @BindView(R.id.base_status_view)
    LinearLayout baseStatusView;

    /**
     * Path of the saved capture. onImage sets it and uploadImg reads it.
     */
    private String filePath;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_rider_face);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("面部采集");
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // The camera view needs the activity's start, resume, pause and stop events. On the way
        // down it is paused and stopped before the superclass.
        cameraKitView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        cameraKitView.onResume();
    }

    @Override
    protected void onPause() {
        cameraKitView.onPause();

        super.onPause();
    }

    @Override
    protected void onStop() {
        cameraKitView.onStop();

        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result on so the camera view can react to the camera permission
        // being granted or denied.
        cameraKitView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initEvent() {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until onImage's save-failure branch or one of the upload
                // callbacks closes it.
                showProgressDialog("面部采集中，请等待...");
                cameraKitView.captureImage(new CameraKitView.ImageCallback() {
                    @Override
                    public void onImage(CameraKitView cameraKitView, final byte[] picture) {
                        // Decodes the captured bytes into a bitmap that is shown as a preview and
                        // then saved.
                        Bitmap result = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                        imageview.setImageBitmap(result);
                        // An empty path means the save failed. The preview is then cleared and
                        // nothing is uploaded.
                        filePath = AppUtils.keepImageToLocal(getApplicationContext(), "temp.jpg", result);
                        if (!TextUtils.isEmpty(filePath)) {
                            uploadImg();
                        } else {
                            cancelProgressDialog();
                            imageview.setImageBitmap(null);
                            showToast("采集失败，请重新采集");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 上传面部照片
     */
    private void uploadImg() {
        try {
            // Sends a multipart POST with the token and the face image file.
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token", SPHelper.getString(this, "token"));
            File file = new File(filePath);
            // If the file is missing, the request is still sent, just without the face part.
            if (file.exists()) {
                params.put("face", file);
            }
            client.post("https://api.courier.example/Rider/riderFace", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    cancelProgressDialog();
                    // The body is decoded with the platform default charset. A code of "1" in the
                    // JSON counts as success.
                    String response = new String(responseBody);
                    // An empty body closes the dialog but shows no status.
                    if (response != null && !"".equals(response)) {
                        String code = JSONTools.getString(JSONTools.parseJSON(response), "code");
                        if ("1".equals(code)) {
                            setStatus(true);
                        } else {
                            setStatus(false);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    cancelProgressDialog();
                    // A transport or HTTP failure is shown the same way as a non-"1" code.
                    setStatus(false);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only printed.
            e.printStackTrace();
        }
    }

    private void setStatus(boolean isSuccess) {
        // The status panel is shown for both outcomes. A failure also clears the preview so the
        // rider can capture again.
        baseStatusView.setVisibility(View.VISIBLE);
        if (isSuccess) {
            statusImageview.setBackgroundResource(R.mipmap.chenggong);
            statusTextview.setText("采集成功");
            jump();
        } else {
            imageview.setImageBitmap(null);
            statusImageview.setBackgroundResource(R.mipmap.shibai);
            statusTextview.setText("采集失败，请继续采集");
        }
    }

    private void jump() {
        // The deposit flag is checked first. An empty value, "0" or "4" sends the rider to the
        // payment screen.
        if (TextUtils.isEmpty(SPHelper.getString(this, "earnest_money_state")) || "0".equals(SPHelper.getString(this, "earnest_money_state")) || "4".equals(SPHelper.getString(this, "earnest_money_state"))) {
            showToast("请缴纳保证金，否则会影响接单");
            startActivity(new Intent(this, OnLinePayActivity.class));
            finish();
        } else if (TextUtils.isEmpty(SPHelper.getString(this, "exam_check")) || "1".equals(SPHelper.getString(this, "exam_check")) || "3".equals(SPHelper.getString(this, "exam_check"))) {
            showToast("请完成考核，否则会影响接单");
            startActivity(new Intent(this, AssessmentOfActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The title's left icon goes to MainActivity instead of simply going back.
            case R.id.tv_left:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs on this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
