/*
 * Shows a bottom dialog offering two map apps for a route from a stored start point to a given
 * destination. show() must run onCreate before setInfo is called, because setInfo attaches click
 * listeners to views that onCreate finds. setInfo reads the start coordinates from SPHelper, and
 * each option dismisses the dialog and then passes start, address and destination to the matching
 * AppUtils opener. The cancel text only dismisses.
 */
package com.android.chengcheng.rider.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.utils.AppUtils;
import com.palmble.baseframe.utils.SPHelper;

public class ChooseLocationDialog extends Dialog {

    private Activity mActivity;
    private TextView baiduView;
    private TextView gaodeView;
    private TextView cancelView;

    public ChooseLocationDialog(Activity mActivity) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_location_dialog);
        baiduView = findViewById(R.id.baidu_view);
        gaodeView = findViewById(R.id.gaode_view);
        cancelView = findViewById(R.id.cancel_view);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(mLayoutParams);
    }

    /**
     * Filled by setInfo from the stored "lat" and "long" strings; a non-numeric stored value makes
     * Double.parseDouble throw there.
     */
    private double startLat;// 起点纬度
    private double startLon;// 起点经度

    public void setInfo(final double lat, final double lon, final String address) {
        startLat = Double.parseDouble(SPHelper.getString(mActivity, "lat"));
        startLon = Double.parseDouble(SPHelper.getString(mActivity, "long"));
        // The start point is read once, in setInfo, so a click uses the coordinates stored when
        // setInfo ran, not those stored when the option is tapped.
        baiduView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppUtils.openBaidu(mActivity, startLat, startLon, address, lat, lon);
            }
        });

        gaodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppUtils.openGaode(mActivity, startLat, startLon, address, lat, lon);
            }
        });


    }

}
