/*
 * Collects a card number, bank name, cardholder name and reserved phone number, and submits them
 * to the bank card add endpoint. The bank is picked from a full-screen dialog of fixed names
 * instead of being typed. The confirm button runs addBankPost, which validates the fields and
 * posts with request id 34. httpCallBack matches that id: it closes the screen on
 * HttpHelper.CODE_SUCCESS and otherwise shows the returned string as a toast.
 */
package com.android.chengcheng.rider.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.TypeAdapter;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.TypeBean;
import com.palmble.baseframe.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑银行卡
 */

public class EditBankActivity extends BaseActivity {

    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.view1)
    RelativeLayout view1;
    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.card_view)
    EditText cardView;
    @BindView(R.id.choose_bank_view)
    TextView chooseBankView;
    @BindView(R.id.sure_view)
    TextView sureView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_bank);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.white_back);
        mBaseTitle.setTitle("添加银行卡");
        mBaseTitle.setBgColor(R.color.main_color);
        mBaseTitle.setTitleColor(R.color.white);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Checks the fields in the order card, bank, name, phone and stops at the first empty one, so
     * one tap shows at most one toast. For example, with a card entered and no bank chosen, only
     * the bank prompt appears. Text is sent untrimmed, so input made only of spaces passes these
     * checks.
     */
    public void addBankPost() {
        if (TextUtils.isEmpty(cardView.getText().toString())) {
            showToast("请输入银行卡号");
        } else if (TextUtils.isEmpty(chooseBankView.getText().toString())) {
            showToast("请选择开户行");
        } else if (TextUtils.isEmpty(nameView.getText().toString())) {
            showToast("请输入持卡人姓名");
        } else if (TextUtils.isEmpty(phoneView.getText().toString())) {
            showToast("请输入银行预留手机号");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("token", SPHelper.getString(this, "token"));
            map.put("bank_card_no", cardView.getText().toString());
            map.put("bank_name", chooseBankView.getText().toString());
            map.put("mobile", phoneView.getText().toString());
            map.put("username", nameView.getText().toString());
            // The id 34 must match the case in httpCallBack, or the reply gets no screen-specific
            // handling.
            post(34, "https://service.example/Rider/bankcardAdd", map);
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        // The base class handling runs first for every request id, and this switch only adds
        // behaviour for 34.
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 34:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    finish();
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

    /**
     * One handler serves both bound views and routes by view id.
     */
    @OnClick({R.id.sure_view, R.id.choose_bank_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_view:
                addBankPost();
                break;
            case R.id.choose_bank_view:
                chooseBankDialog();
                break;
        }
    }

    private void chooseBankDialog() {
        View popupView = getLayoutInflater().inflate(R.layout.layout_choose_bank, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog_Fullscreen);
        final AlertDialog mChooseBankDialog = builder.setView(popupView).create();

        ImageView closeView = popupView.findViewById(R.id.close_view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseBankDialog.dismiss();
            }
        });
        // The choice list is fixed in code with thirteen names. Adding a bank means extending this
        // array.
        String[] bankNameArray = new String[]{"工商银行", "招商银行", "农业银行", "建设银行", "中国银行", "民生银行", "光大银行", "中信银行", "交通银行", "兴业银行",  "中国人民银行","华夏银行","邮政储蓄银行"};
        // Declared final so the item listener can read it. A row position indexes this list in the
        // same order as the array.
        final List<TypeBean> mBeanList = new ArrayList<>();
        for (int i = 0; i < bankNameArray.length; i++) {
            TypeBean mTypeBean = new TypeBean();
            mTypeBean.setName(bankNameArray[i]);
            mBeanList.add(mTypeBean);
        }
        ListView mListView = popupView.findViewById(R.id.listview);
        TypeAdapter mTypeAdapter = new TypeAdapter(this);
        mListView.setAdapter(mTypeAdapter);
        mTypeAdapter.setInfoList(mBeanList);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a row closes the dialog and writes the name into chooseBankView, which
                // addBankPost later sends as bank_name.
                mChooseBankDialog.dismiss();
                chooseBankView.setText(mBeanList.get(i).getName());
            }
        });

        // A fresh dialog and list are built on every tap of the chooser.
        mChooseBankDialog.show();
    }
}
