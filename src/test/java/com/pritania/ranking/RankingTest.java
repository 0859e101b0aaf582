/*
 * Robolectric tests that drive the exchange-record, history and ranking screens against
 * StubServer, sending requests and waiting on views through TestSupport helpers. setUp starts the
 * server, sets up MainActivity with ads on, waits for the tourist login and switches to the mine
 * tab. It then posts directly to fund the user with 3000 points and create an exchange of product
 * 1, whose id the tests reuse. Tests end the ranking session by shifting server time by SESSION,
 * then reopen or resume a screen so it loads again. openRecords and openRanking point the field
 * host at the screen they bring up, so they must run before await looks there for that screen's
 * dialogs.
 */
package com.pritania.ranking;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.ExchangeHistoryActivity;
import com.pritania.activity.ExchangeRecordActivity;
import com.pritania.activity.MainActivity;
import com.pritania.activity.RankingActivity;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.RankingHelpDialog;
import com.pritania.dialog.RankingHelpResultDialog;
import com.pritania.dialog.RankingRemindDialog;
import com.pritania.dialog.RankingResultDialog;
import com.pritania.dialog.RankingRushResultDialog;
import com.pritania.fragment.MineFragment;
import com.pritania.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.pritania.TestSupport.await;
import static com.pritania.TestSupport.find;
import static com.pritania.TestSupport.follow;
import static com.pritania.TestSupport.item;
import static com.pritania.TestSupport.post;
import static com.pritania.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exchange records and their history, a ranking session, and friend help read from the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    /**
     * Length of one ranking session in milliseconds: 73 × 3,600,000 = 262,800,000. Shifting the
     * server clock by this much takes a session past its end, so results and rewards appear.
     */
    private static final long SESSION = 73 * 3_600_000L;

    /**
     * Kept as a controller rather than the activity so copy can pause and resume the main screen.
     */
    private ActivityController<MainActivity> mainC;
    /**
     * Activity whose fragments await searches for dialogs. openRecords, openRanking and the
     * history test reassign it to the screen they open.
     */
    private FragmentActivity host;
    /**
     * Id of the exchange made in setUp, read from the response body. It serves both as the ranking
     * id and as the help code put on the clipboard.
     */
    private int record;

    @Before
    public void setUp() {
        TestSupport.startServer();
        Constant.OPEN_AD = true;
        mainC = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitUntil("tourist login", SpUser::checkLogin);
        // Switching to the mine tab puts MineFragment's view on screen, where openRecords later
        // clicks the records entry.
        mainC.get().findViewById(R.id.btnMine).performClick();
        host = mainC.get();
        // Arrange: an exchange of product 1 that joins its ranking session.
        String token = SpToken.getToken();
        // Gives the logged-in user 3000 points so the exchange posted next can be made.
        post("app/takeIntegral", token, "score", "3000");
        // Creates the exchange of product id 1 for account 10001 and keeps the id found under
        // resultBody.
        record = body(post("app/new_exchange", token, "id", "1", "account", "10001")).get("id").getAsInt();
    }

    @Test
    public void exchangeRecordsListedAndFinishedRewardReceived() {
        // The list must hold exactly the one exchange from setUp, with its name and its first
        // status. Tapping the row starts RankingActivity with the record id under KEY_ID.
        ActivityController<ExchangeRecordActivity> c = openRecords();
        RecyclerView rv = c.get().findViewById(R.id.rv_exchange);
        TestSupport.waitUntil("record", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("星空旅人", text(item(rv, 0), R.id.tv_exchange_name));
        assertEquals("去垒楼", text(item(rv, 0), R.id.tv_exchange_status));
        item(rv, 0).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the ranking screen
        // is only checked and never built here.
        assertEquals(record, shadowOf(c.get()).getNextStartedActivity().getIntExtra(RankingActivity.KEY_ID, 0));

        // Moving past the session end and cycling pause/resume makes the list load again, so the
        // row's status changes to the finished text.
        StubServer.shiftTime(SESSION);
        c.pause().resume();
        TestSupport.waitUntil("finished", () -> "领取奖励".equals(text(item(rv, 0), R.id.tv_exchange_status)));
        item(rv, 0).performClick();
        // A finished row opens RankingResultDialog with final rank 13 and 3000 points. Confirming
        // it turns the row's status to the received text.
        View d = await(host, RankingResultDialog.class, null).getView();
        assertEquals("您的最终排名：第13名", text(d, R.id.tv_ranking_title));
        assertEquals("获得 3000 迷你点", text(d, R.id.tv_ranking_content));
        d.findViewById(R.id.tv_ranking_confirm).performClick();
        TestSupport.waitUntil("received", () -> "已领取".equals(text(item(rv, 0), R.id.tv_exchange_status)));
    }

    @Test
    public void historyListsOldRecordAndReceivesItsRewardOnce() {
        // Ends the session and receives the reward directly on the server, so the record is
        // already settled when the records screen opens. The test waits for the red point on the
        // title's right before opening history from there.
        StubServer.shiftTime(SESSION);
        post("user_exchange/receive", SpToken.getToken(), "id", String.valueOf(record));
        ExchangeRecordActivity records = openRecords().get();
        TestSupport.waitUntil("red point", () -> records.findViewById(R.id.tv_title_right_red_point).getVisibility() == View.VISIBLE);
        records.findViewById(R.id.tv_title_right).performClick();
        ExchangeHistoryActivity h = follow(records, ExchangeHistoryActivity.class);
        // The history screen's dialogs live in its own fragment manager, so host must move to it
        // before await is called.
        host = h;
        RecyclerView rv = h.findViewById(R.id.rv_exchange);
        TestSupport.waitUntil("old record", () -> rv.getAdapter().getItemCount() == 1);
        // The old record offers a payment of 300 points. Confirming it changes the status to the
        // text the "paid" wait expects.
        assertEquals("领取补偿", text(item(rv, 0), R.id.tv_exchange_status));
        item(rv, 0).performClick();
        View d = await(host, RankingResultDialog.class, null).getView();
        assertEquals("获得 300 迷你点", text(d, R.id.tv_ranking_content));
        d.findViewById(R.id.tv_ranking_confirm).performClick();
        TestSupport.waitUntil("paid", () -> "已发放".equals(text(item(rv, 0), R.id.tv_exchange_status)));
        // A second tap on the paid row opens RankingRemindDialog with its already-paid message
        // instead of paying again.
        item(rv, 0).performClick();
        assertEquals("本次补偿已发放", text(await(host, RankingRemindDialog.class, null).getView(), R.id.tv_ranking_content));
    }

    @Test
    public void rankingSessionFloorsSprintCardAndReward() {
        // Waits for a 10-row leaderboard and one sprint card (x1), then checks rank 13 and 10 of
        // 10 free tries left.
        RankingActivity r = openRanking();
        RecyclerView board = r.findViewById(R.id.rv_ranking);
        TestSupport.waitUntil("leaderboard", () -> board.getAdapter().getItemCount() == 10 && "x1".equals(text(r, R.id.tv_rush_num)));
        assertEquals("第13名", text(r, R.id.tv_my_ranking_num));
        assertEquals("本轮剩余次数：10/10", text(r, R.id.tv_ranking_take_count));
        TestSupport.idleFor(1000);
        r.findViewById(R.id.cl_rank_rush).performClick();
        // One rush tap adds one floor to my count and spends one of the ten free tries.
        TestSupport.waitUntil("a floor", () -> "1".equals(text(r, R.id.tv_my_ranking_count)));
        assertEquals("本轮剩余次数：9/10", text(r, R.id.tv_ranking_take_count));

        // Arrange: the rest of this period's free floors used; then a floor costs one activity point.
        for (int i = 0; i < 9; i++) {
            // Nine more jumps posted straight to the server use up the free tries: 1 by tap + 9
            // here = 10.
            post("user_exchange/jumpRanking", SpToken.getToken(), "id", String.valueOf(record));
        }
        // A fresh RankingActivity is opened so it loads the new counts. r stays open but is not
        // used again.
        RankingActivity r2 = openRanking();
        TestSupport.waitUntil("no free floors", () -> "兑换一次:1活跃度".equals(text(r2, R.id.tv_ranking_take_count)));
        TestSupport.idleFor(1000);
        r2.findViewById(R.id.cl_rank_rush).performClick();
        // With no activity points, the tap only shows a toast. After adding 2 points, the next tap
        // asks for confirmation in RankingRemindDialog.
        assertEquals("活跃度不足", ShadowToast.getTextOfLatestToast());
        ScoreManager.getInstance().addActive(2);
        TestSupport.idleFor(1000);
        r2.findViewById(R.id.cl_rank_rush).performClick();
        await(host, RankingRemindDialog.class, null).getView().findViewById(R.id.tv_ranking_confirm).performClick();
        // The bought floor takes the count from 10 to 11 and activity from 2 to 1.
        TestSupport.waitUntil("bought floor", () -> "11".equals(text(r2, R.id.tv_my_ranking_count)));
        assertEquals(1, ScoreManager.getInstance().getActive());

        // Using the sprint card adds a random number of floors. The digits of the result text must
        // lie in 20..50, the card count drops to x0, and my count becomes 11 plus that number,
        // e.g. 11 + 35 = 46.
        r2.findViewById(R.id.cl_my_rank_rush).performClick();
        await(host, RankingRemindDialog.class, null).getView().findViewById(R.id.tv_ranking_confirm).performClick();
        String gained = text(await(host, RankingRushResultDialog.class, null).getView(), R.id.tv_ranking_content);
        // Stripping every non-digit leaves just the number of floors gained.
        int floors = Integer.parseInt(gained.replaceAll("\\D", ""));
        assertTrue(gained, floors >= 20 && floors <= 50);
        TestSupport.waitUntil("card used", () -> "x0".equals(text(r2, R.id.tv_rush_num)));
        assertEquals(String.valueOf(11 + floors), text(r2, R.id.tv_my_ranking_count));

        // After the session ends, opening the ranking shows the result dialog. Only the title's
        // leading text is checked, not the rank number.
        StubServer.shiftTime(SESSION);
        openRanking();
        View d = await(host, RankingResultDialog.class, null).getView();
        assertTrue(text(d, R.id.tv_ranking_title).startsWith("您的最终排名：第"));
    }

    @Test
    public void friendHelpFromCopiedCodeIsCountedOnce() {
        // Logs a second user in through appLogin with an empty token, funds it with 5000 points
        // and creates its exchange of product 2. That exchange's id is the code the main user
        // helps with.
        JsonObject friend = body(post("app/appLogin", "", "wxId", "friend-1", "name", "阿花", "type", "1"));
        String token = friend.get("token").getAsString();
        post("app/takeIntegral", token, "score", "5000");
        int code = body(post("app/new_exchange", token, "id", "2", "account", "20002")).get("id").getAsInt();

        // The same code is copied twice. The first help is thanked and the second gets the
        // already-helped message; the server count afterwards is still 1.
        for (String want : new String[]{"谢谢您为我助力", "您已经为他助力过了哦~"}) {
            copy(code);
            View d = await(host, RankingHelpDialog.class, null).getView();
            assertEquals("阿花", text(d, R.id.tv_ranking_name));
            d.findViewById(R.id.tv_ranking_confirm).performClick();
            RankingHelpResultDialog result = await(host, RankingHelpResultDialog.class, null);
            assertEquals(want, text(result.getView(), R.id.tv_ranking_content));
            // dismissAllowingStateLoss closes the result without the saved-state check, before the
            // next round copies the code again.
            result.dismissAllowingStateLoss();
        }
        // getExchangeById returns the second user's exchange. Its jumpInfo.count must stay 1 after
        // the two attempts.
        JsonObject rank = body(post("user_exchange/getExchangeById", token, "id", String.valueOf(code)));
        assertEquals(1, rank.getAsJsonObject("jumpInfo").get("count").getAsInt());

        // Copying the main user's own record id is refused, and only a toast shows.
        copy(record);
        TestSupport.waitUntil("own code refused", () -> "不可以自己给自己助力哦".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers

    private void copy(int id) {
        // Puts share text with the id between ￥ marks on the clipboard. Pausing and resuming the
        // main screen is what brings up the help dialog in the test above.
        ClipboardManager cm = (ClipboardManager) mainC.get().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", "我马上就要免费获得好礼了\n你也可以拿到~￥" + id + "￥\n"));
        mainC.pause().resume();
    }

    /**
     * The click only queues an intent on the main screen's shadow, so the records activity is
     * built from that intent by hand and becomes host.
     */
    private ActivityController<ExchangeRecordActivity> openRecords() {
        TestSupport.idleFor(1000);
        MainActivity main = mainC.get();
        MineFragment mine = find(main, MineFragment.class);
        mine.getView().findViewById(R.id.tv_exchange_record).performClick();
        ActivityController<ExchangeRecordActivity> c = Robolectric.buildActivity(ExchangeRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        host = c.get();
        return c;
    }

    private RankingActivity openRanking() {
        // Starts the ranking screen from the main screen with the record id and product name.
        // follow yields the RankingActivity that is returned and made host.
        RankingActivity.start(mainC.get(), record, "星空旅人");
        RankingActivity r = follow(mainC.get(), RankingActivity.class);
        host = r;
        return r;
    }

    /**
     * The server replies used here keep their data under resultBody.
     */
    private static JsonObject body(JsonObject result) {
        return result.getAsJsonObject("resultBody");
    }
}
