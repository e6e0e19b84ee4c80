/*
 * Achievement screen that shows four rider statistics in a grid for a time range picked from four
 * tabs. initData fills the grid with zero placeholders and calls getListPost. Each tab click
 * restyles the tabs, stores its code in day_type and posts again. httpCallBack picks out request
 * 26 and parses the body into ChengJiuBean, and setInfo rebuilds the grid list from it. day_type
 * is the state shared between the tabs and the request, and the index order of typeArray lines
 * each label up with its value.
 */
package com.android.chengcheng.rider.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.AchievementAdapter;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.ChengJiuBean;
import com.android.chengcheng.rider.bean.LeftBean;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchievementActivity extends BaseActivity {


    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.view2)
    TextView view2;
    @BindView(R.id.view3)
    TextView view3;
    @BindView(R.id.view4)
    TextView view4;
    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * Labels for the four grid cells, in this order: orders taken, referrals, good reviews,
     * earnings. The order must match the index switch in setInfo, or the numbers end up under the
     * wrong labels.
     */
    private String[] typeArray = new String[]{"接单数（单）", "推荐数（人）", "好评数（单）", "收益（元）"};
    private AchievementAdapter mAchievementAdapter;
    /**
     * Counts shown before any response arrives. initData reads this array and typeArray by the
     * same index, so the two must stay the same length.
     */
    private String[] countArray = new String[]{"0", "0", "0", "0"};
    /**
     * Range code sent with each request: "1" to "4" for view1 to view4. It starts at "1", the same
     * code a click on view1 sets.
     */
    private String day_type = "1";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_achievement);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("我的成就");
        mBaseTitle.setLeftIcon(R.mipmap.white_back);
        mBaseTitle.setBgColor(R.color.baltic_sea);
        mBaseTitle.setTitleColor(R.color.white);
        mAchievementAdapter = new AchievementAdapter(AchievementActivity.this);
        gridview.setAdapter(mAchievementAdapter);
        List<LeftBean> mList = new ArrayList<LeftBean>();
        for (int i = 0; i < typeArray.length; i++) {
            LeftBean mLeftBean = new LeftBean();
            mLeftBean.setName(typeArray[i]);
            mLeftBean.setCount(countArray[i]);
            mList.add(mLeftBean);
        }
        mAchievementAdapter.setInfoList(mList);
        getListPost();
    }

    /**
     * Reads day_type when it is called, so a caller must set it first; the id 26 ties this request
     * to its case in httpCallBack.
     */
    private void getListPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("day_type", day_type);
        post(26, "https://api.example/Rider/chengjiu", map);
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Every case does the same thing for a different tab. The chosen tab gets white text and a
     * highlighted background, the others get dark text, then day_type is set and the data is
     * fetched again. The two end tabs use left and right drawables instead of plain colours to
     * keep their edge shapes. Clicking the tab that is already selected still sends a new request.
     */
    @OnClick({R.id.view1, R.id.view2, R.id.view3, R.id.view4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view1:
                view1.setTextColor(getResources().getColor(R.color.white));
                view1.setBackgroundResource(R.drawable.left_view1);
                view2.setTextColor(getResources().getColor(R.color.black_normal));
                view2.setBackgroundResource(R.color.transparent);
                view3.setTextColor(getResources().getColor(R.color.black_normal));
                view3.setBackgroundResource(R.color.transparent);
                view4.setTextColor(getResources().getColor(R.color.black_normal));
                view4.setBackgroundResource(R.drawable.right_view2);
                day_type = "1";
                getListPost();
                break;
            case R.id.view2:
                view1.setTextColor(getResources().getColor(R.color.black_normal));
                view1.setBackgroundResource(R.drawable.left_view2);
                view2.setTextColor(getResources().getColor(R.color.white));
                view2.setBackgroundResource(R.color.main_color);
                view3.setTextColor(getResources().getColor(R.color.black_normal));
                view3.setBackgroundResource(R.color.transparent);
                view4.setTextColor(getResources().getColor(R.color.black_normal));
                view4.setBackgroundResource(R.drawable.right_view2);
                day_type = "2";
                getListPost();
                break;
            case R.id.view3:
                view1.setTextColor(getResources().getColor(R.color.black_normal));
                view1.setBackgroundResource(R.drawable.left_view2);
                view2.setTextColor(getResources().getColor(R.color.black_normal));
                view2.setBackgroundResource(R.color.transparent);
                view3.setTextColor(getResources().getColor(R.color.white));
                view3.setBackgroundResource(R.color.main_color);
                view4.setTextColor(getResources().getColor(R.color.black_normal));
                view4.setBackgroundResource(R.drawable.right_view2);
                day_type = "3";
                getListPost();
                break;
            case R.id.view4:
                view1.setTextColor(getResources().getColor(R.color.black_normal));
                view1.setBackgroundResource(R.drawable.left_view2);
                view2.setTextColor(getResources().getColor(R.color.black_normal));
                view2.setBackgroundResource(R.color.transparent);
                view3.setTextColor(getResources().getColor(R.color.black_normal));
                view3.setBackgroundResource(R.color.transparent);
                view4.setTextColor(getResources().getColor(R.color.white));
                view4.setBackgroundResource(R.drawable.right_view1);
                day_type = "4";
                getListPost();
                break;
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Closes the progress dialog before checking the request id, so it is also cleared on
        // failure.
        cancelProgressDialog();
        switch (requestId) {
            case 26:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    ChengJiuBean mChengJiuBean = JsonUtil.fromJson(returnStr, new TypeReference<ChengJiuBean>() {
                    });
                    // If parsing gives null, the grid keeps its previous values and no message is
                    // shown.
                    if (mChengJiuBean != null) {
                        setInfo(mChengJiuBean);
                    }

                } else {
                    // On failure, the raw response body is used as the toast text.
                    showToast(returnStr);
                }
                break;
        }
    }

    /**
     * Builds a new list each time rather than editing the adapter's current one. Each LeftBean
     * takes its count from the ChengJiuBean getter picked by its index and its label from
     * typeArray; for example, i = 3 takes getShouyi() with the earnings label.
     */
    private void setInfo(ChengJiuBean mChengJiuBean) {
        List<LeftBean> mList = new ArrayList<LeftBean>();
        for (int i = 0; i < typeArray.length; i++) {
            LeftBean mLeftBean = new LeftBean();
            switch (i) {
                case 0:
                    mLeftBean.setCount(mChengJiuBean.getJie());
                    break;
                case 1:
                    mLeftBean.setCount(mChengJiuBean.getTuijian());
                    break;
                case 2:
                    mLeftBean.setCount(mChengJiuBean.getHaoping());
                    break;
                case 3:
                    mLeftBean.setCount(mChengJiuBean.getShouyi());
                    break;
            }
            mLeftBean.setName(typeArray[i]);
            mList.add(mLeftBean);
        }
        mAchievementAdapter.setInfoList(mList);
    }
}
