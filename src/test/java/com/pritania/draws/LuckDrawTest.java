/*
 * Robolectric tests that walk the lucky-draw screens against the stub server: listing draws by
 * type, the login gate before a detail screen, entering up to the per-user limit, the user's own
 * and past draws, winners of an ended draw, and a draw that ends after server time moves on.
 * Screens are chained by next, which takes the Intent an activity just started, checks its target
 * class and builds that activity from it, so extras are carried over. The expected counts and
 * texts match the draws the stub server holds.
 */
package com.pritania.draws;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.FreeTakeActivity;
import com.pritania.activity.LuckDrawActivity;
import com.pritania.activity.LuckDrawDetailActivity;
import com.pritania.activity.MyLuckDrawActivity;
import com.pritania.activity.OutDrawInfoActivity;
import com.pritania.activity.PastLuckDrawActivity;
import com.pritania.activity.WinnerListActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.fragment.MyLuckDrawFragment;
import com.pritania.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.pritania.TestSupport.data;
import static com.pritania.TestSupport.item;
import static com.pritania.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuckDrawTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // These are static flags, so each test switches ads and sharing off again before any
        // screen is built.
        Constant.OPEN_AD = false;
        Constant.OPEN_SHARE = false;
    }

    private static void click(View v) {
        // After the click, TestSupport idles for 1000 ms so work posted by the click can run
        // before the test goes on.
        v.performClick();
        TestSupport.idleFor(1000);
    }

    /**
     * Ticks the agreement box, taps the tourist button and blocks until SpUser reports a logged-in
     * user.
     */
    private static void login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_info_agree_login)).setChecked(true);
        click(login.findViewById(R.id.iv_tourist));
        TestSupport.waitUntil("login", SpUser::checkLogin);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] i = new Intent[1];
        TestSupport.waitUntil(type.getSimpleName(), () -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), i[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, i[0]).setup().get();
    }

    /**
     * Builds a fresh draw list and waits for it as described for the overload below.
     */
    private static LuckDrawActivity drawList(int tab, int draws) {
        return drawList(Robolectric.buildActivity(LuckDrawActivity.class).setup().get(), tab, draws);
    }

    /**
     * Waits until all three type tabs have loaded, selects one, then waits until the list holds
     * the expected number of draws. For example, drawList(2, 1) selects the third tab and waits
     * for its single draw.
     */
    private static LuckDrawActivity drawList(LuckDrawActivity list, int tab, int draws) {
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        TestSupport.waitUntil("draw types", () -> tabs.getTabCount() == 3);
        tabs.getTabAt(tab).select();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("draws of the type", () -> data(rv) == draws);
        return list;
    }

    /**
     * Opens the first draw in the list and returns the detail screen it started.
     */
    private static LuckDrawDetailActivity openDraw(LuckDrawActivity list) {
        click(item(list.findViewById(R.id.recycler_view), 0));
        return next(list, LuckDrawDetailActivity.class);
    }

    /**
     * Collects the list of each MyLuckDrawFragment in the order the fragment manager reports them.
     * Page 0 sits under the first tab and page 1 under the second, as the tab titles in
     * myDrawsAndPastDraws show.
     */
    private static RecyclerView myPage(MyLuckDrawActivity my, int page) {
        List<RecyclerView> lists = new ArrayList<>();
        for (Fragment f : my.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyLuckDrawFragment) lists.add(f.getView().findViewById(R.id.recycler_view));
        }
        return lists.get(page);
    }

    @Test
    public void listByTypeAndOpenOneAfterLogin() {
        FreeTakeActivity free = Robolectric.buildActivity(FreeTakeActivity.class).setup().get();
        click(free.findViewById(R.id.tv_title_right));
        // The right-hand title button on the free-take screen opens the draw list, whose first tab
        // must hold two draws.
        LuckDrawActivity list = drawList(next(free, LuckDrawActivity.class), 0, 2);
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        assertEquals("实物抽奖", tabs.getTabAt(0).getText());
        tabs.getTabAt(2).select();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("coupon draws", () -> data(rv) == 1);
        // logged out: login first, then the draw opens
        click(item(rv, 0));
        // While logged out, tapping a draw opens login instead of the detail screen.
        LoginActivity login = next(list, LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_info_agree_login)).setChecked(true);
        click(login.findViewById(R.id.iv_tourist));
        // The detail screen is the next launch recorded on the list activity, not on the login
        // screen.
        LuckDrawDetailActivity detail = next(list, LuckDrawDetailActivity.class);
        assertEquals("一等奖：50元点券 x1名", text(detail, R.id.tv_first_prize));
        // A fresh user may enter this draw twice and has entered zero times.
        assertEquals("每人可参与2次，已参与0次", text(detail, R.id.tv_count_limit));
        RecyclerView people = detail.findViewById(R.id.rv_people);
        // First only the latest 10 participants are shown; "show all" widens the list to 12.
        TestSupport.waitUntil("latest people", () -> data(people) == 10);
        click(detail.findViewById(R.id.tv_show_all_people));
        TestSupport.waitUntil("all people", () -> data(people) == 12);
    }

    @Test
    public void enterUpToTheLimitThenRefused() {
        login();
        LuckDrawDetailActivity detail = openDraw(drawList(2, 1));
        // Two entries use up this draw's limit of two.
        for (int n = 1; n <= 2; n++) {
            // A copy of n, because the lambda below can only capture an effectively final
            // variable.
            int taken = n;
            click(detail.findViewById(R.id.btn_luck_draw));
            // The entry is counted once the limit text ends with the new count.
            TestSupport.waitUntil("entry " + n, () -> text(detail, R.id.tv_count_limit).endsWith("已参与" + taken + "次"));
            assertEquals("参与成功，请等待开奖", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("已参与", text(detail, R.id.btn_luck_draw));
        // The participant total as it stands after both entries.
        assertEquals("已有14人参与", text(detail, R.id.tv_partake_num));
        // A third entry over the limit is refused with a toast, and the count stays at 2.
        click(detail.findViewById(R.id.btn_luck_draw));
        TestSupport.waitUntil("refusal", () -> "您已参与过本期抽奖，邀请好友助力可增加抽奖次数~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("每人可参与2次，已参与2次", text(detail, R.id.tv_count_limit));
    }

    @Test
    public void myDrawsAndPastDraws() {
        login();
        LuckDrawActivity list = drawList(0, 2);
        LuckDrawDetailActivity detail = openDraw(list);
        // Enters one draw so that it appears under the user's own draws.
        click(detail.findViewById(R.id.btn_luck_draw));
        TestSupport.waitUntil("entered", () -> "已参与".equals(text(detail, R.id.btn_luck_draw)));

        click(list.findViewById(R.id.tv_title_right));
        MyLuckDrawActivity my = next(list, MyLuckDrawActivity.class);
        TabLayout tabs = my.findViewById(R.id.tab_layout);
        assertEquals("全部抽奖", tabs.getTabAt(0).getText());
        assertEquals("中奖纪录", tabs.getTabAt(1).getText());
        RecyclerView all = myPage(my, 0);
        TestSupport.waitUntil("my draws", () -> data(all) == 1);
        // Entering a draw does not put it on the second page, which stays empty.
        assertEquals(0, data(myPage(my, 1)));
        click(item(all, 0));
        // This draw allows one entry per user, and that entry is used.
        assertEquals("每人可参与1次，已参与1次", text(next(my, LuckDrawDetailActivity.class), R.id.tv_count_limit));

        click(my.findViewById(R.id.tv_title_right));
        PastLuckDrawActivity past = next(my, PastLuckDrawActivity.class);
        RecyclerView rv = past.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("past draws", () -> data(rv) == 2);
    }

    @Test
    public void endedDrawShowsItsWinners() {
        login();
        PastLuckDrawActivity past = Robolectric.buildActivity(PastLuckDrawActivity.class).setup().get();
        RecyclerView rv = past.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("past draws", () -> data(rv) == 2);
        // The second past draw is the ended one whose result screen is checked below.
        click(item(rv, 1));
        OutDrawInfoActivity out = next(past, OutDrawInfoActivity.class);
        assertEquals("冰雪女王皮肤抽奖（已开奖）", text(out, R.id.tv_out_draw_name));
        assertEquals("很遗憾，本期未中奖", text(out, R.id.tv_out_draw_result));
        // Only checks that the first-prize winner text is not empty, without fixing its value.
        assertTrue(text(out, R.id.tv_out_draw_first_people).length() > 0);
        click(out.findViewById(R.id.tv_out_draw_winners));
        WinnerListActivity winners = next(out, WinnerListActivity.class);
        assertEquals("奖品：冰雪女王皮肤 x2名", text(winners, R.id.tv_win_first_prize));
        // The second-prize list holds six winners.
        assertEquals(6, data(winners.findViewById(R.id.rv_second_prize)));
    }

    @Test
    public void anEnteredDrawThatEndsOpensItsResult() {
        login();
        LuckDrawActivity list = drawList(1, 1);
        LuckDrawDetailActivity detail = openDraw(list);
        click(detail.findViewById(R.id.btn_luck_draw));
        TestSupport.waitUntil("entered", () -> "已参与".equals(text(detail, R.id.btn_luck_draw)));
        // Moves the stub server's clock forward 7 × 3,600,000 ms = 25,200,000 ms, seven hours,
        // which ends the draw just entered.
        StubServer.shiftTime(7 * 3_600_000L);

        MyLuckDrawActivity my = Robolectric.buildActivity(MyLuckDrawActivity.class).setup().get();
        RecyclerView all = myPage(my, 0);
        TestSupport.waitUntil("my ended draw", () -> data(all) == 1);
        // Once the draw has ended, its entry in the user's draws opens the result screen rather
        // than the detail screen.
        click(item(all, 0));
        OutDrawInfoActivity out = next(my, OutDrawInfoActivity.class);
        assertEquals("迷你世界皮肤抽奖", text(out, R.id.tv_out_draw_name));
    }
}
