/*
 * Plays one quiz round. It fetches the question list for the intent's type and shows one question
 * at a time with a countdown driven by mHandler. answer takes the chosen option position and
 * highlights the right option, and the wrong one if picked. After the last question it opens
 * AnswerResultActivity with the number answered correctly. curIndex is shared by answer and the
 * handler: each countdown message carries the question index in what, so ticks for a finished
 * question are ignored. A failed load refunds the energy spent in the lobby and closes the screen.
 */
package com.pritania.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.AnswerAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.dialog.LoadingDialog;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.bean.QuestionBean;
import com.pritania.plugs.ad.InfoFlowHelper;
import com.pritania.util.ImageUtils;
import com.pritania.util.StringUtil;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

public class AnswerDetailActivity extends BaseActivity {

    ImageView free_answer_iv_head;
    TextView free_answer_tv_gold;
    TextView answer_tv_title_index;
    TextView answer_tv_title_question;
    TextView tv_time;
    RecyclerView recyclerView;
    FrameLayout mFlAd;

    AnswerAdapter adapter;
    QuestionBean.Question curQue;
    /**
     * Index of the question on screen. It is also used as Message.what for that question's
     * countdown ticks.
     */
    int curIndex = 0;
    /**
     * -1 means the current question is still open, -2 that it timed out, and any other value is
     * the option position the user picked.
     */
    int myAnswer = -1;
    private QuestionBean.Data questions;
    int correctCount;

    @Override
    protected int getLayout() {
        return R.layout.activity_free_answer_detail;
    }

    @Override
    protected void initLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra sends type -1 to the server.
        getData(getIntent().getIntExtra("type", -1));
        if (SpUser.checkLogin()) {
            ImageUtils.loadRound(free_answer_iv_head, SpUser.getUserInfo().getIconUrl());
        }
        free_answer_tv_gold.setText(String.format("迷你点:%s", ScoreManager.getInstance().getScoreStr()));

        new InfoFlowHelper().showInfoAd(this, mFlAd);
    }

    private void getData(int type) {
        LoadingDialog loadingDialog = new LoadingDialog(AnswerDetailActivity.this);
        loadingDialog.show();
        String url = "question/get_pk_ques_by_type" + StringUtil.append("?uid=", SpUser.getUserInfo().getId(), "&type=", type);
        MyHttpUtil.postPromisus(url, new HashMap<>()).execute(new ClassCallBack<QuestionBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show("获取题目失败，请重试");
                // 没答上题，退回进入时扣的体力
                UserInfo.addAnswerEnergy(SpUser.getUserInfo().getId(), 1);
                finish();
            }

            @Override
            public void onResponse(QuestionBean result, int id) {
                loadingDialog.cancel();
                // A null body, a code other than 1 or missing data count as failure, with the same
                // refund and finish as a network error.
                if (null == result || result.getCode() != 1 || null == result.getData()) {
                    ToastUtil.show("获取题目失败，请重试");
                    UserInfo.addAnswerEnergy(SpUser.getUserInfo().getId(), 1);
                    finish();
                    return;
                }
                AnswerDetailActivity.this.questions = result.getData();
                refreshQuestion();
            }
        });
    }

    private void refreshQuestion() {
        // Reaching the end of the list ends the round; an empty list goes straight to results with
        // 0 correct.
        if (curIndex >= questions.getQuestion_list().size()) {
            // 答题结束
            startActivity(new Intent(AnswerDetailActivity.this, AnswerResultActivity.class).putExtra("success", correctCount));
            finish();
            return;
        }
        // Reopens answering for the new question, undoing both a pick and a timeout.
        myAnswer = -1;
        curQue = questions.getQuestion_list().get(curIndex);
        if (null != answer_tv_title_index) {
            answer_tv_title_index.setText(String.format("第%d题", curIndex + 1));
        }
        if (null != answer_tv_title_question && null != curQue && !TextUtils.isEmpty(curQue.getQuestion())) {
            answer_tv_title_question.setText(curQue.getQuestion());
        }

        adapter = new AnswerAdapter(AnswerDetailActivity.this, curQue);
        if (null != recyclerView && null != adapter) {
            recyclerView.setAdapter(adapter);
        }

        //开始计时
        Message msg = mHandler.obtainMessage();
        msg.what = curIndex;
        // The first tick shows 10 immediately and each later tick shows one less a second later,
        // so 0 appears at about 10 s and the -1 tick at about 11 s ends the question.
        msg.arg1 = 10;
        mHandler.sendMessage(msg);

    }

    public void answer(int myAnswer) {

        // Any value other than -1 means this question is already answered or timed out, so later
        // taps are ignored until refreshQuestion resets it.
        if (this.myAnswer != -1) {
            return;
        }
        this.myAnswer = myAnswer;
        //先显示正确答案
        View rItem = recyclerView.getLayoutManager().findViewByPosition(curQue.getAnswer());
        TextView rText = rItem.findViewById(R.id.tv_label);
        ImageView rImg = rItem.findViewById(R.id.iv_result);
        rImg.setImageResource(R.mipmap.dadui);
        rText.setBackgroundResource(R.drawable.shape_round_00bf60_20);
        rText.setTextColor(getResources().getColor(R.color.white));

        if (myAnswer != curQue.getAnswer()) {
            //选错了
            View mItem = recyclerView.getLayoutManager().findViewByPosition(myAnswer);
            TextView mText = mItem.findViewById(R.id.tv_label);
            ImageView mImg = mItem.findViewById(R.id.iv_result);
            mImg.setImageResource(R.mipmap.dacuo);
            mText.setBackgroundResource(R.drawable.shape_round_ee4848_20);
            mText.setTextColor(getResources().getColor(R.color.white));
        } else {
            correctCount++;
        }
        // Advancing curIndex right away makes every pending tick of this question stale, which
        // stops its countdown.
        curIndex++;
        // Message 101 loads the next question one second later, leaving the highlighted result
        // visible.
        mHandler.sendEmptyMessageDelayed(101, 1000);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Only ticks tagged with the current index count down; ticks from an earlier
                // question fall through and are dropped.
                if (msg.what == curIndex) {
                    //倒计时结束
                    if (msg.arg1 < 0) {
                        // 超时算作已答，下一题前的点击不再翻题
                        myAnswer = -2;
                        curIndex++;
                        sendEmptyMessageDelayed(101, 1000);
                        return;
                    }
                    if (null != tv_time && null != msg) {
                        tv_time.setText(String.valueOf(msg.arg1));
                    }
                    Message msg1 = obtainMessage();
                    msg1.what = curIndex;
                    // The decremented value is carried in the next message, so the countdown state
                    // lives only in the message queue.
                    msg1.arg1 = --msg.arg1;
                    sendMessageDelayed(msg1, 1000);
                } else if (msg.what == 101) {
                    refreshQuestion();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending ticks and the 101 advance, so no question refresh or result screen starts
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
