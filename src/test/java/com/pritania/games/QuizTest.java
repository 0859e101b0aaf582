/*
 * Robolectric tests of the quiz. They cover the AnswerActivity hub, which spends answer energy
 * shown as "n/5" to start AnswerDetailActivity, and the timed question flow. They also cover the
 * rewards of AnswerResultActivity and the EnergyDialog shown when energy runs out. rightAnswer
 * finds right options in a JSON resource on the test classpath, under the "2" array that matches
 * the type extra the hub sends. setUp starts the server, turns ads off and logs in a tourist;
 * tests needing videos switch Constant.OPEN_AD on afterwards.
 */
package com.pritania.games;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.AnswerActivity;
import com.pritania.activity.AnswerDetailActivity;
import com.pritania.activity.AnswerResultActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.EnergyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Tourist id through which answer energy is read and spent.
     */
    private String uid;

    @Before
    public void setUp() {
        TestSupport.startServer();
        Constant.OPEN_AD = false;
        TestSupport.touristLogin();
        uid = SpUser.getUserInfo().getId();
    }

    @Test
    public void chooseAnswerAgainstTheClockAndCountTheRightOnes() {
        AnswerActivity hub = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        assertEquals("5/5", text(hub.findViewById(R.id.tv_active)));
        hub.findViewById(R.id.tv_mobile_game).performClick();
        // Starting a quiz costs one energy, from 5 to 4, and requests question type 2.
        assertEquals(4, UserInfo.getAnswerEnergy(uid));
        Intent toQuiz = shadowOf(hub).getNextStartedActivity();
        assertEquals(2, toQuiz.getIntExtra("type", -1));

        AnswerDetailActivity quiz = Robolectric.buildActivity(AnswerDetailActivity.class, toQuiz).setup().get();
        TextView index = quiz.findViewById(R.id.answer_tv_title_index);
        RecyclerView options = quiz.findViewById(R.id.recyclerView);
        TestSupport.waitUntil("first question", () -> "第1题".equals(text(index)));
        // Question 1 is answered right; one second later question 2 is on screen.
        options.findViewHolderForAdapterPosition(rightAnswer(quiz)).itemView.performClick();
        TestSupport.idleFor(1000);
        assertEquals("第2题", text(index));
        // (right + 1) % 4 always picks another of the four options; for example, right 3 gives
        // wrong 0.
        int right = rightAnswer(quiz), wrong = (right + 1) % 4;
        options.findViewHolderForAdapterPosition(wrong).itemView.performClick();
        // After a wrong pick both marks show: dacuo on the pick and dadui on the right option.
        assertEquals(R.mipmap.dacuo, mark(options, wrong));
        assertEquals(R.mipmap.dadui, mark(options, right));
        // At this instant, 4.5 seconds after the wrong pick, question 3 is up and its countdown
        // reads 7.
        TestSupport.idleFor(4500);
        assertEquals("第3题", text(index));
        assertEquals("7", text(quiz.findViewById(R.id.tv_time)));
        // question 3 runs out; a tap in the second before question 4 counts for nothing
        while (!"0".equals(text(quiz.findViewById(R.id.tv_time)))) {
            TestSupport.idleFor(100);
        }
        TestSupport.idleFor(1500);
        options.findViewHolderForAdapterPosition(rightAnswer(quiz)).itemView.performClick();
        TestSupport.idleFor(1000);
        assertEquals("第4题", text(index));
        // questions 4 and 5 go unanswered until their countdowns run out
        TestSupport.idleFor(2 * 12_000);
        // success counts right answers, here only question 1. Question 2 was wrong, question 3's
        // tap came after time ran out, and questions 4 and 5 went unanswered.
        Intent toResult = shadowOf(quiz).getNextStartedActivity();
        assertEquals(1, toResult.getIntExtra("success", -1));
        // The result screen states the count it received in the success extra.
        AnswerResultActivity result = Robolectric.buildActivity(AnswerResultActivity.class, toResult).setup().get();
        assertEquals("恭喜你，答对1题", text(result.findViewById(R.id.tv_title)));
    }

    @Test
    public void claimTheRewardThenItsDoubleThroughVideos() {
        Constant.OPEN_AD = true;
        // Built with success 3 and ads on, so both reward clicks take the video path.
        AnswerResultActivity result = Robolectric.buildActivity(AnswerResultActivity.class,
                new Intent().putExtra("success", 3)).setup().get();
        TextView claim = result.findViewById(R.id.btn_lingqu);
        // The payout is read from the screen rather than computed. The equalities below also need
        // the score to start at 0, as it does for a fresh tourist.
        int coin = Integer.parseInt(text(result.findViewById(R.id.tv_point)));
        claim.performClick();
        TestSupport.waitUntil("reward", () -> ScoreManager.getInstance().getScore() == coin);
        // The first claim turns the button into the double offer; the one-second idle separates
        // the second click from the first.
        assertEquals("翻倍迷你点X2", text(claim));
        TestSupport.idleFor(1000);
        claim.performClick();
        TestSupport.waitUntil("double", () -> ScoreManager.getInstance().getScore() == 2 * coin);
        // After doubling, the button offers another round and tv_point shows twice the payout.
        assertEquals("再来一局吧", text(claim));
        assertEquals(String.valueOf(2 * coin), text(result.findViewById(R.id.tv_point)));
    }

    @Test
    public void noEnergyOpensTheEnergyDialogVideoGivesOneScoreRefusedWhenShort() {
        // All five answer energy points are spent.
        for (int i = 0; i < 5; i++) {
            UserInfo.subAnswerEnergy(uid);
        }
        Constant.OPEN_AD = true;
        AnswerActivity hub = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        hub.findViewById(R.id.tv_literature).performClick();
        TestSupport.idleFor(100);
        // With no energy, the category click starts nothing and opens energy_dialog instead.
        assertNull(shadowOf(hub).getNextStartedActivity());
        EnergyDialog dialog = (EnergyDialog) hub.getSupportFragmentManager().findFragmentByTag("energy_dialog");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.top_btn_video).performClick();
        // A video grants one point, so the hub reads 1/5.
        TestSupport.waitUntil("energy from the video", () -> "1/5".equals(text(hub.findViewById(R.id.tv_active))));
        // filling up costs 500 迷你点: with none, the app offers videos for score instead
        TestSupport.idleFor(1000);
        hub.findViewById(R.id.tv_active).performClick();
        TestSupport.idleFor(100);
        ((EnergyDialog) hub.getSupportFragmentManager().findFragmentByTag("energy_dialog")).getView()
                .findViewById(R.id.top_btn_full_energy).performClick();
        TestSupport.idleFor(100);
        assertNotNull(hub.getSupportFragmentManager().findFragmentByTag("score_dialog"));
        // The refused fill-up leaves energy at 1.
        assertEquals(1, UserInfo.getAnswerEnergy(uid));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static int mark(RecyclerView options, int position) {
        ImageView mark = options.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_result);
        // getCreatedFromResId gives the resource id the drawable was loaded from, which is then
        // compared with the R.mipmap ids.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    /** The right option of the question on screen, looked up in the stub server's data. */
    private static int rightAnswer(AnswerDetailActivity quiz) {
        // Parses the resource on every call and matches the question text on screen. The
        // AssertionError fails the test and names any question the data lacks.
        String question = text(quiz.findViewById(R.id.answer_tv_title_question));
        JsonElement data = new JsonParser().parse(new InputStreamReader(
                QuizTest.class.getResourceAsStream("/stub-server-data.json"), UTF_8));
        for (JsonElement q : data.getAsJsonObject().getAsJsonObject("questions").getAsJsonArray("2")) {
            if (question.equals(q.getAsJsonObject().get("question").getAsString())) {
                return q.getAsJsonObject().get("answer").getAsInt();
            }
        }
        throw new AssertionError("unknown question " + question);
    }
}
