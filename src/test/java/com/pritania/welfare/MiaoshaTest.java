/*
 * Drives the flash sale end to end on Robolectric against the stub server, reaching it through the
 * welfare tab's list header or by starting it directly. openFromHeader and started build the
 * activity and wait until its slot pages exist. slot, row and draw then read and tap those pages'
 * views. The tests check that slot labels follow the local clock, that countdowns tick, and that
 * draw tickets come from watching ads up to a per-slot cap or, with ads off, from a daily
 * allowance. Constant.OPEN_AD is static and shared, so setUp turns it back on before every test.
 */
package com.pritania.welfare;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.MainActivity;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.cache.miao_sha.SpMiaoSha;
import com.pritania.cache.user.SpUser;
import com.pritania.config.Constant;
import com.pritania.fragment.MiaoshaFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;

import static com.pritania.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The flash sale opened from the welfare header: slots, countdowns, prize pool and draw tickets. */
@RunWith(RobolectricTestRunner.class)
public class MiaoshaTest {
    /** The stub server's slot start hours (stub-server-data.json, flashSale.slotHours). */
    private static final int[] SLOT_HOURS = {0, 10, 14, 18, 21};

    /**
     * Each test starts from the same stub server and global switches, and the location permission
     * is granted up front so no permission prompt can interrupt the flow.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        Constant.OPEN_AD = true;
        Constant.KEEP_ALIVE = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens the flash sale by tapping the header of the welfare tab's first page. */
    private static MiaoshaActivity openFromHeader() {
        // Reuses the welfare tab helpers, so the header is the first row of the first product
        // page's list.
        MainActivity main = WelfareTest.main();
        RecyclerView rv = WelfareTest.firstList(main);
        TestSupport.waitUntil("flash-sale header", () -> rv.findViewHolderForAdapterPosition(0) != null
                && rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_miaosha_bg) != null);
        // The header is tapped only after the tourist login has finished, so the tap runs for a
        // logged-in user.
        TestSupport.waitUntil("tourist login", SpUser::checkLogin);
        ((ViewGroup) rv.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        // Robolectric records the launch instead of performing it, so the recorded intent is
        // checked and then turned into an activity by started.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MiaoshaActivity.class.getName(), started.getComponent().getClassName());
        return started(started);
    }

    private static MiaoshaActivity started(Intent intent) {
        // setup() runs the lifecycle through resume, so the pager and its fragments are created
        // before the wait below.
        MiaoshaActivity sale = Robolectric.buildActivity(MiaoshaActivity.class, intent).setup().get();
        ViewPager pager = sale.findViewById(R.id.view_pager);
        // Waiting for slot 2 means at least three slot pages exist, which the tests need because
        // they read slots 0 and 1.
        TestSupport.waitUntil("slots", () -> pager.getAdapter() != null && slot(sale, 2) != null);
        return sale;
    }

    private static View slot(MiaoshaActivity sale, int position) {
        for (Fragment f : sale.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their KEY_ID argument, not by their order in the fragment
            // manager, so position 0 is always the open slot's page.
            if (f instanceof MiaoshaFragment && f.getArguments().getInt("KEY_ID") == position) return f.getView();
        }
        // Null means the page has not been created yet, so callers can keep polling through
        // waitUntil.
        return null;
    }

    /** The open slot's row for the given goods, laid out. */
    private static View row(MiaoshaActivity sale, int index) {
        // Rows come only from slot 0, the slot that is open now.
        ListView list = slot(sale, 0).findViewById(R.id.listview);
        TestSupport.waitUntil("goods rows", () -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    private static void draw(MiaoshaActivity sale) {
        // Idles a second before tapping the row's button and briefly after it, the same pacing
        // WelfareTest.click uses.
        TestSupport.idleFor(1000);
        row(sale, 0).findViewById(R.id.tv_btn).performClick();
        TestSupport.idleFor(100);
    }

    @Test
    public void openFromTheWelfareHeaderShowsSlotsCountdownsAndPrizePool() {
        MiaoshaActivity sale = openFromHeader();
        // Walks back from the last start hour to the latest one not after the current hour. At
        // 15:00, 21 and 18 are skipped and i stops at 2 (14:00). SLOT_HOURS[0] is 0, so the loop
        // always stops by index 0.
        int now = LocalTime.now().getHour(), i = SLOT_HOURS.length - 1;
        while (SLOT_HOURS[i] > now) i--;
        assertEquals(String.format("%02d:00", SLOT_HOURS[i]), text(sale.findViewById(R.id.ll1), R.id.tv_time1));
        // The next two labels wrap around the day. At 22:00, i is 4, so they show SLOT_HOURS[0]
        // and SLOT_HOURS[1], that is 00:00 and 10:00.
        assertEquals(String.format("%02d:00", SLOT_HOURS[(i + 1) % SLOT_HOURS.length]), text(sale.findViewById(R.id.ll2), R.id.tv_time2));
        assertEquals(String.format("%02d:00", SLOT_HOURS[(i + 2) % SLOT_HOURS.length]), text(sale.findViewById(R.id.ll3), R.id.tv_time3));

        // The marquee's first line must hold the plain winner notice, with its HTML font tags
        // already rendered rather than shown as text.
        String notice = ((TextView) ((ViewGroup) sale.findViewById(R.id.mv_miaosha_marqueeView)).getChildAt(0)).getText().toString();
        assertTrue(notice, notice.contains("恭喜用户") && !notice.contains("<font"));

        // Waits just over a second so the countdowns have ticked at least once before they are
        // read.
        TestSupport.idleFor(1100);
        View open = slot(sale, 0), next = slot(sale, 1);
        assertEquals("距离本场开奖", text(open, R.id.tv_title));
        assertEquals("距离本场开始", text(next, R.id.tv_title));
        // Hours, minutes and seconds are read from three fields and turned into seconds, for
        // example 01:23:45 gives 3600 + 1380 + 45 = 5025.
        int left = Integer.parseInt(text(open, R.id.tv_time1)) * 3600 + Integer.parseInt(text(open, R.id.tv_time2)) * 60
                + Integer.parseInt(text(open, R.id.tv_time3));
        assertTrue("countdown " + left, left > 0 && left <= 14 * 3600);
        assertEquals("我要抽奖", text(row(sale, 0), R.id.tv_btn));
        // The row for the next slot is built straight from its adapter, so the check does not
        // depend on that page's list having been laid out.
        assertEquals("还未开始", text(((ListView) next.findViewById(R.id.listview)).getAdapter().getView(0, null, null), R.id.tv_btn));

        RecyclerView pool = open.findViewById(R.id.rv_gift_pool);
        TestSupport.waitUntil("prize pool", () -> pool.getChildCount() > 0);
        // The first prize in the pool comes from the stub server's data.
        assertEquals("iPad", text(pool.getChildAt(0), R.id.tv_gift_name));
    }

    @Test
    public void drawWithAdsTakesTicketsUpToTheLimit() {
        MiaoshaActivity sale = openFromHeader();
        // Eleven rounds are needed to pass the cap: rounds 1 to 10 each add one ticket, and round
        // 11 must be refused.
        for (int n = 1; n <= 11; n++) {
            draw(sale);
            // The first round's dialog offers to join the draw, and every later round offers to
            // raise the chance of winning, so the expected text depends on n.
            View dialog = WelfareTest.dialog(sale, n == 1 ? "看广告参与抽奖" : "看广告提高中奖几率");
            dialog.findViewById(R.id.btn_confirm).performClick();
            // The lambda needs an effectively final copy of the loop counter.
            int taken = n;
            // Past ten tickets, success means the limit toast. Otherwise it means the row's
            // counter shows exactly n tickets.
            TestSupport.waitUntil("ticket " + n, () -> taken > 10 ? "本场奖券已达上限".equals(ShadowToast.getTextOfLatestToast())
                    : text(row(sale, 0), R.id.tv_num_part_in).equals("本轮参与：" + taken));
        }
        // After the refused eleventh round the counter still shows 10 and the button now offers to
        // add tickets.
        assertEquals("本轮参与：10", text(row(sale, 0), R.id.tv_num_part_in));
        assertEquals("追加奖券", text(row(sale, 0), R.id.tv_btn));
    }

    @Test
    public void drawWithoutAdsSpendsTheDaysChancesThenRefuses() {
        // With ads off, draws spend SpMiaoSha's daily chances instead of showing an ad dialog.
        Constant.OPEN_AD = false;
        WelfareTest.main();
        TestSupport.waitUntil("tourist login", SpUser::checkLogin);
        // Starts the sale directly, skipping the header, once MainActivity has made the tourist
        // login.
        MiaoshaActivity sale = started(new Intent(RuntimeEnvironment.getApplication(), MiaoshaActivity.class));
        // The day starts with three chances, and each draw below uses one.
        assertEquals(3, SpMiaoSha.getTimes());
        for (int n = 1; n <= 3; n++) {
            draw(sale);
            int taken = n;
            TestSupport.waitUntil("ticket " + n, () -> text(row(sale, 0), R.id.tv_num_part_in).equals("本轮参与：" + taken));
        }
        assertEquals(0, SpMiaoSha.getTimes());
        // A fourth draw with no chances left is refused with a toast, and after a short wait the
        // counter still shows 3.
        draw(sale);
        assertEquals("抽奖机会用完了，明天再来哦", ShadowToast.getTextOfLatestToast());
        TestSupport.idleFor(500);
        assertEquals("本轮参与：3", text(row(sale, 0), R.id.tv_num_part_in));
    }
}
