/*
 * Shows a live camera preview, captures one photo when the capture view is tapped, shows it, saves
 * it locally and uploads it as a multipart POST with the stored token and the order number. Each
 * activity lifecycle callback passes through to the camera view, so the preview starts and stops
 * with the screen. A tap opens a progress dialog. The capture callback decodes the image bytes and
 * stores the saved path in filePath, which uploadImg then reads. setStatus ends each attempt:
 * success closes the screen, and failure clears the shown photo and asks for a retake.
 */
package com.android.chengcheng.rider.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.camerakit.CameraKitView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.palmble.baseframe.utils.JSONTools;
import com.palmble.baseframe.utils.SPHelper;

import java.io.File;

import org.apache.http.Header;

public class CheckToolingActivity extends BaseActivity {

    @BindView(R.id.camera)
    CameraKitView cameraKitView;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.click_view)
    ImageView clickView;

    /**
     * filePath is written by each capture and read by uploadImg. order_no comes from the launching
     * intent's "order_no" extra and is null if the extra is absent.
     */
    private String filePath,order_no;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_check_tooling);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("拍摄工装");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.transparent);
        mBaseTitle.hideSplitView();

        order_no = getIntent().getStringExtra("order_no");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera starts after the activity's own onStart, and it is paused and stopped before
        // the matching super calls below, in reverse order.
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
    protected void onDestroy() {
        super.onDestroy();
        cameraKitView.destroyDrawingCache();
        cameraKitView = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on, so the camera view sees the results of the permission
        // requests it made.
        cameraKitView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void initEvent() {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until the upload response arrives or a failed save cancels
                // it.
                showProgressDialog("照片拍摄中，请等待");
                cameraKitView.captureImage(new CameraKitView.ImageCallback() {
                    @Override
                    public void onImage(CameraKitView cameraKitView, final byte[] picture) {
                        Bitmap result = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                        imageview.setImageBitmap(result);
                        // Every capture passes the same name, temp.jpg. A null or empty returned
                        // path counts as a failed save and skips the upload.
                        filePath = keepImageToLocal("temp.jpg", result);
                        if (!TextUtils.isEmpty(filePath)) {
                            uploadImg();
                        } else {
                            cancelProgressDialog();
                            setStatus(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the request from the stored token, order_no and the saved file, then posts it
     * asynchronously. The response handler decides the outcome, not this method.
     */
    private void uploadImg(){
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token", SPHelper.getString(this,"token"));
            params.put("order_no",order_no);
            File file = new File(filePath);
            // If the saved file no longer exists, the request is still sent, just without the wear
            // part.
            if(file.exists()){
                params.put("wear", file);
            }
            client.post("https://service.example/Rider/wear" , params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    cancelProgressDialog();
                    // The body is decoded with the platform default charset and parsed as JSON.
                    // Only a "code" of "1" counts as success, and any other value is reported as a
                    // failed capture.
                    String response = new String(responseBody);
                    // An empty body dismisses the dialog without calling setStatus, so the screen
                    // stays as it is.
                    if (response != null && !"".equals(response)) {
                        String code = JSONTools.getString(JSONTools.parseJSON(response),"code");
                        if("1".equals(code)){
                            setStatus(true);
                        }else{
                            setStatus(false);
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Transport errors and error statuses land here and are reported the same way
                    // as a failed save.
                    cancelProgressDialog();
                    setStatus(false);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Success finishes the activity. Failure blanks the preview image and shows a retake prompt,
     * leaving the camera live for another tap.
     */
    private void setStatus(boolean isSuccess) {
            if (isSuccess) {
                finish();
            } else {
                imageview.setImageBitmap(null);
                showToast("照片拍摄失败，请重新拍摄");
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
