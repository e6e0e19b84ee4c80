package com.android.chengcheng.rider.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.utils.AppUtils;
import com.palmble.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of every screen: onCreate runs initView, initData and initEvent in that order. initView sets
 * the layout; mBaseTitle is then the layout's R.id.base_title (null when it has none), whose
 * tv_left and tv_right report to onClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected BaseTitle mBaseTitle;
    private ProgressDialog mProgressDialog;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        findBaseTitle();
    }

    private void findBaseTitle() {
        View title = findViewById(R.id.base_title);
        mBaseTitle = title instanceof BaseTitle ? (BaseTitle) title : null;
        if (mBaseTitle != null) {
            View left = mBaseTitle.findViewById(R.id.tv_left);
            if (left != null) {
                left.setOnClickListener(this);
            }
            View right = mBaseTitle.findViewById(R.id.tv_right);
            if (right != null) {
                right.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Asynchronous form POST; the reply comes to httpCallBack on the main thread: 900 with the
     * envelope's data as text on code 1, otherwise another code with a message to show.
     */
    public void post(final int requestId, String url, Map<String, String> params) {
        HttpHelper.post(requestId, url, params, new HttpHelper.CallBack() {
            @Override
            public void onResult(int requestId, int responseCode, String returnStr) {
                if (!isDestroyed()) {
                    httpCallBack(requestId, responseCode, returnStr);
                }
            }
        });
    }

    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        cancelProgressDialog();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String msg) {
        if (!isFinishing()) {
            mProgressDialog = HttpHelper.showProgressDialog(this, mProgressDialog, msg);
        }
    }

    public void cancelProgressDialog() {
        HttpHelper.cancelProgressDialog(mProgressDialog);
    }

    /**
     * Asks for the location permissions (and storage, which the map screens need) that are not
     * granted yet.
     */
    protected void getPersimmions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), 127);
        }
    }

    protected void hideKeyboard() {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Saves the bitmap as a JPEG (AppUtils.keepImageToLocal); returns its path, or "" when it could
     * not be written.
     */
    protected String keepImageToLocal(String fileName, Bitmap bmp) {
        return AppUtils.keepImageToLocal(this, fileName, bmp);
    }

    /**
     * Wraps an HTML fragment into a page that fits the screen width, images included.
     */
    protected String getHtmlData(String bodyHtml) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width: 100%; width: auto; height: auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + (bodyHtml == null ? "" : bodyHtml) + "</body></html>";
    }

    @Override
    protected void onDestroy() {
        cancelProgressDialog();
        super.onDestroy();
    }
}
