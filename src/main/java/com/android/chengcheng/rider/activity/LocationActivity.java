/*
 * Lets the rider pick one of up to two destinations passed in through the Intent and opens a
 * ChooseLocationDialog for it. initData reads coordinates and addresses from the extras. It falls
 * back to the second destination when the first address is empty, "0" or contains a fixed marker
 * text, and shows the second row only when both are usable. Taps on the two rows move the check
 * mark and set locationType, and the confirm button hands the chosen lat, lon and address to the
 * dialog.
 */
package com.android.chengcheng.rider.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.utils.AppUtils;
import com.android.chengcheng.rider.view.ChooseLocationDialog;

public class LocationActivity extends BaseActivity {
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.view2)
    TextView view2;
    @BindView(R.id.location_view1)
    RelativeLayout locationView1;
    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.location_view2)
    RelativeLayout locationView2;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.sure_view)
    TextView sureView;
    /**
     * 1 selects the first destination and 2 the second; starting at 1 means confirming without
     * tapping a row uses the first destination.
     */
    private int locationType = 1;
    private double endLat, endLon, endLat2, endLon2;
    private String endAddress, endAddress2;
    private ChooseLocationDialog mChooseLocationDialog;

    @Override
    protected void initView() {
        this.setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("导航");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);

        // Missing extras read as 0 for coordinates and null for addresses.
        endLat = getIntent().getDoubleExtra("endLat", 0);
        endLon = getIntent().getDoubleExtra("endLon", 0);
        endAddress = getIntent().getStringExtra("endAddress");

        endLat2 = getIntent().getDoubleExtra("endLat2", 0);
        endLon2 = getIntent().getDoubleExtra("endLon2", 0);
        endAddress2 = getIntent().getStringExtra("endAddress2");

        if (!TextUtils.isEmpty(endAddress)) {
            endAddress = AppUtils.getAddress(endAddress, "\n");
            view1.setText(endAddress);
        }

        // isEmpty is tested before contains, so a null address stops there and never reaches
        // contains. In this branch the second destination replaces the first, coordinates
        // included. If endAddress2 is empty the old text stays, while the coordinates still become
        // endLat2/endLon2, which are 0 when absent.
        if ("0".equals(endAddress) || TextUtils.isEmpty(endAddress) || endAddress.contains("就近购买")) {
            if (!TextUtils.isEmpty(endAddress2)) endAddress = AppUtils.getAddress(endAddress2, "\n");
            view1.setText(endAddress);
            endLat = endLat2;
            endLon = endLon2;
        } else if (!TextUtils.isEmpty(endAddress2)) {
            // The second row becomes visible only when the first address is usable and a second
            // one exists.
            locationView2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(endAddress2)) {
                endAddress2 = AppUtils.getAddress(endAddress2, "\n");
                view2.setText(endAddress2);
            }
        }

        mChooseLocationDialog = new ChooseLocationDialog(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.location_view1, R.id.location_view2, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_view1:
                imageview1.setVisibility(View.VISIBLE);
                imageview2.setVisibility(View.GONE);
                locationType = 1;
                break;
            case R.id.location_view2:
                imageview1.setVisibility(View.GONE);
                imageview2.setVisibility(View.VISIBLE);
                locationType = 2;
                break;
            case R.id.sure_view:
                mChooseLocationDialog.show();
                // After the fallback in initData, type 1 may already carry the second
                // destination's coordinates and address.
                if (locationType == 1)
                    mChooseLocationDialog.setInfo(endLat, endLon, endAddress);
                else
                    mChooseLocationDialog.setInfo(endLat2, endLon2, endAddress2);
                break;
        }
    }
}
