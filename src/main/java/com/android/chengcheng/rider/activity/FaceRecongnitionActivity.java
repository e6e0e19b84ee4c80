/*
 * Runs a camera preview that, when tapped, captures a photo, shows it, saves it through
 * keepImageToLocal and uploads it with the stored token to the rider face-check endpoint. The
 * server's "code" field picks the outcome: "1" posts a success Bundle on EventBus, marks the rider
 * as working and opens OrderActivity. Any other code, a failed save or a network failure shows a
 * failure status and leaves the camera ready for another tap. Each lifecycle callback forwards to
 * the camera view so it can open and release the camera with the screen.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import org.greenrobot.eventbus.EventBus;

public class FaceRecongnitionActivity extends BaseActivity {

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
     * Path returned by keepImageToLocal for the latest capture and read by uploadImg; an empty
     * value means the save failed and no upload is attempted.
     */
    private String filePath;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_face_recongnition);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("脸部识别");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.transparent);
        mBaseTitle.hideSplitView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        cameraKitView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraKitView.onResume();
    }

    @Override
    protected void onPause() {
        // The camera is paused before super.onPause, the reverse of onResume where super runs
        // first.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the camera view receives the results of permission requests as well as the
        // base class.
        cameraKitView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initEvent() {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled on the save-failure branch and in both upload callbacks,
                // so it stays up until one of those paths ends the attempt.
                showProgressDialog("面部识别中，请等待");
                // The previous attempt's status is hidden while the new capture and upload run.
                baseStatusView.setVisibility(View.GONE);
                cameraKitView.captureImage(new CameraKitView.ImageCallback() {
                    @Override
                    public void onImage(CameraKitView cameraKitView, byte[] bytes) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        imageview.setImageBitmap(bitmap);
                        // The result is tested only for emptiness, so an empty path is treated as
                        // a failed save.
                        filePath = keepImageToLocal("temp.jpg",bitmap);
                        if(!TextUtils.isEmpty(filePath)){
                            uploadImg();
                        }else{
                            cancelProgressDialog();
                            setStatus(false);
                        }
                    }
                });
            }
        });
    }

    private void uploadImg() {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The token is read from shared preferences under the key "token" and sent as a form
            // field.
            params.put("token", SPHelper.getString(this, "token"));
            File file = new File(filePath);
            // If the saved file is missing, the request is still sent, only without the "file"
            // part.
            if (file.exists()) {
                params.put("file", file);
            }
            client.post("https://api.example/Rider/riderFaceCheck", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    cancelProgressDialog();
                    String result = new String(bytes);
                    // An empty body only cancels the dialog and sets no status, so the user sees
                    // neither success nor failure.
                    if(result!=null&&!"".equals(result)){
                        String code = JSONTools.getString(JSONTools.parseJSON(result), "code");
                        // Only the string "1" counts as a match; any other value, or a missing
                        // "code" field, falls to the failure branch.
                        if("1".equals(code)){
                            setStatus(true);
                        }else{
                            setStatus(false);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    cancelProgressDialog();
                    setStatus(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the status row, then either completes the check and leaves the screen, or clears the
     * captured preview and shows the retry message.
     */
    private void setStatus(boolean isSuccess) {
        baseStatusView.setVisibility(View.VISIBLE);
        if(isSuccess){
            statusImageview.setBackgroundResource(R.mipmap.chenggong);
            statusTextview.setText("识别成功");
            Bundle bundle=new Bundle();
            bundle.putBoolean("checkFaceSuccess",isSuccess);
            // Subscribers on the default EventBus receive a Bundle whose "checkFaceSuccess" key is
            // true.
            EventBus.getDefault().post(bundle);
            // The working flag is stored as the string "true", not as a boolean.
            SPHelper.setString(this,"is_working","true");
            finish();
            startActivity(new Intent(FaceRecongnitionActivity.this,OrderActivity.class));
        }else{
            imageview.setImageBitmap(null);
            statusImageview.setBackgroundResource(R.mipmap.shibai);
            statusTextview.setText("识别失败，请继续识别");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
