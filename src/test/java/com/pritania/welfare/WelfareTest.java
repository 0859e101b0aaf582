/*
 * Exercises the welfare tab on Robolectric against the stub server: the product type tabs and
 * their paged lists, the flash-sale header countdown, search, the exchange gates and form, and the
 * lucky-people list. The static helpers main, welfare, page, firstList, clickItem, dialog, click,
 * footer and tapFooter find views through the fragment manager and are also used by MiaoshaTest.
 * To force failures, several tests swap the static HttpConfig.BASE_URL for a base the stub server
 * answers with an error or not at all, and restore it in a finally block so later requests reach
 * the server again. Score and activity values go through the ScoreManager singleton.
 */
package com.pritania.welfare;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.MainActivity;
import com.pritania.activity.SearchActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.adapter.WelfareTypePagerAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.entity.Product;
import com.pritania.fragment.WelfareFragment;
import com.pritania.http.HttpConfig;
import com.pritania.model.ScoreModel;
import com.pritania.stubserver.StubServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static com.pritania.TestSupport.data;
import static com.pritania.TestSupport.follow;
import static com.pritania.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welfare tab (main tab 1), its product pages, search, exchange and the lucky-people list. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    /**
     * Constant.OPEN_AD and KEEP_ALIVE are static and some tests change them, so they are reset
     * before every test. The location permission is granted so no prompt interrupts the flow.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        Constant.OPEN_AD = true;
        Constant.KEEP_ALIVE = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Builds a MainActivity resumed through setup(). Each call creates a new instance.
     */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Finds the welfare tab's fragment among the main activity's fragments. It fails the test,
     * rather than returning null, when there is none.
     */
    static WelfareFragment welfare(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WelfareFragment) return (WelfareFragment) f;
        }
        // Thrown as an AssertionError so a missing tab shows up as a test failure.
        throw new AssertionError("no welfare tab");
    }

    /**
     * Returns the pager adapter's fragment for type index i. Its view may still be null until the
     * pager has created the page.
     */
    static Fragment page(WelfareFragment w, int i) {
        ViewPager pager = w.getView().findViewById(R.id.vpPic);
        return ((WelfareTypePagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** The first product page's list, once its first page of products is shown. */
    static RecyclerView firstList(MainActivity main) {
        WelfareFragment w = welfare(main);
        TabLayout tabs = w.getView().findViewById(R.id.tab_layout);
        // Waits until the type tabs have arrived and page 0 has a view, since the list lives
        // inside that view.
        TestSupport.waitUntil("type tabs", () -> tabs.getTabCount() > 0 && page(w, 0).getView() != null);
        RecyclerView rv = page(w, 0).getView().findViewById(R.id.rv_welfare);
        // The first page of products holds 20 items, so waiting for at least 20 means that page
        // has loaded.
        TestSupport.waitUntil("products", () -> data(rv) >= 20);
        return rv;
    }

    static void clickItem(RecyclerView rv, int index) {
        TestSupport.idleFor(1000);
        // Adapter positions count the header rows before the data, so the header count is added.
        // With the one flash-sale header, data index 0 becomes position 1.
        int pos = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount() + index;
        rv.scrollToPosition(pos);
        // Scrolls first and then waits for the view holder, because a position that is off screen
        // has none until layout.
        TestSupport.waitUntil("item shown", () -> rv.findViewHolderForAdapterPosition(pos) != null);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        TestSupport.idleFor(100);
    }

    /** The root view of the showing dialog whose first line holds the text. */
    static View dialog(FragmentActivity a, String text) {
        // Looks only at dialog fragments with a view, and matches the text anywhere in the
        // tv_content_0 line.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                TextView line = f.getView().findViewById(R.id.tv_content_0);
                // When several dialogs match, the first one found in the fragment manager's order
                // is returned.
                if (line != null && line.getText().toString().contains(text)) return f.getView();
            }
        }
        throw new AssertionError("no dialog saying " + text);
    }

    /**
     * Waits a second before the tap and briefly after it so the click and the work it starts are
     * processed.
     */
    static void click(android.app.Activity a, int id) {
        TestSupport.idleFor(1000);
        a.findViewById(id).performClick();
        TestSupport.idleFor(100);
    }

    @Test
    public void typesBecomeTabsAndPagesListRefreshAndLoadMore() {
        WelfareFragment w = welfare(main());
        TabLayout tabs = w.getView().findViewById(R.id.tab_layout);
        // With ads on the stub server gives seven types, and their names become the tab titles in
        // order.
        TestSupport.waitUntil("type tabs", () -> tabs.getTabCount() == 7);
        assertEquals("迷你世界皮肤", tabs.getTabAt(0).getText());
        assertEquals("王者荣耀", tabs.getTabAt(1).getText());
        TestSupport.waitUntil("pages", () -> page(w, 1).getView() != null);
        RecyclerView kings = page(w, 1).getView().findViewById(R.id.rv_welfare);
        // The second tab's list loads on its own and holds five products.
        TestSupport.waitUntil("second tab's products", () -> data(kings) == 5);
        RecyclerView first = page(w, 0).getView().findViewById(R.id.rv_welfare);
        TestSupport.waitUntil("first page", () -> data(first) == 20);
        // Scrolling to the last item triggers load-more, which appends a second page of three, for
        // 23 in all.
        first.scrollToPosition(first.getAdapter().getItemCount() - 1);
        TestSupport.waitUntil("next page appended", () -> data(first) == 23);
        first.scrollToPosition(0);
        ((SmartRefreshLayout) page(w, 0).getView().findViewById(R.id.refresh_layout)).autoRefresh();
        // The refresh replaces the data rather than appending to it, so the count goes back to the
        // first page's 20.
        TestSupport.idleFor(1000);
        TestSupport.waitUntil("refreshed to the first page", () -> data(first) == 20);
    }

    /** The list's load-more footer, once laid out. */
    static String footer(RecyclerView rv) {
        // The last adapter position is the load-more footer. Null means it is not laid out yet, so
        // waitUntil keeps polling.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1);
        // The footer's item view is used directly as the TextView holding its status text.
        return h == null ? null : ((TextView) h.itemView).getText().toString();
    }

    static void tapFooter(RecyclerView rv) {
        // Tapping the footer in its failed state asks for the same page again.
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performClick();
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgainFromTheFooter() {
        RecyclerView rv = firstList(main());
        // The working base is kept so the finally block can restore it whatever the outcome.
        String base = HttpConfig.BASE_URL;
        try {
            // an answer that is not a success (a route that wants a token), then a network failure
            HttpConfig.BASE_URL = base + "app/getIntegralInfo?";
            // Scrolling to the end starts load-more against the answer that is not a success, and
            // the footer must switch to its tap-to-retry text.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            TestSupport.waitUntil("refused page", () -> "加载失败，请点我重试".equals(footer(rv)));
            // Replacing the miniapp/ segment with down/ gives a base the stub server does not
            // serve, so the retry fails as a request.
            HttpConfig.BASE_URL = base.replace("miniapp/", "down/");
            // The toast is cleared first so the wait below sees only the toast from this failed
            // request.
            ShadowToast.reset();
            tapFooter(rv);
            TestSupport.waitUntil("failed request", () -> ShadowToast.getTextOfLatestToast() != null);
            TestSupport.waitUntil("failed page", () -> "加载失败，请点我重试".equals(footer(rv)));
        } finally {
            // Restored before the last retry, so that tap reaches the working server.
            HttpConfig.BASE_URL = base;
        }
        // The retry after both failures still appends the second page's three items, giving 23.
        tapFooter(rv);
        TestSupport.waitUntil("second page appended", () -> data(rv) == 23);
    }

    @Test
    public void theHeaderCountdownStopsAtZeroWhenTheNextBannerFails() {
        MainActivity main = main();
        RecyclerView rv = firstList(main);
        TestSupport.waitUntil("flash-sale header", () -> rv.findViewHolderForAdapterPosition(0) != null
                && rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_miaosha_bg) != null);
        View header = rv.findViewHolderForAdapterPosition(0).itemView;
        // ten seconds before the slot ends, a refresh brings the banner again
        int left = TestSupport.post("snapUpNew/getNewBanner", null).getAsJsonObject("data").get("countdown").getAsInt();
        // Moves the stub server's clock forward until ten seconds of the slot remain. A countdown
        // of 3600 gives a shift of 3,590,000 ms.
        StubServer.shiftTime((left - 10) * 1000L);
        ((SmartRefreshLayout) page(welfare(main), 0).getView().findViewById(R.id.refresh_layout)).autoRefresh();
        TestSupport.idleFor(1000);
        // After the refresh, the header shows 00 hours and 00 minutes, leaving only seconds.
        TestSupport.waitUntil("short countdown", () -> "00".equals(text(header, R.id.tv_count_down_hour))
                && "00".equals(text(header, R.id.tv_count_down_minute)));
        String base = HttpConfig.BASE_URL;
        // With the base broken, the banner request made when the countdown ends fails.
        HttpConfig.BASE_URL = base.replace("miniapp/", "down/");
        try {
            // Fifteen seconds is more than the ten left, so the countdown reaches its end during
            // the failure.
            TestSupport.idleFor(15000);
        } finally {
            HttpConfig.BASE_URL = base;
        }
        // The seconds must rest at 00 once the next banner fails.
        assertEquals("00", text(header, R.id.tv_count_down_second));
    }

    @Test
    public void aRowThatShowedAFreeItemShowsThePriceOfTheNext() {
        RecyclerView rv = Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(R.id.recycler_view);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<Product, ?> adapter = (BaseQuickAdapter<Product, ?>) rv.getAdapter();
        // The first product has toType 5 and must hide its price.
        adapter.setNewData(new ArrayList<>(Collections.singletonList(new Gson().fromJson("{name:'免费皮肤',toType:5}", Product.class))));
        assertEquals(View.GONE, TestSupport.item(rv, 0).findViewById(R.id.tvPrice).getVisibility());
        // New data for the same position has toType 1 and an amount, so the reused row must show
        // the price and the score mark again.
        adapter.setNewData(new ArrayList<>(Collections.singletonList(new Gson().fromJson("{name:'星空旅人',amount:3000,toType:1}", Product.class))));
        View row = TestSupport.item(rv, 0);
        assertEquals("3000", text(row, R.id.tvPrice));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvPrice).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_score).getVisibility());
    }

    @Test
    public void withAdsOffOtherTabsShowNoMarquee() {
        // Reset by setUp for the next test.
        Constant.OPEN_AD = false;
        WelfareFragment w = welfare(main());
        TabLayout tabs = w.getView().findViewById(R.id.tab_layout);
        // With ads off the stub server gives three types instead of seven.
        TestSupport.waitUntil("type tabs", () -> tabs.getTabCount() == 3);
        ((ViewPager) w.getView().findViewById(R.id.vpPic)).setCurrentItem(1);
        // The marquee is hidden once another page is selected. Compare luckyPeopleListIsPaged,
        // where it shows with ads on.
        assertEquals(View.GONE, w.getView().findViewById(R.id.tv_marquee).getVisibility());
    }

    @Test
    public void searchFromTheSearchBoxAndEmptyKeywordRefused() {
        MainActivity main = main();
        welfare(main).getView().findViewById(R.id.fl_search).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        RecyclerView rv = search.findViewById(R.id.recycler_view);

        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        // A keyword of spaces only is refused with a toast, so the search trims or blanks out
        // whitespace.
        click(search, R.id.tv_search);
        assertEquals("请输入想要搜索的福利", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("战警");
        // A partial keyword finds a product whose name contains it, and that product comes first
        // in the results.
        click(search, R.id.tv_search);
        TestSupport.waitUntil("search results", () -> data(rv) > 0);
        assertEquals("机械战警", ((Product) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0)).getName());
    }

    @Test
    public void exchangeGatesThenFormSpendsTheScore() {
        MainActivity main = main();
        RecyclerView rv = firstList(main);
        TestSupport.waitUntil("tourist login", SpUser::checkLogin);
        // Activity starts at zero so the activity gate can be tested after the score gate.
        ScoreManager.getInstance().saveActive(0);

        // With score 0, the first gate that applies is the score one.
        clickItem(rv, 0);
        assertNotNull(dialog(main, "迷你点不足"));

        // Earns 5000 points through the stub server, enough for the 3000-point product, and waits
        // until the answer has reached ScoreManager.
        new ScoreModel().addScore(main, ScoreModel.ID_ADD_SCORE_1, "5000", ScoreModel.TYPE_SCORE_1, null);
        TestSupport.waitUntil("score earned", () -> ScoreManager.getInstance().getScore() == 5000);
        clickItem(rv, 0);
        // Confirming the activity dialog moves the main pager to page 2.
        dialog(main, "活跃度不足").findViewById(R.id.btn_confirm).performClick();
        TestSupport.idleFor(100);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        ScoreManager.getInstance().saveActive(300);
        clickItem(rv, 0);
        // With 300 activity both gates pass, and the confirm dialog states the price as the float
        // 3000.0.
        dialog(main, "您是否消耗3000.0迷你点").findViewById(R.id.btn_confirm).performClick();
        SkinExchangeInfoActivity form = follow(main, SkinExchangeInfoActivity.class);
        assertEquals("星空旅人", ((TextView) form.findViewById(R.id.tv_info_goods_name)).getText().toString());

        // The form checks the account before the agreement box, so the empty account is reported
        // first.
        click(form, R.id.tv_exchange_info_confirm);
        assertEquals("请输入游戏账号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_exchange_info_user_account)).setText("12345678");
        ((CheckBox) form.findViewById(R.id.cb_info_agree)).setChecked(false);
        click(form, R.id.tv_exchange_info_confirm);
        assertEquals("请先阅读并勾选兑换须知", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.cb_info_agree)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_exchange_info_alert)).setChecked(true);
        // Submitting with both boxes checked makes the server spend 3000 of the 5000 points,
        // leaving 2000.
        click(form, R.id.tv_exchange_info_confirm);
        TestSupport.waitUntil("score lowered by the answer", () -> ScoreManager.getInstance().getScore() == 2000);
        assertNotNull(dialog(form, "兑换成功"));
        // The order number shown after success starts with SO.
        assertTrue(((TextView) form.findViewById(R.id.tv_info_order_num)).getText().toString().startsWith("SO"));
    }

    @Test
    public void exchangeRefusedWhenNotLoggedInOrShort() {
        // not logged in: the product opens the login screen
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The search runs before any MainActivity exists, so no tourist login has happened and the
        // product tap sends the user to login.
        RecyclerView rv = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.et_search)).setText("星空");
        click(search, R.id.tv_search);
        TestSupport.waitUntil("search results", () -> data(rv) > 0);
        clickItem(rv, 0);
        // Robolectric records the launch, so only the started class name is checked.
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // the server refuses what the form asks when the activity or the score is short
        MainActivity main = main();
        RecyclerView list = firstList(main);
        TestSupport.waitUntil("tourist login", SpUser::checkLogin);
        Product product = (Product) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        // Opening the form directly skips the client-side gates, so the refusals below come from
        // the server.
        SkinExchangeInfoActivity.start(main, 1, product);
        SkinExchangeInfoActivity form = follow(main, SkinExchangeInfoActivity.class);
        ((EditText) form.findViewById(R.id.et_exchange_info_user_account)).setText("12345678");
        ((CheckBox) form.findViewById(R.id.cb_info_agree)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_exchange_info_alert)).setChecked(true);
        // Activity 100 is too low for the server, which answers with the activity refusal.
        ScoreManager.getInstance().saveActive(100);
        click(form, R.id.tv_exchange_info_confirm);
        TestSupport.waitUntil("activity refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("活跃度不足"));
        // With activity 300 the server refuses next on score, because none was earned in this
        // test.
        ScoreManager.getInstance().saveActive(300);
        click(form, R.id.tv_exchange_info_confirm);
        TestSupport.waitUntil("score refusal", () -> "迷你点不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused exchange must not lower the score, which stays 0.
        assertEquals(0, ScoreManager.getInstance().getScore(), 0);
    }

    @Test
    public void luckyPeopleListIsPaged() {
        MainActivity main = main();
        WelfareFragment w = welfare(main);
        TabLayout tabs = w.getView().findViewById(R.id.tab_layout);
        TestSupport.waitUntil("type tabs", () -> tabs.getTabCount() > 1);
        ((ViewPager) w.getView().findViewById(R.id.vpPic)).setCurrentItem(1);
        // With ads on, the second page shows the marquee, and tapping it opens the lucky-people
        // list.
        View marquee = w.getView().findViewById(R.id.tv_marquee);
        assertEquals(View.VISIBLE, marquee.getVisibility());
        marquee.performClick();
        ExchangeDetailActivity lucky = follow(main, ExchangeDetailActivity.class);
        RecyclerView rv = lucky.findViewById(R.id.rv_exchange_detail);
        // The first page of the list holds 20 entries.
        TestSupport.waitUntil("first page", () -> data(rv) == 20);
        // the next page fails first: the footer says so, and a tap on it asks for that page again
        String base = HttpConfig.BASE_URL;
        // Breaks the base only while load-more runs, so the footer shows the failure text and the
        // base is restored before the retry.
        HttpConfig.BASE_URL = base.replace("miniapp/", "down/");
        try {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            TestSupport.waitUntil("load-more failed", () -> "加载失败，请点我重试".equals(footer(rv)));
        } finally {
            HttpConfig.BASE_URL = base;
        }
        // The footer tap asks for the failed page again, and the scroll makes sure load-more can
        // run.
        tapFooter(rv);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // The second page adds four entries, giving 24.
        TestSupport.waitUntil("second page appended", () -> data(rv) == 24);
    }

    @Test
    public void reloadAfterTheTypesFailedToLoad() {
        String base = HttpConfig.BASE_URL;
        // The base is broken from the very first request, so loading the types fails while the tab
        // is created.
        HttpConfig.BASE_URL = base.replace("miniapp/", "down/");
        WelfareFragment w;
        try {
            w = welfare(main());
            LinearLayout ll404 = w.getView().findViewById(R.id.ll_404);
            // A failed type request shows the 404 view and creates no tabs.
            TestSupport.waitUntil("404 view", () -> ll404.getVisibility() == View.VISIBLE);
        } finally {
            // Restored before the reload tap so the retry reaches the working server.
            HttpConfig.BASE_URL = base;
        }
        TabLayout tabs = w.getView().findViewById(R.id.tab_layout);
        assertEquals(0, tabs.getTabCount());
        TestSupport.idleFor(1000);
        // Idles before the tap, as click does, then taps reload to fetch the types again.
        w.getView().findViewById(R.id.tv_reload).performClick();
        // A successful reload builds all seven tabs and hides the 404 view.
        TestSupport.waitUntil("types after reload", () -> tabs.getTabCount() == 7);
        assertEquals(View.GONE, w.getView().findViewById(R.id.ll_404).getVisibility());
    }
}
