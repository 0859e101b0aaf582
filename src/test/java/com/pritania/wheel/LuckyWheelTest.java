/*
 * Robolectric tests of the lucky wheel screen. Each test builds LuckyWheelActivity, taps its views
 * and runs the main looper with TestSupport.idleFor or waitUntil. It then checks the spins left in
 * SpLuckyWheelTimes, the score in SpScore and the tips shown. The sector a spin stops on is read
 * back from the rotation of the wheel's first child and passed to the activity's own
 * getRewardScore, so the expected score follows whatever sector was drawn. Constant.OPEN_AD is
 * static and chooses between the plain path and the ad-funded path.
 */
package com.pritania.wheel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.cache.score.SpScore;
import com.pritania.config.Constant;
import com.pritania.dialog.RuleTipDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.widget.luckywheel.LuckyWheelNewLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static com.pritania.TestSupport.confirm;
import static com.pritania.TestSupport.find;
import static com.pritania.TestSupport.text;
import static com.pritania.TestSupport.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Put back to false before every test because the ad test sets it to true, and a static
        // value would otherwise carry into the tests that run after it.
        Constant.OPEN_AD = false;
        TestSupport.touristLogin();
    }

    @Test
    public void spinWithAdsOffSpendsTheDaysSpinAndAddsTheSectorsReward() {
        LuckyWheelActivity a = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        TextView times = a.findViewById(R.id.tv_times);
        // A fresh activity starts with one spin, and with ads off the row for earning more spins
        // stays hidden.
        assertEquals("剩余次数：1", times.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.ll_add_time).getVisibility());
        double before = SpScore.getScore();

        // The reward is worked out from the sector the wheel shows, so an exact score match also
        // checks that the picked sector and the drawn rotation agree.
        int reward = a.getRewardScore(spin(a));
        TestSupport.waitUntil("reward", () -> SpScore.getScore() == before + reward);
        assertEquals("剩余次数：0", times.getText().toString());
        assertEquals("恭喜您 获得迷你点" + (double) reward, tip(a));
    }

    @Test
    public void noSpinsLeftIsRefusedWithItsMessage() {
        // Spends the one spin before the screen is built, so the screen opens with none left.
        SpLuckyWheelTimes.reduceTimes();
        ActivityController<LuckyWheelActivity> screen = Robolectric.buildActivity(LuckyWheelActivity.class).setup();
        LuckyWheelActivity a = screen.get();
        double before = SpScore.getScore();
        float at = wheel(a).getRotation();

        a.findViewById(R.id.ll_go).performClick();
        // 7000 ms is longer than the 6500 ms that landedSector gives a spin, so any spin that did
        // start would have finished before the asserts.
        TestSupport.idleFor(7000);
        assertEquals("次数不足，明天再来吧", tip(a));
        // A tolerance of 0 means the wheel may not have turned at all.
        assertEquals(at, wheel(a).getRotation(), 0f);
        assertEquals(0, SpLuckyWheelTimes.getTimes());
        assertEquals(before, SpScore.getScore(), 0);

        // rebuilt by the system, the tip has lost its texts: it closes instead of showing empty
        screen.recreate();
        TestSupport.idleFor(100);
        assertNull(tip(screen.get()));
    }

    @Test
    public void withAdsOnAVideoBuysASpinAndTheRewardCanBeDoubled() {
        Constant.OPEN_AD = true;
        SpLuckyWheelTimes.reduceTimes();
        LuckyWheelActivity a = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        double before = SpScore.getScore();

        // With no spins and ads on, GO offers a video for a spin; its reward lifts the count to 1,
        // and after the "次数+1" tip is confirmed the spin is spent, as the later count of 0 shows.
        a.findViewById(R.id.ll_go).performClick();
        TestSupport.idleFor(100);
        confirm(a, "次数不足，赶紧赚次数吧");
        TestSupport.waitUntil("a spin bought", () -> SpLuckyWheelTimes.getTimes() == 1);
        confirm(a, "次数+1");

        int reward = a.getRewardScore(landedSector(a));
        TestSupport.waitUntil("reward", () -> SpScore.getScore() == before + reward);
        assertEquals(0, SpLuckyWheelTimes.getTimes());
        ScoreChangeTipDialog doubling = find(a, ScoreChangeTipDialog.class);
        doubling.getView().findViewById(R.id.tv_score_confirm).performClick();
        // Example: a reward of 20 takes the score to before + 20, and the doubling tap must bring
        // it to before + 60, so the tap adds twice the reward on top.
        TestSupport.waitUntil("doubled reward", () -> SpScore.getScore() == before + 3 * reward);
    }

    @Test
    public void afterASpinTimesOutGoSpinsAgain() throws Exception {
        LuckyWheelActivity a = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        a.findViewById(R.id.ll_go).performClick();
        // the wheel's time limit runs out before the draw
        Method timeout = LuckyWheelNewLayout.class.getDeclaredMethod("timeout");
        timeout.setAccessible(true);
        timeout.invoke(a.findViewById(R.id.lucky_wheel));
        assertEquals("请重新再试!", ShadowToast.getTextOfLatestToast());
        TestSupport.idleFor(1000);
        float at = wheel(a).getRotation();
        a.findViewById(R.id.ll_go).performClick();
        TestSupport.idleFor(100);
        // Turning within 100 ms of the second tap shows that GO starts a new spin once the
        // time-out has passed.
        assertNotEquals(at, wheel(a).getRotation(), 0f);
    }

    @Test
    public void rulesAreShown() {
        LuckyWheelActivity a = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        assertNull(find(a, RuleTipDialog.class));
        a.findViewById(R.id.tv_title_right).performClick();
        TestSupport.idleFor(100);
        assertTrue(text(find(a, RuleTipDialog.class), R.id.tv_content).contains("活动的最终解释权"));
    }

    /** Taps GO and lets the wheel pick and reach its sector; returns the sector under the pointer. */
    private static int spin(LuckyWheelActivity a) {
        a.findViewById(R.id.ll_go).performClick();
        return landedSector(a);
    }

    private static int landedSector(LuckyWheelActivity a) {
        // Gives the spin 6500 ms of looper time to stop before the angle is read.
        TestSupport.idleFor(6500);
        // sector 1 sits at the top, sectors go clockwise, 45 degrees each
        float r = ((-wheel(a).getRotation() % 360) + 360) % 360;
        // The % 8 folds a round-up near 360 back to sector 1: r = 350 rounds to 8, which becomes
        // 0.
        return 1 + Math.round(r / 45f) % 8;
    }

    private static View wheel(LuckyWheelActivity a) {
        // The first child of the lucky_wheel layout is the view whose rotation the tests read as
        // the wheel's angle.
        return ((ViewGroup) a.findViewById(R.id.lucky_wheel)).getChildAt(0);
    }
}
