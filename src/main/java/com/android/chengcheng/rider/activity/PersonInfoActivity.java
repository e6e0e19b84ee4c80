/*
 * Shows the rider's avatar and nickname from SPHelper and lets the rider replace the avatar or
 * open the nickname editor. On creation it requests rider info (id 11), and the reply caches the
 * profile fields and redraws both views. onResume redraws them from the cache each time the screen
 * returns. Changing the avatar checks camera and storage permissions and offers camera or gallery,
 * and both paths come back through onActivityResult under CHOOSE_REQUEST. The chosen image is
 * uploaded as a multipart post, a non-empty reply's "data" becomes the cached avatar URL, and
 * rider info is fetched again.
 */
package com.android.chengcheng.rider.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.LoginBean;
import com.android.chengcheng.rider.utils.GlideUtils;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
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
import com.palmble.baseframe.view.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class PersonInfoActivity extends BaseActivity {
    @BindView(R.id.head_view)
    CircleImageView headView;
    @BindView(R.id.nickname_view)
    TextView nicknameView;
    @BindView(R.id.update_head_view)
    RelativeLayout updateHeadView;
    @BindView(R.id.update_nick_name_view)
    RelativeLayout updateNickNameView;
    /**
     * The three permissions, requested together whenever any one of them is missing.
     */
    private final List<String> permissionsList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("个人信息");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);

        //初始化权限
        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Fetched once at creation; onResume only redraws from the cache.
        getRiderInfoPost();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from whatever the cache holds now, so values saved while another screen was in
        // front appear when this one returns.
        setInfo();
    }

    private void setInfo() {
        // The avatar URL is read under the key "head_iamge", the same key that the rider-info
        // reply and the upload write.
        GlideUtils.loadHeadImage(this, SPHelper.getString(this, "head_iamge"), headView);
        nicknameView.setText(SPHelper.getString(this, "nick_name"));
    }

    @Override
    protected void initEvent() {
    }

    /**
     * 获取骑手信息
     */
    private void getRiderInfoPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(11, "https://api.example/Rider/riderInfo", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Dismisses any progress dialog before reading the reply, whatever the request id.
        cancelProgressDialog();
        switch (requestId) {
            case 11:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    LoginBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {
                    });
                    // A null bean skips both the caching and the redraw.
                    if (mBean != null) {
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
                        setInfo();
                    }
                } else {
                    showToast(returnStr);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.update_head_view, R.id.update_nick_name_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_head_view:
                // From Android 6.0 the three permissions are checked one by one; if any is
                // missing, all three are requested with code 1001 and no dialog opens on this tap.
                // Older versions grant permissions at install, so the dialog opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                updateHeadDialog();
                            } else {
                                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                            }
                        } else {
                            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                        }
                    } else {
                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                    }
                } else {
                    updateHeadDialog();
                }
                break;
            case R.id.update_nick_name_view:
                startActivity(new Intent(this, UpdateNickNameActivity.class));
                break;
            default:
                break;
        }
    }

    private void updateHeadDialog() {
        View popupView = getLayoutInflater().inflate(R.layout.update_head_view, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        final AlertDialog dialog = builder.setView(popupView).create();
        TextView mCancelView = popupView.findViewById(R.id.cancel_view);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView mTakePictureView = popupView.findViewById(R.id.take_picture_view);
        TextView mChoosePhotoView = popupView.findViewById(R.id.choose_photo_view);
        // The gallery pick allows exactly one image (min and max 1), in single mode with
        // compression on.
        mChoosePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 从相册选择一张图片
                PictureSelector.create(PersonInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .compress(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        mTakePictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Camera capture uses the same request code as the gallery, so onActivityResult
                // handles both the same way.
                PictureSelector.create(PersonInfoActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used. The compressed path is preferred when
                    // compression ran; otherwise the original path is uploaded.
                    boolean compressed = images.get(0).isCompressed();
                    if (compressed) {
                        uploadImg(images.get(0).getCompressPath());
                    } else {
                        uploadImg(images.get(0).getPath());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void uploadImg(final String filePath) {
        showProgressDialog("");
        // If the file does not exist the post still goes out, carrying only the token.
        File file = new File(filePath);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token", SPHelper.getString(PersonInfoActivity.this, "token"));
            if (file.exists()) {
                params.put("file", file);
            }

            // The reply arrives on the handler's callbacks, and both success and failure dismiss
            // the progress dialog shown above.
            client.post("https://api.example/Rider/editAvatar", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    cancelProgressDialog();
                    // The bytes are decoded with the platform default charset. An empty body skips
                    // the avatar update, but the picture cache is still cleared.
                    String response = new String(bytes);
                    if (response != null && !"".equals(response)) {
                        // The reply's "data" field is taken as the new avatar URL, cached and
                        // drawn, then a fresh rider-info request follows whose reply redraws both
                        // views.
                        String data = JSONTools.getString(JSONTools.parseJSON(response), "data");
                        SPHelper.setString(PersonInfoActivity.this, "head_iamge", data);
                        GlideUtils.loadHeadImage(PersonInfoActivity.this, SPHelper.getString(PersonInfoActivity.this, "head_iamge"), headView);
                        getRiderInfoPost();
                    }
                    // Clears the picker's cache directory after every successful response, whether
                    // the body was empty or not.
                    PictureFileUtils.deleteCacheDirFile(PersonInfoActivity.this);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    // Failure only hides the progress dialog; the cached avatar and the views stay
                    // as they were.
                    cancelProgressDialog();
                }
            });
        } catch (Exception e) {
            // Exceptions while building the request are only printed.
            e.printStackTrace();
        }
    }
}
