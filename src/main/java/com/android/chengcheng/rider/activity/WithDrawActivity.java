/*
 * Lets a rider withdraw part of the stored balance to Alipay or a bound bank card. initData reads
 * the balance saved under "income", and every onResume requests the card list (request 13).
 * httpCallBack copies the reply into mCardBeanList. The submit button checks the amount, then
 * withdrawDialog builds a chooser from the saved "ali" account and mCardBeanList. Taps in the
 * chooser set withdrawType and bank_id, which setWithDrawPost sends as request 36, and a
 * successful reply closes both the dialog and the activity.
 */
package com.android.chengcheng.rider.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewAdapter;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewHolder;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.CardBean;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现
 */

public class WithDrawActivity extends BaseActivity {

    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.price_view)
    EditText priceView;
    @BindView(R.id.view2)
    LinearLayout view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.the_balance_of_view)
    TextView theBalanceOfView;
    @BindView(R.id.all_view)
    TextView allView;
    @BindView(R.id.submit_view)
    TextView submitView;
    //提现方式 1 支付宝  2银行卡
    private String withdrawType = "1";
    //银行卡集合
    private List<CardBean> mCardBeanList = new ArrayList<>();
    //当前余额
    private double currentPrice = 0;
    //adapter
    private CommonRecyclerViewAdapter<CardBean> mAdapter;
    //adapter初始数据
    private List<CardBean> mList = new ArrayList<>();
    //银行卡ID
    private String bank_id;
    //提现方式弹框
    private AlertDialog mWithdrawDialog;

    @Override
    protected void initView() {
        // The layout has to be set before ButterKnife.bind so the @BindView ids can be found in
        // it.
        setContentView(R.layout.activity_with_draw);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("提现");
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // The saved "income" string must parse as a double. With "200" the label below reads 余额
        // ¥200.0，, since a double prints with a trailing .0.
        currentPrice = Double.parseDouble(SPHelper.getString(this, "income"));
        theBalanceOfView.setText("余额 ¥" + currentPrice + "，");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means cards bound in AccountManagementActivity appear once the user comes
        // back from it.
        getBanklistPost();
    }

    @Override
    protected void initEvent() {
        allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fills the field with the full balance. String.valueOf(200.0) gives "200.0",
                // which still passes the multiple-of-50 check on submit. A zero or negative
                // balance only shows a toast.
                if (currentPrice > 0) {
                    priceView.setText(String.valueOf(currentPrice));
                }else{
                    showToast("您暂无可提现的余额");
                }
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: empty text, a lone "." or an amount above the balance is rejected
                // first, so the second branch only sees amounts within the balance. With a balance
                // of 200, 150 opens the dialog, 120 fails because 120 % 50 is 20, and 0 fails the
                // positive check.
                if (TextUtils.isEmpty(priceView.getText().toString())||".".equals(priceView.getText().toString())||Double.parseDouble(priceView.getText().toString())>currentPrice){
                    showToast("请输入正确的提现金额");
                }else if (Double.parseDouble(priceView.getText().toString())>0&&(Double.parseDouble(priceView.getText().toString())%50==0)){
                    withdrawDialog();
                }else{
                    showToast("提现金额只能为50的整数倍");
                }
            }
        });
    }

    /**
     * 获取银行卡列表
     **/
    public void getBanklistPost() {
        // Request id 13 routes the reply to the case 13 branch of httpCallBack, and the token is
        // the only parameter.
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(13, "https://rider.example/Rider/bankcardList", map);
    }

    /**
     * 提现界面弹框
     **/
    private void withdrawDialog() {
        // Each call builds a new dialog and adapter and replaces mWithdrawDialog and mAdapter. The
        // chooser shows mCardBeanList as it stands when the dialog opens.
        View popupView = getLayoutInflater().inflate(R.layout.layout_withdraw_type, null);
        //创建AlertDialog,和dialog样式一样
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog_Fullscreen);
        mWithdrawDialog = builder.setView(popupView).create();
        ImageView closeView = popupView.findViewById(R.id.close_view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWithdrawDialog.dismiss();
            }
        });
        final ImageView aliCheckView = popupView.findViewById(R.id.ali_check_view);
        TextView aliAccountView = popupView.findViewById(R.id.ali_account_view);
        aliAccountView.setText(SPHelper.getString(this, "ali"));
        RecyclerView mRecyclerView = popupView.findViewById(R.id.rv_view);
        RelativeLayout aliBaseView = popupView.findViewById(R.id.ali_base_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter starts on the empty mList and is then given mCardBeanList through
        // refreshDatas. The row click looks up mCardBeanList by the row position, so both must
        // hold the same order.
        mAdapter = new CommonRecyclerViewAdapter<CardBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, CardBean entity, final int position) {
                if (entity != null) {
                    holder.setText(R.id.name_view, entity.getBank_name());
                    // A bank name gets an icon only if it matches an entry in bankNameArray
                    // exactly; any other name shows none.
                    holder.setImage(R.id.type_view, 0);
                    for (int i = 0; i < bankNameArray.length; i++) {
                        if (entity.getBank_name().equals(bankNameArray[i])) {
                            holder.setImage(R.id.type_view, bankImageArray[i]);
                        }
                    }
                    holder.setText(R.id.card_view, BindBankListActivity.bankCard(entity.getBank_card_no()));
                    final ImageView checkView = holder.getView(R.id.check_view);
                    // The check mark shows only on rows whose bean is flagged as selected.
                    if (entity.isCheck()) {
                        checkView.setVisibility(View.VISIBLE);
                    } else {
                        checkView.setVisibility(View.GONE);
                    }
                    RelativeLayout baseView = holder.getView(R.id.base_view);
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Keeps at most one card flagged: every flag is cleared, the tapped
                            // card is set, and the list is redrawn. Choosing a card hides the
                            // Alipay mark and switches the request to type 2 with that card's id.
                            for (int i = 0; i < mCardBeanList.size(); i++) {
                                mCardBeanList.get(i).setCheck(false);
                            }
                            mCardBeanList.get(position).setCheck(true);
                            notifyDataSetChanged();
                            aliCheckView.setVisibility(View.GONE);
                            withdrawType = "2";
                            bank_id = String.valueOf(mCardBeanList.get(position).getId());
                        }
                    });
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_choose_withdraw_type;
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.refreshDatas(mCardBeanList, true);
        aliBaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing Alipay clears every card flag and sets type 1. bank_id keeps its last
                // value, but setWithDrawPost sends it only for type 2.
                for (int i = 0; i < mCardBeanList.size(); i++) {
                    mCardBeanList.get(i).setCheck(false);
                }
                mAdapter.notifyDataSetChanged();
                aliCheckView.setVisibility(View.VISIBLE);
                withdrawType = "1";
            }
        });
        TextView goToBindView = popupView.findViewById(R.id.go_to_bind_view);
        // Shows the bind prompt when either account is missing and hides the section with nothing
        // to show. With no cards the list is hidden, and with no Alipay account the Alipay row is
        // hidden. When both are bound, only the prompt is hidden.
        if (TextUtils.isEmpty(SPHelper.getString(this, "ali")) && mCardBeanList.size() == 0) {
            goToBindView.setText("您还未绑定银行卡和支付宝，去绑定");
            goToBindView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(SPHelper.getString(this, "ali"))) {
            goToBindView.setText("您还未绑定支付宝，去绑定");
            goToBindView.setVisibility(View.VISIBLE);
            aliBaseView.setVisibility(View.GONE);
        } else if (mCardBeanList.size() == 0) {
            goToBindView.setText("您还未绑定银行卡，去绑定");
            goToBindView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            goToBindView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        goToBindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before account management opens, so returning lands on the
                // plain form, where onResume fetches the cards again.
                mWithdrawDialog.dismiss();
                startActivity(new Intent(WithDrawActivity.this, AccountManagementActivity.class));
            }
        });
        popupView.findViewById(R.id.sure_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither account bound, or Alipay (the default) unbound and no card tapped, is
                // blocked here. Otherwise the current withdrawType is submitted as is.
                if (TextUtils.isEmpty(SPHelper.getString(WithDrawActivity.this, "ali")) && mCardBeanList.size() == 0) {
                    showToast("您还未绑定银行卡和支付宝，去绑定");
                }else if (TextUtils.isEmpty(SPHelper.getString(WithDrawActivity.this, "ali")) && "1".equals(withdrawType)) {
                    showToast("请选择银行卡");
                }else{
                    setWithDrawPost();
                }
            }
        });
        mWithdrawDialog.show();
    }

    /**
     * 提现申请
     **/
    public void setWithDrawPost() {
        // Sends the amount exactly as typed, for example "150" or "200.0". Request id 36 routes
        // the reply to the case 36 branch of httpCallBack.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("type", withdrawType);
        map.put("money", priceView.getText().toString());
        if ("2".equals(withdrawType)) {
            map.put("bank_id", bank_id);
        }
        post(36, "https://rider.example/Rider/withdrawAdd", map);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 13:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // A null parse result leaves the previous card list in place.
                    List<CardBean> mBeanList = JsonUtil.fromJson(returnStr, new TypeReference<List<CardBean>>() {
                    });
                    if (mBeanList != null) {
                        // the list is reloaded on every onResume
                        mCardBeanList.clear();
                        mCardBeanList.addAll(mBeanList);
                    }
                } else {
                    // On failure the raw reply text is shown as the toast.
                    showToast(returnStr);
                }
                break;
            case 36://提现申请
                if (responseCode==HttpHelper.CODE_SUCCESS){
                    // On success the dialog is closed before the activity finishes.
                    mWithdrawDialog.dismiss();
                    finish();
                    showToast("提现申请成功");
                }else{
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

    /**
     * Paired by index with bankImageArray. Both hold 13 entries, so the name at index i shows the
     * icon at index i.
     */
    private String[] bankNameArray = {"工商银行", "招商银行", "农业银行", "建设银行", "中国银行", "民生银行", "光大银行", "中信银行", "交通银行","兴业银行","中国人民银行","华夏银行","邮政储蓄银行"};
    private int[] bankImageArray = {R.mipmap.gongshang, R.mipmap.zhaoshang, R.mipmap.nongye, R.mipmap.jianshe, R.mipmap.zhongguo, R.mipmap.minsheng, R.mipmap.guangda, R.mipmap.zhongxin, R.mipmap.jiaotong, R.mipmap.xingye, R.mipmap.renmin, R.mipmap.huaxia, R.mipmap.youzheng};

}
