/*
 * Robolectric tests of the Mine tab inside MainActivity and the screens it opens. They cover the
 * score and activity reward loops, exchange codes, feedback, the bag with fragment taking and
 * composing, and the game nickname maker. setUp builds MainActivity, waits for its own tourist
 * login and switches to the tab. mine holds the tab's view for reading labels, and host is the
 * activity whose fragment manager confirm and await search for dialogs. The bag test repoints host
 * at MyBagActivity, whose dialogs open there. Ads are on in every test, so reward clicks take the
 * video path.
 */
package com.pritania.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.FeedbackActivity;
import com.pritania.activity.FragmentExchangeInfoActivity;
import com.pritania.activity.GameNicknameActivity;
import com.pritania.activity.MainActivity;
import com.pritania.activity.MyBagActivity;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.ComposeDialog;
import com.pritania.dialog.ComposeFailDialog;
import com.pritania.dialog.GetFragmentResultDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.ScoreExchangeDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.fragment.CompoundedFragment;
import com.pritania.fragment.FragmentFragment;
import com.pritania.fragment.MineFragment;
import com.pritania.stubserver.StubServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static com.pritania.TestSupport.await;
import static com.pritania.TestSupport.click;
import static com.pritania.TestSupport.find;
import static com.pritania.TestSupport.follow;
import static com.pritania.TestSupport.item;
import static com.pritania.TestSupport.post;
import static com.pritania.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab (main tab 4): profile and score, exchange codes, feedback, my bag and composing, game nickname. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private MainActivity main;
    /**
     * Activity searched for dialogs; it starts as main and is repointed when dialogs open in
     * another activity.
     */
    private FragmentActivity host;
    private View mine;

    @Before
    public void setUp() {
        TestSupport.startServer();
        Constant.OPEN_AD = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity logs in by itself, and nothing below works until SpUser reports a login.
        TestSupport.waitUntil("tourist login", SpUser::checkLogin);
        main.findViewById(R.id.btnMine).performClick();
        mine = find(main, MineFragment.class).getView();
        host = main;
    }

    @Test
    public void profileAndScoreAndActivityLoops() {
        TestSupport.waitUntil("name", () -> text(mine, R.id.tv_name).equals(SpUser.getUserInfo().getName()));
        // A new tourist starts with a score of 0.
        assertEquals(0, Double.parseDouble(text(mine, R.id.tv_score)), 0);

        // nine videos watched today: the tip names the next one, and that one pays the "超暴击" (10 times 10-50)
        for (int i = 0; i < 9; i++) {
            ScoreManager.getInstance().addTimes(main);
        }
        click(mine, R.id.tv_get_score);
        assertEquals("再观看1次将获得“超暴击”迷你点", text(await(host, SimpleTipDialog.class, null).getView(), R.id.tv_content_1));
        confirm(SimpleTipDialog.class, R.id.btn_confirm);
        ScoreChangeTipDialog doubleKill = await(host, ScoreChangeTipDialog.class, null);
        View twice = doubleKill.getView();
        double first = ScoreManager.getInstance().getScore();
        // The tenth video pays 10 × (10 to 50), so 100 to 500 on a zero start, and the day's count
        // reaches 10.
        assertTrue("paid " + first, first >= 100 && first <= 500);
        assertEquals(10, ScoreManager.getInstance().getTimes(main));
        // The tab formats its label with getScoreStr, the same string compared here.
        assertEquals(ScoreManager.getInstance().getScoreStr(), text(mine, R.id.tv_score));
        // The dialog's confirm doubles the payout through another video. await is given the dialog
        // already handled, so it waits for the one that follows.
        twice.findViewById(R.id.tv_score_confirm).performClick();
        TestSupport.waitUntil("doubled", () -> ScoreManager.getInstance().getScore() > first);
        ScoreChangeTipDialog loop = await(host, ScoreChangeTipDialog.class, doubleKill);
        loop.getView().findViewById(R.id.tv_score_confirm).performClick();
        // A score above three times the first payout shows the loop paid again after the doubling.
        TestSupport.waitUntil("loop goes on", () -> ScoreManager.getInstance().getScore() > first * 3);

        // the score loop's next dialog comes with the server's answer: wait for it, so it is not taken for the active loop
        ScoreChangeTipDialog scoreLoop = await(host, ScoreChangeTipDialog.class, loop);
        // The activity loop mirrors the score loop: a tip, its confirm, +1, and then a loop dialog
        // that gives +1 more.
        click(mine, R.id.tv_get_active);
        confirm(SimpleTipDialog.class, R.id.btn_confirm);
        TestSupport.waitUntil("active +1", () -> "1".equals(text(mine, R.id.tv_active)));
        // Comparing with the score loop's dialog makes sure the activity loop's own dialog is the
        // one confirmed.
        TestSupport.waitUntil("active loop", () -> find(host, ScoreChangeTipDialog.class) != scoreLoop);
        confirm(ScoreChangeTipDialog.class, R.id.tv_score_confirm);
        TestSupport.waitUntil("active +2", () -> "2".equals(text(mine, R.id.tv_active)));
    }

    @Test
    public void exchangeCodesWrongRefusedFreeRevealed() {
        // An empty code is refused on the spot with a toast.
        click(mine, R.id.tv_exchange_code);
        View d = await(host, ScoreExchangeDialog.class, null).getView();
        EditText code = d.findViewById(R.id.et_exchange_score_code);
        d.findViewById(R.id.btn_exchange_confirm).performClick();
        assertEquals("请输入兑换码~", ShadowToast.getTextOfLatestToast());

        code.setText("NOPE1");
        TestSupport.idleFor(1000);
        d.findViewById(R.id.btn_exchange_confirm).performClick();
        // The unknown code is refused by the server; waitUntil covers the round trip.
        TestSupport.waitUntil("refusal", () -> "兑换码不存在，请检查后重新输入".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView cards = d.findViewById(R.id.rv_exchange_free_code_get);
        // Tapping a free card asks for confirmation and then reveals its code on the card. Tapping
        // the card again copies that code into the input.
        item(cards, 0).performClick();
        confirm(SimpleTipDialog.class, R.id.btn_confirm);
        TestSupport.waitUntil("revealed", () -> "FREE100".equals(text(item(cards, 0), R.id.tv_code)));
        item(cards, 0).performClick();
        assertEquals("FREE100", code.getText().toString());

        TestSupport.idleFor(1000);
        d.findViewById(R.id.btn_exchange_confirm).performClick();
        // Redeeming FREE100 adds 100 to the zero score and opens a ScoreChangeTipDialog.
        TestSupport.waitUntil("score 100", () -> "100".equals(text(mine, R.id.tv_score)));
        assertTrue(await(host, ScoreChangeTipDialog.class, null).isAdded());
    }

    @Test
    public void feedbackEmptyRefusedThenSent() {
        click(mine, R.id.tv_feedback);
        FeedbackActivity fb = follow(main, FeedbackActivity.class);
        // Empty content is refused; once content and phone are filled in, sending finishes the
        // screen.
        fb.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        fill(fb, R.id.et_content, "希望多一些皮肤");
        fill(fb, R.id.et_phone, "12345678");
        TestSupport.idleFor(1000);
        fb.findViewById(R.id.tv_ok).performClick();
        TestSupport.waitUntil("sent", fb::isFinishing);
        assertEquals("反馈成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myBagTakeFragmentComposeAndListComposed() {
        // Arrange: a fragment a day until three kinds are held and one kind is complete.
        int full = -1;
        // Each pass moves the server clock one day, takes that day's fragment and lists the kinds
        // held. Once three or more kinds are held, full records a kind whose count has reached its
        // amount, and the loop stops. 80 days bounds the search.
        for (int day = 0; day < 80 && full < 0; day++) {
            StubServer.shiftTime(24 * 3_600_000L);
            post("app/takeFragment", SpToken.getToken());
            JsonArray list = post("app/getFragmentList", SpToken.getToken()).getAsJsonObject("resultBody").getAsJsonArray("list");
            for (int i = 0; i < list.size() && list.size() >= 3; i++) {
                JsonObject f = list.get(i).getAsJsonObject();
                if (f.get("count").getAsInt() >= f.get("amount").getAsInt()) {
                    full = i;
                }
            }
        }
        // One more day, so the bag's take button below finds a fresh daily fragment.
        StubServer.shiftTime(24 * 3_600_000L);

        click(mine, R.id.tv_my_bag);
        // The controller is kept so the bag can be paused and resumed around the exchange screen.
        ActivityController<MyBagActivity> bagC = Robolectric.buildActivity(MyBagActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MyBagActivity bag = bagC.get();
        // Dialogs from here on open in the bag.
        host = bag;
        View frags = find(bag, FragmentFragment.class).getView();
        RecyclerView rv = frags.findViewById(R.id.rv_my_bag);
        // At least the three kinds gathered above must be listed.
        TestSupport.waitUntil("fragments listed", () -> rv.getAdapter().getItemCount() >= 3);

        // The first take shows its result dialog; a second take on the same day is refused.
        bag.findViewById(R.id.iv_bag_fragment_get_fragment).performClick();
        await(host, GetFragmentResultDialog.class, null);
        bag.findViewById(R.id.iv_bag_fragment_get_fragment).performClick();
        TestSupport.waitUntil("one a day", () -> "今天已经领取过碎片了，明天再来吧~".equals(ShadowToast.getTextOfLatestToast()));

        // Composing with no kind picked is refused. Picking the full kind and confirming
        // ComposeDialog starts FragmentExchangeInfoActivity for a result.
        frags.findViewById(R.id.tv_fragment_compose).performClick();
        assertEquals("请选择合成的碎片类型", ShadowToast.getTextOfLatestToast());
        item(rv, full).performClick();
        TestSupport.idleFor(1000);
        frags.findViewById(R.id.tv_fragment_compose).performClick();
        confirm(ComposeDialog.class, R.id.tv_compose_confirm);
        TestSupport.waitUntil("exchange info opened", () -> shadowOf(bag).peekNextStartedActivityForResult() != null);
        Intent info = shadowOf(bag).getNextStartedActivityForResult().intent;
        assertEquals(FragmentExchangeInfoActivity.class.getName(), info.getComponent().getClassName());

        // The bag is paused while the exchange screen is in front and resumed once it finishes.
        bagC.pause();
        FragmentExchangeInfoActivity fx = Robolectric.buildActivity(FragmentExchangeInfoActivity.class, info).setup().get();
        fill(fx, R.id.et_exchange_account, "123456789");
        fx.findViewById(R.id.tv_exchange_fragment_confirm).performClick();
        TestSupport.waitUntil("composed", fx::isFinishing);
        assertEquals("合成成功", ShadowToast.getTextOfLatestToast());
        bagC.resume();
        // On resume the bag shows its second page, where the composed entry lists the account
        // entered.
        assertEquals(1, ((ViewPager) bag.findViewById(R.id.vpPic)).getCurrentItem());
        RecyclerView composed = find(bag, CompoundedFragment.class).getView().findViewById(R.id.rv_compounded);
        // The holder's account view can be missing until it is bound, so it is null-checked before
        // its text is read.
        TestSupport.waitUntil("composed listed", () -> item(composed, 0).findViewById(R.id.tv_compounded_account) != null
                && "账号：123456789".equals(text(item(composed, 0), R.id.tv_compounded_account)));

        // Composing the same kind again is short now: refused, and the bag shows the failure dialog.
        FragmentExchangeInfoActivity again = Robolectric.buildActivity(FragmentExchangeInfoActivity.class, info).setup().get();
        fill(again, R.id.et_exchange_account, "123456789");
        again.findViewById(R.id.tv_exchange_fragment_confirm).performClick();
        // The refusal finishes the screen with result code 1000. Handing that code to the bag
        // makes it show ComposeFailDialog.
        TestSupport.waitUntil("refused", again::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("碎片不足"));
        assertEquals(1000, shadowOf(again).getResultCode());
        shadowOf(bag).receiveResult(info, 1000, null);
        await(host, ComposeFailDialog.class, null);
    }

    @Test
    public void bagOpensWhenThePackHasNoEntryForThisApp() {
        // OkHttpUtils holds one shared client. The replacement answers any path ending in
        // pack.json with 200 and the body {} without a network call, and passes other requests on;
        // finally restores the original client.
        OkHttpClient app = OkHttpUtils.getInstance().getOkHttpClient();
        // the pack.json of another build: no entry for this app's platform id
        OkHttpUtils.initClient(app.newBuilder().addInterceptor(chain -> !chain.request().url().encodedPath().endsWith("pack.json")
                ? chain.proceed(chain.request()) : new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build()).build());
        try {
            MyBagActivity bag = Robolectric.buildActivity(MyBagActivity.class).setup().get();
            // newBuilder shares the original's dispatcher, so its counts include the replacement's
            // calls. Zero running and zero queued means the pack.json request has been answered.
            Dispatcher d = app.dispatcher();
            TestSupport.waitUntil("pack.json answered", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            TestSupport.idleFor(100);
            // A pack with no entry for this app leaves the bag open and stores no fragment name.
            assertFalse(bag.isFinishing());
            assertEquals("", SpFragment.getName());
        } finally {
            OkHttpUtils.initClient(app);
        }
    }

    @Test
    public void gameNicknameMadeAndCopied() {
        click(mine, R.id.tv_wing_nickname);
        GameNicknameActivity g = follow(main, GameNicknameActivity.class);
        // Creating without a name is refused; with one, the list offers several nicknames built
        // around it.
        g.findViewById(R.id.tv_nickname_create).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        fill(g, R.id.et_nickname, "小明");
        g.findViewById(R.id.tv_nickname_create).performClick();
        ListView lv = g.findViewById(R.id.lv_nickname);
        assertTrue(lv.getAdapter().getCount() > 1);
        String first = (String) lv.getAdapter().getItem(0);
        assertTrue(first.contains("小明"));
        // Clicking an entry copies it to the system clipboard.
        lv.performItemClick(null, 0, 0);
        ClipboardManager cm = (ClipboardManager) g.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- helpers

    private static void fill(FragmentActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Waits in the current host for a fragment of class c, then presses the given button in its
     * view.
     */
    private void confirm(Class<? extends Fragment> c, int button) {
        await(host, c, null).getView().findViewById(button).performClick();
    }

}
