/*
 * Tests the clock-in screen in Robolectric against the stub backend. The user picks one of ten
 * skins and earns it with nine clocked-in days in a row; three watched videos clock in one day.
 * Earlier days are faked by writing the dated preference keys that SpClockIn reads, and watch
 * stands in for a reward video by tapping and then moving the looper five seconds forward. The
 * local click helper, unlike TestSupport.click, waits nothing before the tap and idles only 100 ms
 * after it.
 */
package com.pritania.clockin;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.ClockInActivity;
import com.pritania.activity.MainActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.ClockInChangeSkinDialog;
import com.pritania.dialog.ExchangeSuccessDialog;
import com.pritania.fragment.WelfareFragment;
import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.TimeZone;

import static com.pritania.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClockInTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        Constant.OPEN_AD = true;
    }

    private static ClockInActivity open() {
        // Wraps a fresh controller for tests that don't need to pause or resume the screen later.
        return open(Robolectric.buildActivity(ClockInActivity.class));
    }

    /**
     * Takes the controller so that a test can later pause and resume the same screen.
     */
    private static ClockInActivity open(ActivityController<ClockInActivity> screen) {
        ClockInActivity a = screen.setup().get();
        // include_clock_in_10 is the last skin row; once its name appears, the skin list has been
        // loaded.
        TextView last = a.findViewById(R.id.include_clock_in_10).findViewById(R.id.tv_clock_in_skin);
        TestSupport.waitUntil("skins", () -> "彩虹独角兽".equals(last.getText().toString()));
        return a;
    }

    /** Taps a view and lets the binding's debounce reset (it posts to the main looper). */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        TestSupport.idleFor(100);
    }

    private static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    private static void watch(ClockInActivity a) {
        // Five seconds of looper time let the video's delayed posts run before the next step.
        click(a, R.id.iv_watch_video);
        TestSupport.idleFor(5000);
    }

    /** Marks the given earlier days under the dated keys SpClockIn reads. */
    private static void markDaysBefore(int... days) {
        for (int d : days) {
            // The key is clock_in_days followed by the date d days ago in yyyyMMdd, so d = 1 marks
            // yesterday as clocked in.
            SPUtils.put("clock_in_days" + DateUtil.before("yyyyMMdd", new Date(), d), true);
        }
    }

    @Test
    public void chooseSkinFromWelfareEntry() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_info_agree_login)).setChecked(true);
        // Tourist login from the login screen, with the agreement box ticked first.
        click(login, R.id.iv_tourist);
        TestSupport.waitUntil("login", SpUser::checkLogin);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WelfareFragment welfare = null;
        // Keeps the last WelfareFragment the main screen's fragment manager holds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WelfareFragment) welfare = (WelfareFragment) f;
        }
        click(welfare.getView(), R.id.iv_clock_in);
        // Only the started intent is checked; open then builds a fresh screen.
        assertEquals(ClockInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ClockInActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_clock_in_list).getVisibility());
        // Picking a row hides the list; row 3 is 樱花少女, with no days clocked in yet.
        click(a, R.id.include_clock_in_3);
        assertEquals(View.GONE, a.findViewById(R.id.ll_clock_in_list).getVisibility());
        assertEquals("樱花少女", text(a, R.id.tv_skin_name));
        assertEquals("已打卡0/9天", text(a, R.id.tv_clock_in_days));
        // the choice is kept: a new screen opens on the progress
        ClockInActivity again = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        // A new screen reads the saved choice and opens on the progress view, not on the list.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_clock_in_ing).getVisibility());
        assertEquals("樱花少女", text(again, R.id.tv_skin_name));
    }

    @Test
    public void threeVideosClockInTodayOnceOnly() {
        ClockInActivity a = open();
        click(a, R.id.include_clock_in_1);
        watch(a);
        watch(a);
        // After two videos the day is not yet clocked in.
        assertEquals("今日观看视频2/3次即可打卡", text(a, R.id.tv_time_info));
        assertFalse(SpClockIn.isClockInToday());
        watch(a);
        // The third video clocks in the day: 1/9 days, and the first progress dot is selected.
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已打卡1/9天", text(a, R.id.tv_clock_in_days));
        assertEquals("今日已打卡，明天再来哦", text(a, R.id.tv_time_info));
        assertTrue(a.findViewById(R.id.iv_progress_1).isSelected());
        // A fourth video only shows a toast, and the stored video count stays at 3.
        watch(a);
        assertEquals("今天已经打过卡了，明天再来哦", ShadowToast.getTextOfLatestToast());
        assertEquals(3, SpClockIn.getTimes());
    }

    @Test
    public void changeSkinAsksThenStartsOver() {
        ClockInActivity a = open();
        click(a, R.id.include_clock_in_2);
        // Restarting asks first in a ClockInChangeSkinDialog; cancel keeps row 2's skin, 熊猫阿宝.
        click(a, R.id.tv_restart);
        ClockInChangeSkinDialog d = dialog(a, ClockInChangeSkinDialog.class);
        click(d.getView(), R.id.tv_change_skin_cancel);
        assertEquals("熊猫阿宝", text(a, R.id.tv_skin_name));

        click(a, R.id.tv_restart);
        // Confirming drops the choice and shows the list again, so a different skin can be picked.
        click(dialog(a, ClockInChangeSkinDialog.class).getView(), R.id.tv_change_skin_confirm);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_clock_in_list).getVisibility());
        click(a, R.id.include_clock_in_5);
        assertEquals("冰雪女王", text(a, R.id.tv_skin_name));
    }

    @Test
    public void nineDaysEarnTheSkinClaimedOnceThroughTheExchangeForm() {
        // A logged-in user is needed because the exchange record is read back with this user's
        // token.
        TestSupport.touristLogin();
        // Days 1 to 8 before today are marked, so the run stands at 8/9 with today still open.
        markDaysBefore(1, 2, 3, 4, 5, 6, 7, 8);
        // The controller is kept for the pause and resume near the end.
        ActivityController<ClockInActivity> screen = Robolectric.buildActivity(ClockInActivity.class);
        ClockInActivity a = open(screen);
        click(a, R.id.include_clock_in_4);
        assertEquals("已打卡8/9天", text(a, R.id.tv_clock_in_days));
        click(a, R.id.iv_get_it_now);
        // With eight days the claim only shows a toast with the days still missing, here 1.
        assertEquals("再打卡1天就能领取皮肤啦", ShadowToast.getTextOfLatestToast());
        watch(a);
        watch(a);
        watch(a);
        assertEquals("已打卡9/9天", text(a, R.id.tv_clock_in_days));
        // With nine days reached, the clock-in section is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_clock_in).getVisibility());
        click(a, R.id.iv_get_it_now);
        // Claiming opens the exchange form for row 4's skin, 火焰骑士.
        SkinExchangeInfoActivity form = TestSupport.follow(a, SkinExchangeInfoActivity.class);
        assertEquals("火焰骑士", text(form, R.id.tv_info_goods_name));
        ((EditText) form.findViewById(R.id.et_exchange_info_user_account)).setText("123456");
        ((CheckBox) form.findViewById(R.id.cb_info_agree)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_exchange_info_alert)).setChecked(true);
        // With an account filled in and both boxes ticked, confirming leads to an
        // ExchangeSuccessDialog.
        click(form, R.id.tv_exchange_info_confirm);
        TestSupport.await(form, ExchangeSuccessDialog.class, null);
        // Asks the stub backend directly, as this user, for the exchange list; its first record
        // must be the skin, at amount 0.
        JsonObject record = TestSupport.post("user_exchange/getExchangeList", SpToken.getToken())
                .getAsJsonObject("resultBody").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("火焰骑士", record.get("name").getAsString());
        assertEquals(0, record.get("amount").getAsDouble(), 0);

        // back on the screen the next skin starts again at 0 days, and one day's videos earn no second skin
        screen.pause().resume();
        // On resume after the claim, the screen shows the skin list again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_clock_in_list).getVisibility());
        click(a, R.id.include_clock_in_5);
        assertEquals("已打卡0/9天", text(a, R.id.tv_clock_in_days));
        click(a, R.id.iv_get_it_now);
        // Today's clock-in does not count toward the next skin either: all nine days are still
        // needed.
        assertEquals("再打卡9天就能领取皮肤啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSuccessNoticeClosesWhenRebuiltAndLetsAScreenCloseBeforeItShows() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // An empty tag is enough, because the dialog is looked up by class.
        screen.get().getSupportFragmentManager().beginTransaction().add(new ExchangeSuccessDialog("兑换成功", "", "查看兑换"), "").commit();
        assertEquals("查看兑换", text(TestSupport.await(screen.get(), ExchangeSuccessDialog.class, null).getView(), R.id.btn_confirm));
        screen.recreate();
        TestSupport.idleFor(100);
        // After recreate, the restored dialog must have closed itself instead of staying on
        // screen.
        assertNull(TestSupport.find(screen.get(), ExchangeSuccessDialog.class));

        // added while the screen is only created, and the screen closes before it starts
        ActivityController<AppCompatActivity> closing = Robolectric.buildActivity(AppCompatActivity.class).create();
        closing.get().getSupportFragmentManager().beginTransaction().add(new ExchangeSuccessDialog("兑换成功", "", "查看兑换"), "").commit();
        TestSupport.idleFor(100);
        // No assertion: the test passes if destroying a screen that never started, with the dialog
        // already added, throws nothing.
        closing.destroy();
    }

    @Test
    public void aMissedDayBreaksTheRunAndLongRunsStillCount() {
        // Day 3 is missing, so only days 1 and 2 form the run that ends yesterday, giving 2/9.
        markDaysBefore(1, 2, 4, 5, 6, 7, 8);
        ClockInActivity a = open();
        click(a, R.id.include_clock_in_6);
        assertEquals("已打卡2/9天", text(a, R.id.tv_clock_in_days));
        // Filling in days 3, 9 and 10 joins days 1 to 10 into a run longer than nine, which is
        // shown capped at 9/9.
        markDaysBefore(3, 9, 10);
        ClockInActivity again = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        assertEquals("已打卡9/9天", text(again, R.id.tv_clock_in_days));
    }

    @Test
    public void aClockInAfterMidnightCountsForTheNewDay() {
        // The default zone applies to the whole process, so it is saved here and restored in
        // finally for the tests that follow.
        TimeZone zone = TimeZone.getDefault();
        String day = DateUtil.today();
        try {
            ClockInActivity a = open();
            click(a, R.id.include_clock_in_7);
            // the calendar day changes while the screen is open: one of these zones is on another day now
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
            if (DateUtil.today().equals(day)) {
                TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
            }
            // The screen was opened on the old date, yet the clock-in must be stored under the new
            // day's key.
            watch(a);
            watch(a);
            watch(a);
            assertEquals("已打卡1/9天", text(a, R.id.tv_clock_in_days));
            assertTrue((boolean) SPUtils.get("clock_in_days" + DateUtil.today(), false));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Returns the first fragment of the class, where TestSupport.find returns the newest, and
     * fails when there is none.
     */
    private static <T extends Fragment> T dialog(ClockInActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
