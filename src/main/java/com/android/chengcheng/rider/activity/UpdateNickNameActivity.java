/*
 * Lets the user edit their nickname. initData fills the field from the "nick_name" preference, and
 * the sure button checks the text and posts it as request 5. A successful reply writes the trimmed
 * name back to that preference and closes the screen. The clear button only empties the field.
 */
package com.android.chengcheng.rider.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.palmble.baseframe.utils.SPHelper;
import com.palmble.baseframe.view.BaseTitle;

import java.util.HashMap;
import java.util.Map;

public class UpdateNickNameActivity extends BaseActivity {


    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.nickname_view)
    EditText nicknameView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.view1)
    RelativeLayout view1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_nick_name);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("修改昵称");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.hideSplitView();
        nicknameView.setText(SPHelper.getString(this, "nick_name"));
        // Puts the cursor after the prefilled text so that typing adds to the end of it.
        nicknameView.setSelection(nicknameView.getText().length());

    }

    @Override
    protected void initEvent() {

    }


    private void updateNickNamePost() {
        // Because of the trim, text made only of spaces counts as empty.
        if (TextUtils.isEmpty(nicknameView.getText().toString().trim())) {
            showToast("请输入昵称");
        } else if (nicknameView.getText().toString().length() > 16) {
            showToast("请输入16位以内的昵称");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("token", SPHelper.getString(this, "token"));
            map.put("nickname",nicknameView.getText().toString().trim());
            post(5, "https://api.example/Member/editNickname", map);
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 5:
                if(responseCode==HttpHelper.CODE_SUCCESS){
                    // Stores the trimmed field text under nick_name, the same key initData reads
                    // to prefill the field.
                    SPHelper.setString(this, "nick_name", nicknameView.getText().toString().trim());
                    finish();
                }else{
                    // The raw reply string is shown as the error message.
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

    @OnClick({R.id.sure_view, R.id.clear_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_view:
                updateNickNamePost();
                break;
            case R.id.clear_view:
                nicknameView.setText("");
                break;
        }
    }
}
