/*
 * Drives the card-collecting screen in Robolectric against the stub backend, hosted either as a
 * MainActivity tab or as CardCollectActivity. Before each test the backend and preferences are
 * reset and ads are turned on. Most tests then open the tab, which waits for the automatic tourist
 * login, and call start to pick a gift package. Digging and charging show their dialogs only after
 * animations or reward videos, so the helpers advance the looper by fixed times and then wait for
 * the dialog that marks the step as done. Where the backend may pay either a card or points, a
 * test accepts both outcomes and checks the state that belongs to each.
 */
package com.pritania.cards;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.CardCollectActivity;
import com.pritania.activity.MainActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.config.Constant;
import com.pritania.dialog.BaoXiangDialog;
import com.pritania.dialog.CardCancelDialog;
import com.pritania.dialog.GetCardDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.TipDialog;
import com.pritania.fragment.CardCollectFragment;
import com.pritania.fragment.MineFragment;
import com.pritania.model.bean.UserCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pritania.TestSupport.await;
import static com.pritania.TestSupport.click;
import static com.pritania.TestSupport.find;
import static com.pritania.TestSupport.follow;
import static com.pritania.TestSupport.item;
import static com.pritania.TestSupport.text;

/** Card collecting: main tab 2 (CardCollectFragment) and the same screen as CardCollectActivity. */
@RunWith(RobolectricTestRunner.class)
public class CardCollectTest {

    /**
     * The MainActivity built by the latest openTab call.
     */
    private MainActivity main;
    /**
     * Root view of the CardCollectFragment inside main.
     */
    private View card;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // A static that outlives a test; it is set on every run because
        // withAdsOffDigAndChargeStopAtFiveADay turns it off.
        Constant.OPEN_AD = true;
    }

    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing here logs in; the tab is opened only after MainActivity itself has saved a user.
        TestSupport.waitUntil("tourist login", SpUser::checkLogin);
        main.findViewById(R.id.btnVideo).performClick();
        // Takes the newest CardCollectFragment after the tab switch.
        card = find(main, CardCollectFragment.class).getView();
    }

    /** Chooses the second gift package and starts: the starter gift is four levels of card 3. */
    private static void start(FragmentActivity host, View root) {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // Waits for the four package rows that the backend's list answer fills in.
        TestSupport.waitUntil("packages", () -> rv.getAdapter().getItemCount() == 4);
        // item lays the list out first, so the row at position 1 (the second package) exists to be
        // tapped.
        item(rv, 1).performClick();
        click(root, R.id.tv_select);
        // Passing null lets any GetCardDialog count; its title names the card given.
        assertEquals("恭喜获得3号碎片", text(await(host, GetCardDialog.class, null).getView(), R.id.tv_title));
        // Four pieces of card 3 put the total at 4.
        assertEquals("我的碎片(4)", text(root, R.id.tv_my_card));
    }

    @Test
    public void chooseGiftPackageAndStartCollecting() {
        openTab();
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_select).getVisibility());
        RecyclerView rv = card.findViewById(R.id.recyclerView);
        TestSupport.waitUntil("packages", () -> rv.getAdapter().getItemCount() == 4);
        click(card, R.id.tv_select);
        // Confirming before a package is chosen only shows a toast and starts nothing.
        assertEquals("请选择礼包", ShadowToast.getTextOfLatestToast());

        start(main, card);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_detail).getVisibility());
        assertEquals("集齐一套可兑换30元点券礼包", text(card, R.id.tv_tip));
        // tv_logo_3 shows card 3's pieces against the four needed, while card 1 has none.
        assertEquals("4/4", text(card, R.id.tv_logo_3));
        assertEquals("0/4", text(card, R.id.tv_logo_1));
        assertEquals("30元点券礼包", UserInfo.getCard().getProd().getName());
    }

    @Test
    public void digWithRewardVideoGivesCardOrScore() {
        openTab();
        start(main, card);
        // Kept so that the wait below can tell a new GetCardDialog from the starter's.
        GetCardDialog starter = find(main, GetCardDialog.class);
        dig(main, card);
        // Moves five seconds of looper time forward, so the delayed posts from the dig and the
        // reward video run.
        TestSupport.idleFor(5000);
        // A dig pays either one card (count 4 to 5) or points, which show as a TipDialog tagged
        // gold_tip; both outcomes pass.
        TestSupport.waitUntil("card or score", () -> UserInfo.getCard().getCount() == 5 || find(main, TipDialog.class) != null);
        if (UserInfo.getCard().getCount() == 5) {
            assertEquals("我的碎片(5)", text(card, R.id.tv_my_card));
            await(main, GetCardDialog.class, starter);
        } else {
            assertEquals("gold_tip", find(main, TipDialog.class).getTag());
            // When points are paid, the count stays at the starter's 4.
            assertEquals(4, UserInfo.getCard().getCount());
        }
    }

    @Test
    public void digStillGivesACardWhenNoCardIsLow() {
        openTab();
        start(main, card);
        // every card the draw weighs (all but 1, 3, 7 and 8) already has four pieces
        UserCard full = UserInfo.getCard();
        // Each of these list slots is set to four pieces, and the edited card is saved back.
        for (int i : new int[]{1, 3, 4, 5, 8}) {
            full.getCards().set(i, 4);
        }
        UserInfo.setCard(full);
        // A fresh MainActivity and fragment are built, so the screen starts from the edited card.
        openTab();
        // Each host has to earn exactly one more card: the tab raises the count to 25, then
        // CardCollectActivity, which reads the same saved card, raises it to 26.
        digUntilACard(main, card, 25);
        CardCollectActivity a = Robolectric.buildActivity(CardCollectActivity.class).setup().get();
        digUntilACard(a, a.getWindow().getDecorView(), 26);
    }

    @Test
    public void chargeUniversalCardProgressOrScore() {
        openTab();
        start(main, card);
        click(card, R.id.iv_charging);
        TestSupport.idleFor(5000);
        TipDialog tip = await(main, TipDialog.class, null);
        // Charging pays either universal-card progress (tag charging_tip, at least 15) or points
        // (tag gold_tip, with progress left at 0).
        if ("charging_tip".equals(tip.getTag())) {
            assertTrue(UserInfo.getCard().getProgress() >= 15);
            // The bar shows the saved float progress cut down to an int.
            assertEquals((int) UserInfo.getCard().getProgress(),
                    ((android.widget.ProgressBar) card.findViewById(R.id.progressBar)).getProgress());
        } else {
            assertEquals("gold_tip", tip.getTag());
            assertEquals(0, UserInfo.getCard().getProgress(), 0);
        }
    }

    @Test
    public void aTipRebuiltByTheSystemClosesRatherThanShowEmpty() {
        // A bare AppCompatActivity hosts the dialog alone, so none of the app's own screens take
        // part.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(new TipDialog("充电奖励", "充电成功，获得15.00%电量"), "charging_tip").commit();
        assertEquals("充电奖励", text(await(screen.get(), TipDialog.class, null), R.id.tv_title));
        // recreate rebuilds the activity as a configuration change would, and the fragment manager
        // brings the dialog back; after 100 ms no TipDialog may remain.
        screen.recreate();
        TestSupport.idleFor(100);
        assertNull(find(screen.get(), TipDialog.class));
    }

    @Test
    public void withAdsOffDigAndChargeStopAtFiveADay() {
        // Turned off before openTab, so the screen is built with ads already off.
        Constant.OPEN_AD = false;
        openTab();
        start(main, card);
        // The video task row is hidden while ads are off.
        assertEquals(View.GONE, card.findViewById(R.id.ll_video).getVisibility());
        // Five digs and five charges use up both daily allowances; what each one pays is not
        // checked.
        for (int i = 0; i < 5; i++) {
            dig(main, card);
            click(card, R.id.iv_charging);
        }
        // Snapshot taken after the fifth round: the refused sixth attempts must leave both values
        // unchanged.
        int cards = UserInfo.getCard().getCount();
        float progress = UserInfo.getCard().getProgress();
        dig(main, card);
        assertEquals("您今天已经挖矿很多次了，明天再来哦~", ShadowToast.getTextOfLatestToast());
        click(card, R.id.iv_charging);
        assertEquals("您今天已经充电很多次了，明天再来哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(cards, UserInfo.getCard().getCount());
        assertEquals(progress, UserInfo.getCard().getProgress(), 0);
    }

    @Test
    public void signShareAndVideoTasksEachClaimedOnceADay() {
        openTab();
        start(main, card);
        // 签到：先签到，再领8号碎片
        assertEquals("去完成", text(card, R.id.tv_goto_sign));
        // Opens the SignInDialog; confirming it signs the user in, and the task button changes
        // from 去完成 to 去领取.
        click(card, R.id.ll_sign);
        await(main, SignInDialog.class, null).getView().findViewById(R.id.rl_sign_in_confirm).performClick();
        TestSupport.waitUntil("signed", () -> "去领取".equals(text(card, R.id.tv_goto_sign)));
        claim(R.id.ll_sign, R.id.tv_goto_sign, "8号碎片");
        // 分享：分享一次，再领1号碎片
        click(card, R.id.ll_share);
        // A single share completes the task at once, and the title counts 1/1.
        TestSupport.waitUntil("shared", () -> "去领取".equals(text(card, R.id.tv_goto_share)));
        assertEquals("分享应用（1/1）", text(card, R.id.tv_title_share));
        claim(R.id.ll_share, R.id.tv_goto_share, "1号碎片");
        // 看视频：两次视频后领7号碎片
        for (int i = 1; i <= 2; i++) {
            click(card, R.id.ll_video);
            TestSupport.idleFor(5000);
            // Copied into an effectively final local so the lambda can use it.
            int n = i;
            TestSupport.waitUntil("video " + i, () -> text(card, R.id.tv_title_video).equals("看视频（" + n + "/2）"));
        }
        assertEquals("去领取", text(card, R.id.tv_goto_video));
        claim(R.id.ll_video, R.id.tv_goto_video, "7号碎片");
        // The starter's 4 plus the three claimed cards (8, 1 and 7) make 7.
        assertEquals("我的碎片(7)", text(card, R.id.tv_my_card));
    }

    private void claim(int task, int button, String cardName) {
        // Any earlier GetCardDialog is kept so that await returns only the one this claim shows.
        GetCardDialog before = find(main, GetCardDialog.class);
        click(card, task);
        assertEquals("恭喜获得" + cardName, text(await(main, GetCardDialog.class, before).getView(), R.id.tv_title));
        // A claimed task's button reads 已领取; a second tap on the row only shows a toast.
        assertEquals("已领取", text(card, button));
        click(card, task);
        assertEquals("已领取，明天再来", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giveUpTheCollection() {
        openTab();
        start(main, card);
        click(card, R.id.tv_finish);
        // Confirming the CardCancelDialog removes the saved card, and the screen goes back to
        // package selection.
        await(main, CardCancelDialog.class, null).getView().findViewById(R.id.tv_confirm).performClick();
        TestSupport.idleFor(100);
        assertNull(UserInfo.getCard());
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_select).getVisibility());
        // The pieces counter is hidden while no collection is running.
        assertEquals(View.GONE, card.findViewById(R.id.tv_my_card).getVisibility());
    }

    @Test
    public void activityFromMineBannerRunsTheSameJob() {
        openTab();
        main.findViewById(R.id.btnMine).performClick();
        // The banner view's first child is taken as its ViewPager.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) find(main, MineFragment.class).getView()
                .findViewById(R.id.banner)).getChildAt(0);
        // the first banner image's page (the banner turns its pages by itself)
        ((View) banner.getAdapter().instantiateItem(banner, 0)).performClick();
        // follow checks that the intent targets CardCollectActivity and then builds it.
        CardCollectActivity a = follow(main, CardCollectActivity.class);
        assertEquals("集卡领福利", text(a.getWindow().getDecorView(), R.id.tv_title_name));
        // The same start helper works here because it needs only a host activity and a root view.
        start(a, a.getWindow().getDecorView());
        assertEquals("集齐一套可兑换30元点券礼包", text(a.getWindow().getDecorView(), R.id.tv_tip));
    }

    // ---- helpers

    /** Half the videos pay points instead of a card: digs until one pays the card that makes the count. */
    private static void digUntilACard(FragmentActivity host, View root, int count) {
        // At most 30 digs; the loop stops as soon as the count is reached.
        for (int i = 0; i < 30 && UserInfo.getCard().getCount() < count; i++) {
            // The TipDialog showing now, so that a newer one, meaning points were paid, ends the
            // wait.
            TipDialog score = find(host, TipDialog.class);
            dig(host, root);
            TestSupport.idleFor(5000);
            // The wait ends when the target count arrives or a different TipDialog appears.
            TestSupport.waitUntil("card or score", () -> UserInfo.getCard().getCount() == count || find(host, TipDialog.class) != score);
        }
        // Fails if 30 digs never reached the count.
        assertEquals("我的碎片(" + count + ")", text(root, R.id.tv_my_card));
    }

    /** Taps the pickaxe; the box opens after the swing animation. */
    private static void dig(FragmentActivity host, View root) {
        // Any existing box dialog is kept so that await waits for the one this dig opens.
        BaoXiangDialog before = find(host, BaoXiangDialog.class);
        click(root, R.id.img_btn);
        // Three seconds of looper time let the swing animation finish and the box dialog appear.
        TestSupport.idleFor(3000);
        await(host, BaoXiangDialog.class, before).getView().findViewById(R.id.tv_open).performClick();
        // Lets the work posted by opening the box run before the caller checks the results.
        TestSupport.idleFor(100);
    }
}
