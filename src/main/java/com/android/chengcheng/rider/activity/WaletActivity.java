/*
 * Shows the rider's wallet. Income and deposit are first taken from values cached in SPHelper,
 * then checkPost (request 18) fetches fresh rider status. Its reply is parsed into a LoginBean,
 * five status strings are written back to SPHelper, and the deposit amount and status labels are
 * set from earnest_money_state. The termination button opens a confirm dialog only in state "1",
 * and confirming posts a refund as request 16. A successful refund runs checkPost again so the
 * labels follow the new state. The remaining buttons open the bill, withdrawal and online-pay
 * screens.
 */
package com.android.chengcheng.rider.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.LoginBean;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;

import java.util.HashMap;
import java.util.Map;

public class WaletActivity extends BaseActivity {
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.bzj_status_view)
    TextView bzjStatusView;
    @BindView(R.id.bzj_view)
    TextView bzjView;
    @BindView(R.id.state_view)
    TextView stateView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_walet);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("我的钱包");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // Income is set only when a cached value exists, so otherwise the layout's own text stays.
        // The deposit text is set even when empty.
        if (!TextUtils.isEmpty(SPHelper.getString(this, "income")))
            priceView.setText(SPHelper.getString(this, "income"));
        bzjView.setText(SPHelper.getString(this, "earnest_money"));
        // Cached values show at once and are then overwritten when request 18 answers.
        checkPost();
    }

    private void refundPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(16, "https://api.rider.example/EarnestMoney/refund", map);
    }

    @Override
    protected void initEvent() {

    }

    private void checkPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(18, "https://api.rider.example/Rider/check", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Runs for every reply, whatever its id or result, before the switch.
        cancelProgressDialog();
        switch (requestId) {
            case 16:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    checkPost();
                } else {
                    showToast(returnStr);
                }
                break;
            case 18:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    LoginBean mBean = JsonUtil.fromJson(returnStr, new
                            TypeReference<LoginBean>() {
                            });
                    // A reply that does not parse gives a null bean and leaves the cache and views
                    // untouched.
                    if (mBean != null) {
                        // The values are stored first and then read back for the views, so what is
                        // shown always matches what is cached.
                        SPHelper.setString(this, "is_check", mBean.getRider_info_check());
                        SPHelper.setString(this, "earnest_money", mBean.getEarnest_money());
                        SPHelper.setString(this, "earnest_money_state", mBean.getEarnest_money_state());
                        SPHelper.setString(this, "face_recognition_check", mBean.getFace_recognition_check());
                        SPHelper.setString(this, "exam_check", mBean.getExam_check());
                        bzjView.setText(SPHelper.getString(this, "earnest_money"));
                        // An empty state skips the labels. For example, state "0" sets
                        // bzjStatusView to the pay prompt, and "2" sets stateView to the
                        // under-review text. A state of 3, or any other unlisted number, leaves
                        // both labels as they were.
                        if (!TextUtils.isEmpty(SPHelper.getString(this, "earnest_money_state"))) {
                            int state = Integer.parseInt(SPHelper.getString(this, "earnest_money_state"));
                            switch (state) {
                                case 0:
                                    bzjStatusView.setText("未缴纳保证金,去缴纳");
                                    break;
                                case 1:
                                    stateView.setText("已缴纳保证金");
                                    break;
                                case 2:
                                    stateView.setText("申请解约审核中");
                                    break;
                                case 4:
                                    stateView.setText("保证金已退");
                                    break;
                            }
                        }
                    }

                } else {
                    showToast(returnStr);
                }
                break;
            case 37:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    checkPost();
                } else {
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

    @OnClick({R.id.base_bill_view, R.id.base_terminnation_view, R.id.go_to_pay_view, R.id.whithdrawal_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_bill_view:
                startActivity(new Intent(this, BillActivity.class));
                break;
            case R.id.whithdrawal_view:
                startActivity(new Intent(this, WithDrawActivity.class));
                break;
            case R.id.base_terminnation_view:
                // Only state "1" opens the dialog. Any other cached state makes this tap do
                // nothing.
                if ("1".equals(SPHelper.getString(this, "earnest_money_state")))
                    terminnationDialog();
                break;
            case R.id.go_to_pay_view:
                startActivity(new Intent(this, OnLinePayActivity.class));
                break;
        }
    }

    /**
     * Reuses layout_logout, filling its title with the termination question. Cancel only closes
     * the dialog. Confirm closes it and then sends the refund request.
     */
    private void terminnationDialog() {
        View popupView = getLayoutInflater().inflate(R.layout.layout_logout, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        final AlertDialog dialog = builder
                .setView(popupView)
                .create();
        TextView mTitleTextView = popupView.findViewById(R.id.title_view);
        TextView mCancelTextView = popupView.findViewById(R.id.cancle_view);
        TextView mSureTextView = popupView.findViewById(R.id.sure_view);
        mTitleTextView.setText("确定要申请解约吗？");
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
                refundPost();
            }
        });
        dialog.show();
    }
}
