/*
 * open sets the ad flag, builds MainActivity, waits for the tourist login it performs on its own,
 * taps a bottom-bar button and keeps that fragment's root view in tab, which later clicks and text
 * checks search. Ball, score and active totals are read from the BallManager and ScoreManager
 * singletons. The friend's actions go straight to the server through post, using tokens from the
 * login helper, and the app screens must then reflect their effects. Cross-screen steps use follow
 * and the Robolectric shadow of the starting activity.
 */
package com.pritania.free;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.BindPhoneActivity;
import com.pritania.activity.ChopAKnifeForSelfActivity;
import com.pritania.activity.FreeTakeActivity;
import com.pritania.activity.InviteFriendActivity;
import com.pritania.activity.MainActivity;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.common.BallManager;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.fragment.ActiveFragment;
import com.pritania.fragment.FreeFragment;
import com.pritania.fragment.KnifeListFragment;
import com.pritania.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.pritania.TestSupport.click;
import static com.pritania.TestSupport.find;
import static com.pritania.TestSupport.follow;
import static com.pritania.TestSupport.item;
import static com.pritania.TestSupport.post;
import static com.pritania.TestSupport.text;
import static com.pritania.TestSupport.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main tab 3 (FreeFragment with ads on, ActiveFragment with ads off), invite friends and free take with its
 * bargain list; a second user (the friend) talks to the stub server directly.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeTest {

    /**
     * Kept so a test can pause and resume MainActivity, which makes the tab refresh its shown
     * state.
     */
    private ActivityController<MainActivity> mainC;
    private MainActivity main;
    /**
     * Root view of the fragment chosen in the last call to open.
     */
    private View tab;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private void open(boolean ads, int button, Class<? extends Fragment> c) {
        // Set before the activity is built; with it on, the welfare button shows FreeFragment, and
        // with it off, ActiveFragment.
        Constant.OPEN_AD = ads;
        mainC = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainC.get();
        // MainActivity logs a tourist in by itself, so no login screen is driven here.
        TestSupport.waitUntil("tourist login", SpUser::checkLogin);
        main.findViewById(button).performClick();
        tab = find(main, c).getView();
    }

    /**
     * Clicks the ball's button, idles for 5000 ms and waits until BallManager reports status 1 for
     * that ball. In the tests, 1 means filled and 2 means collected.
     */
    private void fill(int ball, int id) {
        click(tab, id);
        TestSupport.idleFor(5000);
        TestSupport.waitUntil("ball " + ball + " ready", () -> BallManager.getInstance().getBallStatus(ball) == 1);
    }

    @Test
    public void videoBallFilledThenCollectedForActivity() {
        open(true, R.id.btnWelfare, FreeFragment.class);
        fill(1, R.id.ll_watch_video1);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_click_receive).getVisibility());
        // A second click on a filled ball collects it. The ball is set to 2 and hidden, and the
        // active total goes from 0 to 1.
        click(tab, R.id.ll_watch_video1);
        TestSupport.idleFor(2000);
        assertEquals(2, BallManager.getInstance().getBallStatus(1));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_watch_video1).getVisibility());
        assertEquals("1", text(tab, R.id.tv_active));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_click_receive).getVisibility());
    }

    @Test
    public void collectAllReadyBalls() {
        open(true, R.id.btnWelfare, FreeFragment.class);
        int[] ids = {R.id.ll_watch_video1, R.id.ll_watch_video2, R.id.ll_watch_video3, R.id.ll_watch_video4, R.id.ll_watch_video5};
        for (int i = 0; i < ids.length; i++) {
            fill(i + 1, ids[i]);
        }
        click(tab, R.id.tv_click_receive);
        TestSupport.idleFor(2000);
        // With all five balls filled, one tap collects them all, giving an active total of 1 + 2 +
        // 3 + 4 + 2 = 12.
        assertEquals(1 + 2 + 3 + 4 + 2, ScoreManager.getInstance().getActive());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_current_active).getVisibility());
    }

    @Test
    public void exchangeActivityForPointsRefusedWhenShort() {
        open(true, R.id.btnWelfare, FreeFragment.class);
        click(tab, R.id.tv_exchange);
        // The active total starts at 0, below the 10 needed, so a refusal tip appears instead of a
        // confirmation.
        TestSupport.waitUntil("refusal", () -> "活跃度达到10后才可兑换成迷你点".equals(tip(main)));
        find(main, SimpleTipDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(0.0, ScoreManager.getInstance().getScore(), 0);

        // Sets the active total to 12, enough for one exchange.
        ScoreManager.getInstance().saveActive(12);
        click(tab, R.id.tv_exchange);
        TestSupport.waitUntil("confirm", () -> "确定使用10活跃度兑换1000迷你点吗".equals(tip(main)));
        find(main, SimpleTipDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        // The exchange costs 10 of the 12, leaving 2 and adding 1000 points.
        TestSupport.waitUntil("exchanged", () -> ScoreManager.getInstance().getActive() == 2);
        assertEquals(1000.0, ScoreManager.getInstance().getScore(), 0);
        assertEquals("2", text(tab, R.id.tv_active));
        TestSupport.waitUntil("loop dialog", () -> find(main, ScoreChangeTipDialog.class) != null);
    }

    @Test
    public void activeTabShareRewardsAtMostFiveADay() {
        open(false, R.id.btnWelfare, ActiveFragment.class);
        for (int i = 1; i <= 5; i++) {
            // Each reward opens a new dialog instance. Comparing references against the one seen
            // before the click tells a new reward from the previous dialog still open.
            SimpleTipDialog before = find(main, SimpleTipDialog.class);
            click(tab, R.id.rl_share_app);
            TestSupport.waitUntil("reward " + i, () -> find(main, SimpleTipDialog.class) != before);
            assertTrue(tip(main).startsWith("分享成功 获得迷你点"));
        }
        double score = ScoreManager.getInstance().getScore();
        // Five rewards leave a balance of at least 5 points. That balance is kept to prove the
        // sixth share adds nothing.
        assertTrue(score >= 5);
        click(tab, R.id.rl_share_app);
        TestSupport.idleFor(100);
        assertEquals("今日分享已达上限~", ShadowToast.getTextOfLatestToast());
        assertEquals(score, ScoreManager.getInstance().getScore(), 0);
    }

    @Test
    public void activeTabBindPhoneRewardsFiveHundredAndRefusesMalformed() {
        open(false, R.id.btnWelfare, ActiveFragment.class);
        click(tab, R.id.rl_bind_phone);
        // The bind screen is started for a result. Its request Intent is taken from the shadow and
        // reused to build the screen and, later, to deliver the result.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, request).setup().get();
        EditText phone = bind.findViewById(R.id.et_phone);
        // Ten digits are refused with a toast before any request is made.
        phone.setText("1380013800");
        bind.findViewById(R.id.btn_bind).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        TestSupport.idleFor(1000);
        bind.findViewById(R.id.btn_bind).performClick();
        TestSupport.waitUntil("bound", bind::isFinishing);
        // A successful bind finishes with result code 33, the code handed back to MainActivity
        // below.
        assertEquals(33, shadowOf(bind).getResultCode());

        // Both activities were built separately, so the result is fed to MainActivity by hand
        // through its shadow.
        shadowOf(main).receiveResult(request, 33, null);
        TestSupport.waitUntil("500 points", () -> ScoreManager.getInstance().getScore() == 500);
        TestSupport.waitUntil("reward tip", () -> tip(main) != null && tip(main).startsWith("获得迷你币500"));
        // The bound status text only shows after the fragment has gone through a pause and resume.
        mainC.pause().resume();
        assertEquals("已绑定", text(tab, R.id.tv_bind_phone_status));
        // Once bound, a second tap on the row only shows a toast.
        click(tab, R.id.rl_bind_phone);
        assertEquals("您已绑定手机", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteFriends() {
        open(true, R.id.btnMine, MineFragment.class);
        // The friend logs in straight against the server, and the test user's share code is read
        // using the app's own token.
        String friend = login("friend"), mine = shareCode(SpToken.getToken());
        // The friend helps the test user before the invite screen opens, so the screen should
        // already count one invited friend.
        assertEquals(1, post("app/help", friend, "shareCode", mine).get("resultCode").getAsInt());
        click(tab, R.id.tv_invite_friend);
        InviteFriendActivity a = follow(main, InviteFriendActivity.class);
        View v = a.getWindow().getDecorView();
        TestSupport.waitUntil("my code", () -> mine.equals(text(v, R.id.tv_invite_code)));
        assertEquals("已邀请1位好友", text(v, R.id.tv_invite_count));

        EditText code = a.findViewById(R.id.et_code);
        code.setText(mine);
        a.findViewById(R.id.tv_help).performClick();
        // The user's own code is refused.
        TestSupport.waitUntil("own refused", () -> "不可以自己给自己助力哦".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(shareCode(friend));
        a.findViewById(R.id.tv_help).performClick();
        TestSupport.waitUntil("helped", () -> "助力成功".equals(ShadowToast.getTextOfLatestToast()));
        // The friend's help count on the server shows the user's help was recorded.
        assertEquals(1, post("app/getShareCode", friend).getAsJsonObject("resultBody").get("helpCount").getAsInt());
    }

    @Test
    public void freeTakeBargainListOwnBargainAndFriendsCut() {
        open(true, R.id.btnWelfare, FreeFragment.class);
        click(tab, R.id.iv_da_ka);
        FreeTakeActivity take = follow(main, FreeTakeActivity.class);
        View list = find(take, KnifeListFragment.class).getView();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The free-take list must hold three bargains before one is opened.
        TestSupport.waitUntil("bargains", () -> rv.getAdapter().getItemCount() == 3);

        View chop = openOwnBargain(take, rv);
        assertEquals("星空旅人皮肤", text(chop, R.id.tv_name));
        // Nothing has been cut yet: 0 cut, 3000 still needed.
        assertEquals("已砍0迷你点，还差3000迷你点", text(chop, R.id.tv_progress));
        chop.findViewById(R.id.tv_invite).performClick();
        ClipboardManager cm = (ClipboardManager) take.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping invite copies the share code to the clipboard, which is read back here for the
        // friends to use.
        String code = cm.getPrimaryClip().getItemAt(0).getText().toString();

        // Each help from a different friend cuts 1000, so one friend gives 1000 cut and 2000 left.
        post("app/help", login("friend1"), "shareCode", code);
        // The bargain screen is opened again to read the updated progress.
        chop = openOwnBargain(take, rv);
        assertEquals("已有1位好友帮你砍价", text(chop, R.id.tv_help_count));
        assertEquals("已砍1000迷你点，还差2000迷你点", text(chop, R.id.tv_progress));
        // 三位好友砍完即成功，不再邀请
        post("app/help", login("friend2"), "shareCode", code);
        post("app/help", login("friend3"), "shareCode", code);
        chop = openOwnBargain(take, rv);
        assertEquals("砍价成功，奖品将于7个工作日内发放", text(chop, R.id.tv_progress));
        // After success the invite button is disabled.
        assertFalse(chop.findViewById(R.id.tv_invite).isEnabled());
    }

    /** Taps "免费拿" on the first bargain; the list's own app/getShareCode call opens the bargain screen. */
    private static View openOwnBargain(FreeTakeActivity take, RecyclerView rv) {
        item(rv, 0).findViewById(R.id.tv_take).performClick();
        // peekNextStartedActivity leaves the Intent in place so follow can still take it.
        TestSupport.waitUntil("bargain opened", () -> shadowOf(take).peekNextStartedActivity() != null);
        return follow(take, ChopAKnifeForSelfActivity.class).getWindow().getDecorView();
    }

    // ---- helpers

    private static String login(String device) {
        // Logs in with a device string as wxId and no token, then returns the new token. Tests
        // pass a different string for each friend.
        return post("app/appLogin", null, "wxId", device).getAsJsonObject("resultBody").get("token").getAsString();
    }

    /**
     * Reads the share code of the user that owns the given token.
     */
    private static String shareCode(String token) {
        return post("app/getShareCode", token).getAsJsonObject("resultBody").get("shareCode").getAsString();
    }
}
