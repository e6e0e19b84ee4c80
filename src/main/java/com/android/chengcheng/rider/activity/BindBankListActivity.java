/*
 * Lists the rider's bank cards and lets them be removed or added. The list is fetched in onResume,
 * so it is reloaded each time the screen returns, such as after adding a card in EditBankActivity.
 * Each row shows an icon chosen by bank name, the bank name and a masked card number. A long press
 * on a row opens a confirm dialog that posts a delete request, and a successful delete fetches the
 * list again.
 */
package com.android.chengcheng.rider.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * 绑定银行卡
 */
public class BindBankListActivity extends BaseActivity {
    @BindView(R.id.add_view)
    ImageView addView;
    private int totalPage = 0;
    /**
     * page is never changed in this class, so refresh always passes true to refreshDatas.
     */
    private int page = 1;
    @BindView(R.id.rv_view)
    RecyclerView rvView;

    private CommonRecyclerViewAdapter<CardBean> mAdapter;
    private List<CardBean> mList = new ArrayList<>();
    /**
     * Parallel arrays: the name at index i pairs with the image at the same index, 13 of each, so
     * adding a bank means adding to both at the same position.
     */
    private String[] bankNameArray = {"工商银行", "招商银行", "农业银行", "建设银行", "中国银行",
            "民生银行", "光大银行", "中信银行", "交通银行", "兴业银行", "中国人民银行", "华夏银行", "邮政储蓄银行"};
    private int[] bankImageArray = {R.mipmap.gongshang, R.mipmap.zhaoshang, R.mipmap.nongye, R.mipmap.jianshe, R.mipmap.zhongguo,
            R.mipmap.minsheng, R.mipmap.guangda, R.mipmap.zhongxin, R.mipmap.jiaotong, R.mipmap.xingye, R.mipmap.renmin, R.mipmap.huaxia,
            R.mipmap.youzheng};

    @Override
    protected void initView() {
        setContentView(R.layout.activity_band_bank_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("绑定银行卡");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new CommonRecyclerViewAdapter<CardBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, CardBean entity, int position) {
                if (entity != null) {
                    // The icon is reset first because the holder may hold another row's icon; a
                    // bank name found in no array entry shows no icon.
                    holder.setImage(R.id.type_view, 0);
                    // The loop has no break, so the last matching name wins; the names are all
                    // distinct, so at most one matches.
                    for (int i = 0; i < bankNameArray.length; i++) {
                        if (entity.getBank_name().equals(bankNameArray[i])) {
                            holder.setImage(R.id.type_view, bankImageArray[i]);
                        }
                    }
                    holder.setText(R.id.bank_name_view, entity.getBank_name());
                    // The card number is shown masked by bankCard.
                    holder.setText(R.id.card_view, bankCard(entity.getBank_card_no()));
                    RelativeLayout baseView = holder.getView(R.id.base_view);
                    //长按删除
                    baseView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            deleteDialog(String.valueOf(entity.getId()));
                            // Returns false, so the long click is reported as not consumed.
                            return false;
                        }
                    });
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_bind_bank_list;
            }
        };
        rvView.setAdapter(mAdapter);
    }

    private void deleteDialog(final String cardId) {
        // The logout dialog layout is reused, with its title text replaced.
        View popupView = getLayoutInflater().inflate(R.layout.layout_logout, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        final AlertDialog dialog = builder.setView(popupView).create();
        TextView mTitleTextView = popupView.findViewById(R.id.title_view);
        TextView mCancelTextView = popupView.findViewById(R.id.cancle_view);
        TextView mSureTextView = popupView.findViewById(R.id.sure_view);
        mTitleTextView.setText("确定解绑银行卡");
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mSureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认解绑
                dialog.dismiss();
                // The dialog is closed before the delete request is sent, and the reply is handled
                // under id 35.
                deletePost(cardId);
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData reloads the list each time the screen comes back
        // to the front.
        getlistPost();
    }

    /**
     * Keeps the characters from index 8 on and puts masked groups in front: "1234567890123456" has
     * 16 characters and becomes "  ****  ****  90123456". A number of 8 characters or fewer is
     * returned unchanged.
     */
    public static String bankCard(String cardNo) {
        if (cardNo.length() > 8) {
            String rest = cardNo.substring(8);
            cardNo = "  ****  ****  " + rest;
        }
        return cardNo;
    }

    @Override
    protected void initEvent() {

    }

    public void getlistPost() {
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        // Request id 13 is the key that httpCallBack matches for this list reply.
        post(13, "https://service.example/Rider/bankcardList", map);
    }

    public void deletePost(String cardId) {
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("id", cardId);
        post(35, "https://service.example/Rider/bankCardDelete", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        switch (requestId) {
            case 13:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // The reply is parsed as a plain array of cards, with no paging data around
                    // it.
                    List<CardBean> mCardBeanList = JsonUtil.fromJson(returnStr, new TypeReference<List<CardBean>>() {
                    });
                    if (mCardBeanList == null) {
                        refresh(null);
                    } else {
                        refresh(mCardBeanList);
                    }
                } else {
                    showToast(returnStr);
                }
                break;
            case 35:
                //删除
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // A successful delete fetches the whole list again rather than removing the
                    // row locally.
                    getlistPost();
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    private void refresh(List<CardBean> mInfoList) {
        if (page == 1) {
            mAdapter.refreshDatas(mInfoList, true);
        } else {
            mAdapter.refreshDatas(mInfoList, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rv_view, R.id.add_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_view:
                // Opens the add-card screen; the new card appears through the reload in onResume.
                startActivity(new Intent(this, EditBankActivity.class));
                break;
        }
    }
}
