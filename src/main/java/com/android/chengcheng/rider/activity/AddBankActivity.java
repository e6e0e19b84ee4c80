/*
 * Screen with a six-box masked numeric input; once complete, it hides the keyboard and opens
 * EditBankActivity. The VerificationCodeView reports each finished entry and each deletion through
 * its listener. The listener keeps its own list of entries to count progress toward six.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.tuo.customview.VerificationCodeView;

import java.util.ArrayList;

public class AddBankActivity extends BaseActivity {


    @BindView(R.id.vv_code)
    VerificationCodeView mVvCode;
    private StringBuilder password = new StringBuilder();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_bank);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.white_back);
        mBaseTitle.setTitle("添加银行卡");
        mBaseTitle.setBgColor(R.color.main_color);
        mBaseTitle.setTitleColor(R.color.white);
        // Six boxes, masked, with a number-only keyboard. Long press and text selection are turned
        // off, so the usual copy and paste menu is not offered.
        mVvCode.setEtNumber(6);
        mVvCode.setPwdMode(true);
        mVvCode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);//数字密码
        mVvCode.getEditText().setLongClickable(false);
        mVvCode.getEditText().setTextIsSelectable(false);
        mVvCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            // Declared inside the listener, so the collected entries persist across callbacks for
            // as long as this listener stays attached.
            ArrayList<String> nums = new ArrayList<>();

            @Override
            public void inputComplete() {
                // Each callback appends the edit text's current content. The sixth entry triggers
                // the join into password and the move to EditBankActivity.
                nums.add(mVvCode.getEditText().getText().toString());
                if (nums.size() == 6) {
                    password = new StringBuilder();
                    for (int i = 0; i < nums.size(); i++) {
                        password.append(nums.get(i));
                    }
                    hideKeyboard();
                    startActivity(new Intent(AddBankActivity.this, EditBankActivity.class));

                }
            }

            @Override
            public void deleteContent() {
                // Removes the last recorded entry, so the count follows deletions.
                nums.remove(nums.size() - 1);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    public void getInfoDescPost() {


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tips:

                break;
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
