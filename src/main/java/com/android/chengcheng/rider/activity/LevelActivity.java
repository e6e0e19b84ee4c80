/*
 * Shows the rider's level screen, filled by three requests that initData posts together: the last
 * cycle's result (id 39), this week's status (id 40) and achievement counts (id 26). httpCallBack
 * dispatches on the id, parses the reply into a bean and fills that reply's views; on failure it
 * shows the returned text as a toast. A level number from 0 to 3 drives the badge image, which of
 * four circles is highlighted and which grid cells are marked, with the same numbering in each
 * place.
 */
package com.android.chengcheng.rider.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.LevelAdapter;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.ChengJiuBean;
import com.android.chengcheng.rider.bean.LeftBean;
import com.android.chengcheng.rider.bean.LevelBean;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;
import com.palmble.baseframe.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelActivity extends BaseActivity {
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.view2)
    TextView view2;
    @BindView(R.id.view3)
    TextView view3;
    @BindView(R.id.view4)
    TextView view4;
    @BindView(R.id.view5)
    TextView view5;
    @BindView(R.id.bottom_view)
    TextView bottomView;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.circle_view1)
    View circleView1;
    @BindView(R.id.circle_view2)
    View circleView2;
    @BindView(R.id.circle_view3)
    View circleView3;
    @BindView(R.id.circle_view4)
    View circleView4;
    @BindView(R.id.level_imageview)
    ImageView levelImageview;
    /**
     * Attached to the grid in initData while still empty; branch 40 of httpCallBack supplies its
     * data.
     */
    private LevelAdapter mLevelAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_level);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("我的级别");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);

        mLevelAdapter = new LevelAdapter(this);
        gridview.setAdapter(mLevelAdapter);
        // The grid is made visible before any data arrives, so it stays empty until branch 40
        // fills it.
        gridview.setVisibility(View.VISIBLE);
        //获取列表
        getLastLevelPost();
        getThisLevelPost();
        getCJPost();
    }

    /**
     * 获取统计周期
     */
    public void getLastLevelPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(39, "https://api.sample-host.example/Rider/lastLevel", map);
    }

    /**
     * 获取本周星级更新状态
     */
    public void getThisLevelPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(40, "https://api.sample-host.example/Rider/thisLevel", map);
    }

    /**
     * 获取成就
     */
    private void getCJPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("day_type", "2");
        // Unlike the two level requests, this one also sends a day_type of "2".
        post(26, "https://api.sample-host.example/Rider/chengjiu", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        // Each branch below fills its own set of views, so no branch relies on another reply
        // having arrived first.
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 39:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    // A null bean leaves all of this branch's views as they were.
                    LevelBean mLevelBean = JsonUtil.fromJson(returnStr, new TypeReference<LevelBean>() {
                    });
                    if (mLevelBean != null) {
                        // Levels 0 to 3 pick the badge image; any other value leaves the badge
                        // background unchanged.
                        int level = mLevelBean.getLevel().getLevel();
                        switch (level) {
                            case 0:
                                levelImageview.setBackgroundResource(R.mipmap.qingtong);
                                break;
                            case 1:
                                levelImageview.setBackgroundResource(R.mipmap.xiaowang);
                                break;
                            case 2:
                                levelImageview.setBackgroundResource(R.mipmap.dawang);
                                break;
                            case 3:
                                levelImageview.setBackgroundResource(R.mipmap.wangzhe);
                                break;
                        }
                        view1.setText("挑战结果：" + mLevelBean.getLevel().getLevel_name());
                        // Start and end are seconds strings. Each is parsed as a double, truncated
                        // to a long, scaled to milliseconds and shown as month.day.
                        view2.setText("统计周期：" + TimeUtil.format((long) Double.parseDouble(mLevelBean.getCount_time().getStart_time()) * 1000L, "MM.dd") + " - " + TimeUtil.format((long) Double.parseDouble(mLevelBean.getCount_time().getEnd_time()) * 1000L, "MM.dd"));
                        String reasonStr = "";
                        // Each reason becomes one line of the form msg差cha. For example, reasons A
                        // with gap 3 and B with gap 5 build "A差3\nB差5\n".
                        for (int i = 0; i < mLevelBean.getReason().size(); i++) {
                            reasonStr += mLevelBean.getReason().get(i).getMsg() + "差" + mLevelBean.getReason().get(i).getCha() + "\n";
                        }
                        //显示原因，去掉末尾换行
                        view3.setText(reasonStr.isEmpty() ? reasonStr : reasonStr.substring(0, reasonStr.length() - 1));
                    }
                } else {
                    showToast(returnStr);
                }
                break;
            case 40:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    LevelBean mLevelBean = JsonUtil.fromJson(returnStr, new TypeReference<LevelBean>() {
                    });
                    if (mLevelBean != null) {
                        //显示本周起止日期
                        bottomView.setText("本周：" + TimeUtil.format(Long.parseLong(mLevelBean.getCount_time().getStart_time()) * 1000L, "MM.dd HH:mm") + " - " + TimeUtil.format(Long.parseLong(mLevelBean.getCount_time().getEnd_time()) * 1000L, "MM.dd HH:mm") + "，级别更新时间：" + TimeUtil.format(System.currentTimeMillis(), "MM.dd"));
                        // The circle at index level (0 to 3) gets the yellow background and the
                        // other three get the outline one. Any other value leaves all four as they
                        // were.
                        int level = mLevelBean.getLevel().getLevel();
                        switch (level) {
                            case 0:
                                circleView1.setBackgroundResource(R.drawable.yellow_all_bg5);
                                circleView2.setBackgroundResource(R.drawable.white_all_line_bg);
                                circleView3.setBackgroundResource(R.drawable.white_all_line_bg);
                                circleView4.setBackgroundResource(R.drawable.white_all_line_bg);
                                break;
                            case 1:
                                circleView1.setBackgroundResource(R.drawable.white_all_line_bg);
                                circleView2.setBackgroundResource(R.drawable.yellow_all_bg5);
                                circleView3.setBackgroundResource(R.drawable.white_all_line_bg);
                                circleView4.setBackgroundResource(R.drawable.white_all_line_bg);
                                break;
                            case 2:
                                circleView1.setBackgroundResource(R.drawable.white_all_line_bg);
                                circleView2.setBackgroundResource(R.drawable.white_all_line_bg);
                                circleView3.setBackgroundResource(R.drawable.yellow_all_bg5);
                                circleView4.setBackgroundResource(R.drawable.white_all_line_bg);
                                break;
                            case 3:
                                circleView1.setBackgroundResource(R.drawable.white_all_line_bg);
                                circleView2.setBackgroundResource(R.drawable.white_all_line_bg);
                                circleView3.setBackgroundResource(R.drawable.white_all_line_bg);
                                circleView4.setBackgroundResource(R.drawable.yellow_all_bg5);
                                break;
                        }
                        // A local list of grid cells, one LeftBean per value.
                        List<LeftBean> mList = new ArrayList();
                        List<String> valueList = new ArrayList();
                        LevelBean.QueShengBean mQueShengBean = mLevelBean.getQuesheng();
                        // The grid values are the j, p and t lists joined in that order.
                        valueList.addAll(mQueShengBean.getJ());
                        valueList.addAll(mQueShengBean.getP());
                        valueList.addAll(mQueShengBean.getT());
                        // Each value becomes one cell named after it, and setTrue marks the cells
                        // that belong to the current level.
                        for (int i = 0; i < valueList.size(); i++) {
                            LeftBean mLeftBean = new LeftBean();
                            mLeftBean.setName(valueList.get(i));
                            // For level L the marked cells are L, L+4 and L+8, one in each run of
                            // four. With level 2 and four values per list, cells 2, 6 and 10 are
                            // the third entry of j, p and t.
                            switch (level) {
                                case 0:
                                    //青铜
                                    if (i == 0 || i == 4 || i == 8) {
                                        mLeftBean.setTrue(true);
                                    } else {
                                        mLeftBean.setTrue(false);
                                    }
                                    break;
                                case 1:
                                    //小王
                                    if (i == 1 || i == 5 || i == 9) {
                                        mLeftBean.setTrue(true);
                                    } else {
                                        mLeftBean.setTrue(false);
                                    }
                                    break;
                                case 2:
                                    //大王
                                    if (i == 2 || i == 6 || i == 10) {
                                        mLeftBean.setTrue(true);
                                    } else {
                                        mLeftBean.setTrue(false);
                                    }
                                    break;
                                case 3:
                                    //王者
                                    if (i == 3 || i == 7 || i == 11) {
                                        mLeftBean.setTrue(true);
                                    } else {
                                        mLeftBean.setTrue(false);
                                    }
                                    break;
                            }

                            mList.add(mLeftBean);
                        }
                        // A new list is built on every reply and handed to the adapter whole.
                        mLevelAdapter.setInfoList(mList);
                    }
                } else {
                    showToast(returnStr);
                }
                break;
            // Achievement reply; only its three counts are used.
            case 26:
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    ChengJiuBean mChengJiuBean = JsonUtil.fromJson(returnStr, new TypeReference<ChengJiuBean>() {
                    });
                    if (mChengJiuBean != null) {
                        // Shows the counts on view5 as one comma-separated line: orders taken,
                        // good ratings and referrals.
                        view5.setText("接单数" + mChengJiuBean.getJie() + ",好评数" + mChengJiuBean.getHaoping()
                                + ",推荐数" + mChengJiuBean.getTuijian());
                    }
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds a second time after super.onCreate returns, as IntegralActivity also does.
        ButterKnife.bind(this);
    }
}
