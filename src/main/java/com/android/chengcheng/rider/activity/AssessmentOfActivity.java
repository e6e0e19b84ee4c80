/*
 * Shows a list of four-option questions fetched from the server, lets the rider pick one option
 * per question, and submits the picks. Each AssessmentOfBean's checkPosition holds the pick, with
 * 0–3 for A–D and 999 for none. The row click listeners write that value and redraw the list, and
 * resultPost reads it to build the answer map. Replies arrive in httpCallBack keyed by request id:
 * 20 fills the list, and 21 either closes the screen or switches to review mode. Review mode lives
 * in isShowCorrectAnswer and in sureView's label, which onViewClicked checks to choose between
 * submitting and resetting.
 */
package com.android.chengcheng.rider.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewAdapter;
import com.android.chengcheng.rider.adapter.CommonRecyclerViewHolder;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.AssessmentOfBean;
import com.android.chengcheng.rider.utils.AppUtils;
import com.android.chengcheng.rider.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.palmble.baseframe.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考核界面
 */

public class AssessmentOfActivity extends BaseActivity {

    /**
     * The three annotated views stay null until a binding runs, so nothing may touch them before
     * initView.
     */
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.fail_view)
    TextView failView;
    /**
     * Created in initData and used by initEvent, the row listeners and httpCallBack, so initData
     * must run before any of them.
     */
    private CommonRecyclerViewAdapter<AssessmentOfBean> mAdapter;
    /**
     * Handed to the adapter when it is built; the row listeners and resultPost read and write each
     * question's pick through it by row position.
     */
    private List<AssessmentOfBean> mList = new ArrayList<>();
    /**
     * False while answering and true after a failed submission; convert reads it for every row, so
     * flipping it needs a full notifyDataSetChanged to show or hide all answers.
     */
    private boolean isShowCorrectAnswer = false;

    @Override
    protected void initView() {
        // The layout must be set before binding, or the view lookups would find nothing.
        setContentView(R.layout.activity_assessment_of);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("试题");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);

        // The question request starts before mAdapter is assigned below, and the reply path
        // dereferences mAdapter, so the reply must be delivered after initData returns.
        getlistPost();
        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new CommonRecyclerViewAdapter<AssessmentOfBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final AssessmentOfBean entity, final int position) {
                if (entity != null) {
                    // Shown numbers are 1-based: the row at position 0 is labelled "1".
                    holder.setText(R.id.position_view, String.valueOf(position + 1));
                    holder.setText(R.id.question_view, entity.getTitle());
                    TextView correctAnswerView = holder.getView(R.id.correct_answer_view);
                    // The answer text is set on every bind and only its visibility changes; a
                    // stored "b" is shown as "B".
                    correctAnswerView.setText("正确答案：" + entity.getAnswer().toUpperCase());
                    if (isShowCorrectAnswer) {
                        correctAnswerView.setVisibility(View.VISIBLE);
                    } else {
                        correctAnswerView.setVisibility(View.GONE);
                    }
                    TextView aCircleView = holder.getView(R.id.a_circle_view);
                    TextView bCircleView = holder.getView(R.id.b_circle_view);
                    TextView cCircleView = holder.getView(R.id.c_circle_view);
                    TextView dCircleView = holder.getView(R.id.d_circle_view);
                    TextView aAnswerView = holder.getView(R.id.a_answer_view);
                    TextView bAnswerView = holder.getView(R.id.b_answer_view);
                    TextView cAnswerView = holder.getView(R.id.c_answer_view);
                    TextView dAnswerView = holder.getView(R.id.d_answer_view);
                    aAnswerView.setText(entity.getA());
                    bAnswerView.setText(entity.getB());
                    cAnswerView.setText(entity.getC());
                    dAnswerView.setText(entity.getD());
                    // The picked option gets the yellow ring and main_color text, and the other
                    // three get the black ring and normal text; a value outside 0–3 and 999
                    // matches no case and leaves the row's previous styling.
                    switch (entity.getCheckPosition()) {
                        case 0:
                            aCircleView.setBackgroundResource(R.drawable.null_yellow_all_bg_18);
                            aAnswerView.setTextColor(getResources().getColor(R.color.main_color));
                            bCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            bAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            cAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            dAnswerView.setTextColor(getResources().getColor(R.color.black_normal));

                            aCircleView.setTextColor(getResources().getColor(R.color.main_color));
                            bCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            break;
                        case 1:
                            aCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            aAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setBackgroundResource(R.drawable.null_yellow_all_bg_18);
                            bAnswerView.setTextColor(getResources().getColor(R.color.main_color));
                            cCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            cAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            dAnswerView.setTextColor(getResources().getColor(R.color.black_normal));

                            aCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setTextColor(getResources().getColor(R.color.main_color));
                            cCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            break;
                        case 2:
                            aCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            aAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            bAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setBackgroundResource(R.drawable.null_yellow_all_bg_18);
                            cAnswerView.setTextColor(getResources().getColor(R.color.main_color));
                            dCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            dAnswerView.setTextColor(getResources().getColor(R.color.black_normal));

                            aCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setTextColor(getResources().getColor(R.color.main_color));
                            dCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            break;
                        case 3:
                            aCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            aAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            bAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            cAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setBackgroundResource(R.drawable.null_yellow_all_bg_18);
                            dAnswerView.setTextColor(getResources().getColor(R.color.main_color));

                            aCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setTextColor(getResources().getColor(R.color.main_color));
                            break;
                        // 999 is the no-pick value written by the reset tap, and it draws all four
                        // options as unpicked.
                        case 999:
                            aCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            aAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            bAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            cAnswerView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setBackgroundResource(R.drawable.null_black_all_bg_18);
                            dAnswerView.setTextColor(getResources().getColor(R.color.black_normal));

                            aCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            bCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            cCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            dCircleView.setTextColor(getResources().getColor(R.color.black_normal));
                            break;
                    }

                    // The whole option row, not just its circle, takes the tap.
                    LinearLayout aBaseView = holder.getView(R.id.base_a_view);
                    LinearLayout bBaseView = holder.getView(R.id.base_b_view);
                    LinearLayout cBaseView = holder.getView(R.id.base_c_view);
                    LinearLayout dBaseView = holder.getView(R.id.base_d_view);
                    aBaseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Writes the pick for the position captured at bind time; the full
                            // refresh that follows redraws every row, so the previous pick in this
                            // row loses its highlight.
                            mList.get(position).setCheckPosition(0);
                            notifyDataSetChanged();
                        }
                    });
                    bBaseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same pattern as option A: 1 marks B here, 2 marks C and 3 marks D
                            // below.
                            mList.get(position).setCheckPosition(1);
                            notifyDataSetChanged();
                        }
                    });
                    cBaseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mList.get(position).setCheckPosition(2);
                            notifyDataSetChanged();
                        }
                    });
                    dBaseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mList.get(position).setCheckPosition(3);
                            notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                // Every row uses one layout whatever the view type.
                return R.layout.item_assessment_of;
            }
        };
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        // Loading more sends the same parameterless question request again, and its reply goes
        // through the same refresh path as the first load.
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                getlistPost();
            }
        });
    }

    /**
     * 获取考核试题
     **/
    private void getlistPost() {
        // Every reply path cancels this dialog in httpCallBack, whichever request it answers.
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        // Id 20 pairs this request with the list-filling branch of httpCallBack; it sends no
        // parameters and no token.
        post(20, "https://api.example/Rider/question", map);
    }

    /**
     * 提交结果
     **/
    private void resultPost() {
        Map<String, String> map = new HashMap<>();
        // Stops at the first unanswered question: the toast shows and the method returns before
        // any dialog or request, so partial answers are never sent.
        for (int i = 0; i < mList.size(); i++) {
            int position = mList.get(i).getCheckPosition();
            if (position == 999) {
                showToast("请完成所有试题");
                return;
            } else {
                // Maps pick index to letter; a question with id 7 and checkPosition 2 adds the key
                // "answer[7]" with value "c".
                String answer = "";
                switch (position) {
                    case 0:
                        answer = "a";
                        break;
                    case 1:
                        answer = "b";
                        break;
                    case 2:
                        answer = "c";
                        break;
                    case 3:
                        answer = "d";
                        break;
                }
                map.put("answer[" + mList.get(i).getId() + "]", answer);
            }
        }
        // The dialog opens only after every question has passed the check above.
        showProgressDialog("");
        // The stored token is added last and goes only with the submission, not with the question
        // request.
        map.put("token", SPHelper.getString(this, "token"));
        // Id 21 routes the reply to the pass-or-fail branch of httpCallBack.
        post(21, "https://api.example/Rider/examCheck", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Cancelled before the switch, so the dialog closes even for an id that matches no case.
        cancelProgressDialog();
        switch (requestId) {
            case 20:
                if (HttpHelper.CODE_SUCCESS == responseCode) {
                    // When fromJson yields null, refresh receives null; otherwise it receives the
                    // parsed list.
                    List<AssessmentOfBean> mAssessmentOfBeanList = JsonUtil.fromJson(returnStr, new TypeReference<List<AssessmentOfBean>>() {
                    });
                    if (mAssessmentOfBeanList == null) {
                        refresh(null);
                    } else {
                        refresh(mAssessmentOfBeanList);
                    }
                } else {
                    // On failure, the reply body itself becomes the toast text.
                    showToast(returnStr);
                }
                break;
            case 21:
                if (HttpHelper.CODE_SUCCESS == responseCode) {
                    // On a pass the screen closes, so no review state is set.
                    showToast("恭喜，考核成功");
                    finish();
                } else {
                    // On a fail the fail label appears, the button text changes away from the
                    // submit label and every row reveals its answer; the next tap on the button
                    // then resets instead of submitting.
                    failView.setVisibility(View.VISIBLE);
                    sureView.setText("继续考核");
                    isShowCorrectAnswer = true;
                    mAdapter.notifyDataSetChanged();
                    showToast(returnStr);
                }
                break;
        }
    }

    private void refresh(List<AssessmentOfBean> mInfoList) {
        // Both the first load and load-more pass true as the second argument.
        mAdapter.refreshDatas(mInfoList, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sure_view)
    public void onViewClicked(View view) {
        // A second tap within the double-click interval is ignored, so answers are sent once.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Only sure_view is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.sure_view:
                // The label doubles as the mode flag: only the exact text 提交 submits, and any
                // other text runs the reset branch.
                if ("提交".equals(sureView.getText().toString())) {
                    resultPost();
                } else {
                    // Clears every pick to 999, hides the answers, restores the submit label and
                    // hides the fail label, so the next tap submits a fresh attempt.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheckPosition(999);
                    }
                    isShowCorrectAnswer = false;
                    mAdapter.notifyDataSetChanged();
                    sureView.setText("提交");
                    failView.setVisibility(View.GONE);
                }
                break;
        }
    }
}
