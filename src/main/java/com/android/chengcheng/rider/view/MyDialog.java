/*
 * Shows a bottom menu dialog: a ListView whose header shows the rider's stored profile and whose
 * eight rows each open their own activity. The rows are built from nameArray and imgaeArray, read
 * in parallel by index. The header adds one to each row's click position, so the click switch runs
 * from 1 to 8. setInfo fills the header from SPHelper and has no effect until onCreate has found
 * the header views. The close icon and any key press both dismiss the dialog and notify the
 * listener.
 */
package com.android.chengcheng.rider.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.activity.AchievementActivity;
import com.android.chengcheng.rider.activity.AssessmentOfActivity;
import com.android.chengcheng.rider.activity.HonorRollActivity;
import com.android.chengcheng.rider.activity.IntegralActivity;
import com.android.chengcheng.rider.activity.LevelActivity;
import com.android.chengcheng.rider.activity.PersonInfoActivity;
import com.android.chengcheng.rider.activity.RiderClassActivity;
import com.android.chengcheng.rider.activity.SettingActivity;
import com.android.chengcheng.rider.activity.WaletActivity;
import com.android.chengcheng.rider.activity.YaoQingActivity;
import com.android.chengcheng.rider.adapter.LeftAdapter;
import com.android.chengcheng.rider.bean.LeftBean;
import com.android.chengcheng.rider.utils.GlideUtils;
import com.palmble.baseframe.utils.SPHelper;
import com.palmble.baseframe.view.BaseToast;
import com.palmble.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyDialog extends Dialog {
    private Activity mActivity;
    private ImageView closeView;
    private CircleImageView headView;
    private TextView levelView;
    private TextView cardView;
    private TextView phoneView;
    private TextView nicknameView;

    /**
     * Row labels; index i pairs with imgaeArray[i], so both arrays must keep the same length and
     * order. Row i appears at list position i + 1, below the header.
     */
    private String[] nameArray = {
            "我的钱包",
            "邀请有奖",
            "荣誉榜",
            "我的成就",
            "我的积分",
            "我要考核",
            "骑手课堂",
            "设置"};
    /**
     * The onCreate loop reads this with nameArray's indices, so a shorter array would throw
     * ArrayIndexOutOfBoundsException.
     */
    private int[] imgaeArray = {
            R.mipmap.wdqb,
            R.mipmap.yqyj,
            R.mipmap.ryb,
            R.mipmap.wdcj,
            R.mipmap.wdjf,
            R.mipmap.wykh,
            R.mipmap.qskt,
            R.mipmap.sz};

    public MyDialog(Activity mActivity) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
    }

    /**
     * Before onCreate, headView is null and this call does nothing. onCreate calls it once the
     * header exists, and callers can call it again to refresh after the stored profile changes.
     */
    public void setInfo() {
        if (headView != null) {
            GlideUtils.loadHeadImage(mActivity, SPHelper.getString(mActivity, "head_iamge"), headView);
            nicknameView.setText(SPHelper.getString(mActivity, "nick_name"));
            phoneView.setText("手机号码：" + SPHelper.getString(mActivity, "phone"));
            cardView.setText("骑手编号：" + SPHelper.getString(mActivity, "rider_no"));
            levelView.setText(SPHelper.getString(mActivity, "level"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_dialog);
        ListView mListView = findViewById(R.id.listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> mAdapterView, View v, int position, long id) {
                // position counts the header as 0, so 0 falls to default and does nothing. For
                // example, tapping the first row (nameArray[0]) gives position 1 and opens
                // WaletActivity.
                switch (position) {
                    case 1:
                        mActivity.startActivity(new Intent(mActivity, WaletActivity.class));
                        break;
                    case 2:
                        mActivity.startActivity(new Intent(mActivity, YaoQingActivity.class));
                        break;
                    case 3:
                        mActivity.startActivity(new Intent(mActivity, HonorRollActivity.class));
                        break;
                    case 4:
                        mActivity.startActivity(new Intent(mActivity, AchievementActivity.class));
                        break;
                    case 5:
                        mActivity.startActivity(new Intent(mActivity, IntegralActivity.class));
                        break;
                    case 6:
                        // An "exam_check" value of "4" shows a toast instead of opening
                        // AssessmentOfActivity; the break inside the if skips the startActivity
                        // below.
                        if ("4".equals(SPHelper.getString(mActivity, "exam_check"))) {
                            new BaseToast(mActivity).showShortToast("您已完成考核");
                            break;
                        }
                        mActivity.startActivity(new Intent(mActivity, AssessmentOfActivity.class));
                        break;
                    case 7:
                        mActivity.startActivity(new Intent(mActivity, RiderClassActivity.class));
                        break;
                    case 8:
                        mActivity.startActivity(new Intent(mActivity, SettingActivity.class));
                        break;
                    default:
                        break;
                }
            }

        });

        // The adapter is attached first and receives its eight LeftBean rows afterwards through
        // setInfoList.
        LeftAdapter mLeftAdapter = new LeftAdapter(mActivity);
        mListView.setAdapter(mLeftAdapter);
        List<LeftBean> mBeanList = new ArrayList<>();
        for (int i = 0; i < nameArray.length; i++) {
            LeftBean mLeftBean = new LeftBean();
            mLeftBean.setName(nameArray[i]);
            mLeftBean.setImageResource(imgaeArray[i]);
            mBeanList.add(mLeftBean);
        }
        mLeftAdapter.setInfoList(mBeanList);

        // Inflated with a null parent, so the layout params on the header's root element in XML
        // are not applied.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_left_header, null);
        closeView = view.findViewById(R.id.close_view);
        headView = view.findViewById(R.id.head_view);
        nicknameView = view.findViewById(R.id.nickname_view);
        phoneView = view.findViewById(R.id.phone_view);
        cardView = view.findViewById(R.id.card_view);
        levelView = view.findViewById(R.id.level_view);
        mListView.addHeaderView(view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Called after dismiss with no null check, so setOnMyItemClickListener must be
                // called before the close icon can be tapped.
                mOnMyItemClickListener.onMyItemClick();
            }
        });

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, PersonInfoActivity.class));
            }
        });
        nicknameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, PersonInfoActivity.class));
            }
        });
        levelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, LevelActivity.class));
            }
        });
        // The check is on isShowing only, not on keyCode or action, so any key, not just back,
        // dismisses the dialog, calls the listener, and consumes the event.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (isShowing()) {
                    mOnMyItemClickListener.onMyItemClick();
                    dismiss();
                    handled = true;
                }

                return handled;
            }
        });
        // Fills the header as soon as its views are found, so the first show displays the current
        // stored values.
        setInfo();
    }

    @Override
    public void show() {
        // Set after super.show() so the menu spans the full width at the bottom, sized to its
        // content, with no decor padding.
        super.show();
        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(mLayoutParams);
    }

    private OnMyItemClickListener mOnMyItemClickListener;

    public void setOnMyItemClickListener(OnMyItemClickListener mOnMyItemClickListener) {
        this.mOnMyItemClickListener = mOnMyItemClickListener;
    }

    public interface OnMyItemClickListener {
        void onMyItemClick();
    }
}
