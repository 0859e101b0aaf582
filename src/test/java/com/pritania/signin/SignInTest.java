/*
 * Robolectric tests of daily sign-in against StubServer: the board dialog and its tap progress,
 * the reward dialog, make-up signing, giving up, and the seventh day's skin choice. setUp starts
 * the server with ads off, grants fine location, logs in as tourist and sets up a bare
 * AppCompatActivity to host the dialogs. signPastDays builds history by signing through
 * SignInModel and moving the server clock one day after each sign. SignHelper.querySignData then
 * opens the board for the current server day. The local helpers find the newest fragment that has
 * a view, wait for one that differs from an earlier instance, and read the reward list from
 * SignInResultAdapter.
 */
package com.pritania.signin;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.MainActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.adapter.SignInResultAdapter;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.config.Constant;
import com.pritania.dialog.ChoiceSkinDialog;
import com.pritania.dialog.ExchangeSuccessDialog;
import com.pritania.dialog.GiveUpSupSignInDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.SignInResultDialog;
import com.pritania.entity.SignResultBean;
import com.pritania.fragment.MineFragment;
import com.pritania.model.SignInModel;
import com.pritania.plugs.SignResultCallBack;
import com.pritania.stubserver.StubServer;
import com.pritania.util.SignHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.pritania.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Activity the dialogs are shown on, except in tests that set up their own screen.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        TestSupport.startServer();
        Constant.OPEN_AD = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestSupport.touristLogin();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Signs the given number of past days on the server (one a day), leaving the server on the day after. */
    private void signPastDays(int days) {
        for (int i = 0; i < days; i++) {
            // A one-element array lets the anonymous callback set the flag the wait reads. onError
            // leaves it false, so a failed sign never ends the wait.
            boolean[] done = {false};
            SignInModel.getInstance().sign(host, new SignResultCallBack() {
                @Override
                public void onCallBack(SignResultBean bean) {
                    done[0] = true;
                }

                @Override
                public void onError() {
                }
            });
            TestSupport.waitUntil("sign", () -> done[0]);
            // The shift comes after each sign, so with days = 4 the server ends on day five with
            // four days signed.
            StubServer.shiftTime(DAY);
        }
    }

    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> c) {
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        // Scans from the end of the list, so the most recently added match wins. Fragments without
        // a view are skipped; null means no shown match.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (c.isInstance(all.get(i)) && all.get(i).getView() != null) return c.cast(all.get(i));
        }
        return null;
    }

    private static <T extends Fragment> T await(FragmentActivity a, Class<T> c, Fragment not) {
        // Passing the earlier instance as not waits until a new dialog of that type replaces it,
        // e.g. the board reopened after a reward. shown is called again on return and gives the
        // newest match.
        TestSupport.waitUntil(c.getSimpleName(), () -> shown(a, c) != null && shown(a, c) != not);
        return shown(a, c);
    }

    private static int visibility(Fragment f, int id) {
        return f.getView().findViewById(id).getVisibility();
    }

    private static void tap(Fragment f, int id) {
        // Every tap first idles one second, spacing each click from the one before.
        TestSupport.idleFor(1000);
        f.getView().findViewById(id).performClick();
    }

    private static List<String> rewards(SignInResultDialog d) {
        RecyclerView rv = d.getView().findViewById(R.id.rv_sign_in_detail);
        List<String> out = new ArrayList<>();
        // Each reward becomes name + "x" + amount, the form the tests look for, such as a name
        // followed by x288.
        for (SignResultBean.FragmentsBean b : ((SignInResultAdapter) rv.getAdapter()).getData()) {
            out.add(b.getName() + "x" + b.getAmount());
        }
        return out;
    }

    @Test
    public void signTodayFromMainStartWithRewardVideo() {
        // With ads on, MainActivity brings up the board by itself. The sign gives two rewards, one
        // of them 288 points, and the main score view shows 288.
        Constant.OPEN_AD = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignInDialog board = await(main, SignInDialog.class, null);
        assertEquals("立即签到", text(board, R.id.tv_sign_in_confirm));
        tap(board, R.id.rl_sign_in_confirm);
        SignInResultDialog result = await(main, SignInResultDialog.class, null);
        assertTrue(rewards(result).contains("迷你点x288"));
        assertEquals(2, rewards(result).size());
        assertEquals("288", BaseApplication.getMineScoreTv().getText().toString());
        assertTrue(SignInManager.getInstance().isSignIn(main));
        tap(result, R.id.tv_sign_in_confirm);

        // Reopened from the mine tab, the board shows the signed state with only day one ticked,
        // and a further tap only shows a toast.
        MineFragment mine = await(main, MineFragment.class, null);
        tap(mine, R.id.tv_sign_in);
        SignInDialog again = await(main, SignInDialog.class, board);
        assertEquals("已签到", text(again, R.id.tv_sign_in_confirm));
        assertEquals(View.VISIBLE, visibility(again, R.id.iv_sign_in_ok1));
        assertEquals(View.GONE, visibility(again, R.id.iv_sign_in_ok2));
        tap(again, R.id.rl_sign_in_confirm);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fifthDayNeedsTenTapsWithAdsOffAndRaisesScoreAndActivity() {
        // Four signed days put today on day five. With ads off the board's progress bar runs to
        // 10, and each tap adds one.
        signPastDays(4);
        double score = ScoreManager.getInstance().getScore();
        int active = ScoreManager.getInstance().getActive();
        SignHelper.querySignData(host);
        SignInDialog board = await(host, SignInDialog.class, null);
        ProgressBar bar = board.getView().findViewById(R.id.progressBar);
        assertEquals(10, bar.getMax());
        // Taps 1 to 9 each move the bar by one, with no result dialog yet. The 10th tap signs and
        // gives 488 points and 38 activity.
        for (int i = 1; i <= 9; i++) {
            tap(board, R.id.rl_sign_in_confirm);
            int n = i;
            TestSupport.waitUntil("tap " + i + " counted", () -> bar.getProgress() == n);
        }
        assertTrue(text(board, R.id.tv_sign_desc).startsWith("观看1次"));
        assertNull(shown(host, SignInResultDialog.class));
        tap(board, R.id.rl_sign_in_confirm);
        SignInResultDialog result = await(host, SignInResultDialog.class, null);
        assertTrue(rewards(result).contains("迷你点x488"));
        assertTrue(rewards(result).contains("活跃度x38"));
        // The score is a double, so it is compared against the value read before with a 0.001
        // tolerance.
        assertEquals(score + 488, ScoreManager.getInstance().getScore(), 0.001);
        assertEquals(active + 38, ScoreManager.getInstance().getActive());
    }

    @Test
    public void makeUpSignForMissedDay() {
        // One signed day plus an extra day shift leaves a missed day, so the board offers the
        // make-up task.
        signPastDays(1);
        StubServer.shiftTime(DAY);
        SignHelper.querySignData(host);
        SignInDialog board = await(host, SignInDialog.class, null);
        assertEquals("完成补签任务", text(board, R.id.tv_sign_in_confirm));
        // the give-up link asks first; going on with the make-up reopens the board
        tap(board, R.id.tv_sign_in_give_up_sup);
        // Continuing in the give-up dialog reopens the board as a new instance, which await finds
        // by being given the old one.
        tap(await(host, GiveUpSupSignInDialog.class, null), R.id.tv_give_up_continue);
        board = await(host, SignInDialog.class, board);
        // Five taps finish the make-up and give 20 activity. After confirming, the board returns
        // ready for today with day two ticked and the give-up link hidden.
        for (int i = 0; i < 5; i++) {
            tap(board, R.id.rl_sign_in_confirm);
        }
        SignInResultDialog result = await(host, SignInResultDialog.class, null);
        assertTrue(rewards(result).contains("活跃度x20"));
        tap(result, R.id.tv_sign_in_confirm);
        SignInDialog after = await(host, SignInDialog.class, board);
        assertEquals("立即签到", text(after, R.id.tv_sign_in_confirm));
        assertEquals(View.VISIBLE, visibility(after, R.id.iv_sign_in_ok2));
        assertEquals(View.GONE, visibility(after, R.id.tv_sign_in_give_up_sup));
    }

    @Test
    public void aBoardRebuiltByTheSystemClosesRatherThanShowDayZero() {
        signPastDays(1);
        StubServer.shiftTime(DAY);
        // This screen has its own controller so that it can be recreated.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        SignHelper.querySignData(screen.get());
        assertEquals("完成补签任务", text(await(screen.get(), SignInDialog.class, null), R.id.tv_sign_in_confirm));
        // recreate destroys the activity and builds it again. Afterwards no board with a view is
        // found, so the board does not come back.
        screen.recreate();
        TestSupport.idleFor(100);
        assertNull(shown(screen.get(), SignInDialog.class));
    }

    @Test
    public void givingUpTheMakeUpStartsTheDaysAgain() {
        // Three signed days plus a missed one. Giving up clears the ticks, so day one is unticked
        // and the next sign gives the first day's 288 points.
        signPastDays(3);
        StubServer.shiftTime(DAY);
        SignHelper.querySignData(host);
        SignInDialog board = await(host, SignInDialog.class, null);
        assertEquals(View.VISIBLE, visibility(board, R.id.iv_sign_in_ok3));
        tap(board, R.id.tv_sign_in_give_up_sup);
        tap(await(host, GiveUpSupSignInDialog.class, null), R.id.tv_give_up_confirm);
        SignInDialog after = await(host, SignInDialog.class, board);
        assertEquals("立即签到", text(after, R.id.tv_sign_in_confirm));
        assertEquals(View.GONE, visibility(after, R.id.iv_sign_in_ok1));
        tap(after, R.id.rl_sign_in_confirm);
        assertTrue(rewards(await(host, SignInResultDialog.class, null)).contains("迷你点x288"));
    }

    @Test
    public void seventhDayGivesTheSkinChoice() {
        // Six signed days put today on day seven.
        signPastDays(6);
        // nineteen videos watched earlier today still count towards the twenty
        for (int i = 0; i < 19; i++) {
            SignInManager.getInstance().addSignInVideosTimes();
        }
        SignHelper.querySignData(host);
        SignInDialog board = await(host, SignInDialog.class, null);
        assertTrue(text(board, R.id.tv_sign_desc).contains("高级自选皮肤"));
        // On day seven the tap opens ChoiceSkinDialog instead of the result dialog, and
        // getStatusReceive7Days becomes 1. It becomes 2 only once a skin is confirmed.
        tap(board, R.id.rl_sign_in_confirm);
        ChoiceSkinDialog choice = await(host, ChoiceSkinDialog.class, null);
        assertNull(shown(host, SignInResultDialog.class));
        assertEquals(1, SignInManager.getInstance().getStatusReceive7Days());
        // closed without a choice (once loaded: a loading dialog covers it until then), the board of the signed
        // seventh day leads back to it
        skinGrid(choice);
        tap(choice, R.id.iv_choice_skin_close);
        SignHelper.querySignData(host);
        board = await(host, SignInDialog.class, board);
        assertEquals("去选皮肤", text(board, R.id.tv_sign_in_confirm));
        tap(board, R.id.rl_sign_in_confirm);
        choice = await(host, ChoiceSkinDialog.class, choice);
        // Confirming with nothing selected only shows a toast. Clicking grid position 1 selects a
        // skin, and confirming then starts the exchange-info screen with type 2.
        RecyclerView grid = skinGrid(choice);
        tap(choice, R.id.tv_choice_skin_confirm);
        assertEquals("请选择一款皮肤", ShadowToast.getTextOfLatestToast());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        tap(choice, R.id.tv_choice_skin_confirm);
        assertEquals(2, SignInManager.getInstance().getStatusReceive7Days());

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("type", 0));
        // The exchange-info screen built from that intent shows the chosen skin. With the account
        // filled in and both boxes ticked, confirm shows ExchangeSuccessDialog.
        SkinExchangeInfoActivity info = Robolectric.buildActivity(SkinExchangeInfoActivity.class, next).setup().get();
        assertEquals("熊猫阿宝", ((TextView) info.findViewById(R.id.tv_info_goods_name)).getText().toString());
        ((EditText) info.findViewById(R.id.et_exchange_info_user_account)).setText("123456");
        ((CheckBox) info.findViewById(R.id.cb_info_agree)).setChecked(true);
        ((CheckBox) info.findViewById(R.id.cb_exchange_info_alert)).setChecked(true);
        info.findViewById(R.id.tv_exchange_info_confirm).performClick();
        await(info, ExchangeSuccessDialog.class, null);
    }

    /** The first skin type's 3x3 grid, once the types and the skins of every page made so far have loaded. */
    private static RecyclerView skinGrid(ChoiceSkinDialog choice) {
        // Waits in three steps: the pager has its 3 types, every page fragment with a view has an
        // adapter on its grid, and page 0's grid holds 9 items with a holder bound at position 1
        // for the caller to click.
        ViewPager pager = choice.getView().findViewById(R.id.vp_choice_skin);
        TestSupport.waitUntil("skin types", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        TestSupport.waitUntil("skins of the pages made", () -> choice.getChildFragmentManager().getFragments().stream()
                .allMatch(page -> page.getView() == null
                        || ((RecyclerView) page.getView().findViewById(R.id.rv_choice_skin)).getAdapter() != null));
        // Page 0's fragment is reached through the pager's adapter to get its grid.
        RecyclerView grid = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.rv_choice_skin);
        TestSupport.waitUntil("nine skins", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 9
                && grid.findViewHolderForAdapterPosition(1) != null);
        return grid;
    }
}
