/*
 * Settings screen: initData sets up the title bar and shows the current cache size. Taps on four
 * rows go through onViewClicked to one of four actions: clearing the cache behind a confirm
 * dialog, calling the support number, opening account management, or checking for an app update.
 * The update check sends type=2 to a server endpoint through the version-check library.
 * crateUIData parses the reply and returns dialog data only when the server's version string
 * differs from the installed one. The DownloadBuilder field is shared by updateApk and
 * crateUIData.
 */
package com.android.chengcheng.rider.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.android.chengcheng.rider.MyApplication;
import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.bean.UpdateBean;
import com.android.chengcheng.rider.utils.AppUtils;
import com.android.chengcheng.rider.utils.AtyUtils;
import com.android.chengcheng.rider.utils.DataCleanManager;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.JSONTools;

import org.json.JSONObject;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.right_view)
    ImageView rightView;
    @BindView(R.id.cache_view)
    TextView cacheView;
    @BindView(R.id.clear_cache_view)
    RelativeLayout clearCacheView;
    @BindView(R.id.update_verson_view)
    RelativeLayout updateVersonView;
    @BindView(R.id.manage_view)
    RelativeLayout manageView;
    @BindView(R.id.customer_servie_center_view)
    RelativeLayout customerServieCenterView;
    /**
     * Set by updateApk and read inside crateUIData to attach a force-update listener;
     * executeMission starts the request only after this assignment, so the field is set before the
     * reply is parsed.
     */
    private DownloadBuilder builder;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("设置");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
        try {
            // The size string is whatever DataCleanManager formats; if measuring throws, the text
            // view keeps its layout default.
            cacheView.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * One handler serves four rows, and the clicked view's id picks the action.
     */
    @OnClick({R.id.clear_cache_view, R.id.customer_servie_center_view, R.id.manage_view, R.id.update_verson_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_cache_view:
                logoutDialog(1, "确定清除本地缓存？");
                break;
            case R.id.customer_servie_center_view:

                // Dials the number held in the phone string resource through AtyUtils.
                AtyUtils.callPhone(this, getString(R.string.phone));
                break;
            case R.id.manage_view:
                startActivity(new Intent(SettingActivity.this, AccountManagementActivity.class));
                break;
            case R.id.update_verson_view:
                updateApk();
                break;
            default:
                break;
        }
    }

    //确认提示弹框
    private void logoutDialog(int type, String title) {
        // Final so the button listeners created below can dismiss it.
        final AlertDialog dialog;
        View popupView = getLayoutInflater().inflate(R.layout.layout_logout, null);
        // Built from the layout_logout view with a dialog style; the title, cancel and confirm
        // texts come from that layout's ids.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        dialog = builder.setView(popupView).create();
        TextView mTitleTextView = popupView.findViewById(R.id.title_view);
        TextView mCancelTextView = popupView.findViewById(R.id.cancle_view);
        TextView mSureTextView = popupView.findViewById(R.id.sure_view);
        mTitleTextView.setText(title);
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        mSureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Type 1 clears every cache and shows "0K" directly instead of measuring again;
                // any other type sends the user back to login. In this class only type 1 is ever
                // passed.
                if (type == 1) {
                    DataCleanManager.clearAllCache(getApplicationContext());
                    cacheView.setText("0K");
                } else {
                    MyApplication.getInstance().backToLogin();
                }
            }
        });
        dialog.show();
    }

    private void updateApk() {
        HttpParams mHttpParams = new HttpParams();
        // type=2 is the only request parameter sent with the URL.
        mHttpParams.put("type", "2");
        builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("https://api.example/Rider/promoter")
                .setRequestParams(mHttpParams)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        return crateUIData(result);
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        // On a network failure only a toast shows and no UIData is produced.
                        showToast("网络异常");
                    }
                });
        // Makes the library fetch the file again even if an earlier download exists.
        builder.setForceRedownload(true);
        // Starts the request; the results arrive in the listener above.
        builder.executeMission(this);
    }

    private UIData crateUIData(String result) {

        JSONObject obj = JSONTools.parseJSON(result);
        // Code 1 marks a usable reply, and the data field is itself a JSON string that is parsed
        // into UpdateBean.
        int code = JSONTools.getInt(obj, "code");
        String data = JSONTools.getString(obj, "data");

        UpdateBean mUpdateBean = JsonUtil.fromJson(data, new TypeReference<UpdateBean>() {
        });
        UIData uiData = null;

        if (code == 1) {
            //判断版本
            boolean currentVersion = AppUtils.getAppVersionName().equals(mUpdateBean.getPromoter_no());

            if (!currentVersion) {
                // The listener body is empty, so a forced update triggers no extra action here.
                builder.setForceUpdateListener(new ForceUpdateListener() {
                    @Override
                    public void onShouldForceUpdate() {
                    }
                });

                uiData = UIData.create();
                uiData.setTitle("版本更新");
                uiData.setDownloadUrl(mUpdateBean.getDown_url());
                // The dialog body shows the server's version string as its content.
                uiData.setContent(mUpdateBean.getPromoter_no());
            } else {
                showToast("当前已经是最新版");
            }
        } else {
            showToast("当前已经是最新版");
        }
        // Null unless code is 1 and the two versions differ.
        return uiData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
