/*
 * Robolectric tests that drive core app logic against the stub server: search results parsed into
 * Product items, day-bound counters in SignInManager, ScoreManager and SpMiaoSha, recovery from a
 * rejected token followed by logout, and score changes shown in the registered score TextView.
 * setUp starts the server and builds a bare activity for every test. tearDown clears the static
 * score view so it does not outlive the test that set it. Each test polls the asynchronous network
 * results with TestSupport.waitUntil.
 */
package com.pritania.core;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.SearchActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.cache.miao_sha.SpMiaoSha;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * Built again before each test and used only as the Context for managers, models and the score
     * TextView.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        TestSupport.startServer();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The score view is held statically by BaseApplication, so it is cleared here rather than
        // left pointing at this test's TextView.
        BaseApplication.setMineScoreTv(null);
    }

    @Test
    public void nestedGenericBodyParsesIntoTypedList() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("星");
        // The click starts an asynchronous search for the text typed into et_search.
        search.findViewById(R.id.tv_search).performClick();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter();
        // Polls until the adapter holds exactly two results, because the response arrives after
        // performClick returns.
        TestSupport.waitUntil("results", () -> adapter.getData().size() == 2);
        List<String> names = new ArrayList<>();
        for (Object o : adapter.getData()) {
            names.add(((Product) o).getName());
        }
        // List.equals compares by position, so this also checks the order in which the body was
        // parsed.
        assertEquals(List.of("星空旅人", "星际探险家"), names);
    }

    @Test
    public void dailyCountersStartAgainTheNextDay() {
        // The process-wide default zone is saved so the finally block can put it back.
        TimeZone zone = TimeZone.getDefault();
        try {
            // twenty-four hours apart: the same instant falls on the next calendar day
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
            // Every counter below is stamped with the calendar date seen under GMT-12.
            SignInManager.getInstance().signIn(host);
            SignInManager.getInstance().addSignInVideosTimes();
            SignInManager.getInstance().addSupSignInVideosTimes();
            ScoreManager.getInstance().addTimes(host);
            // The SpMiaoSha count moves downward: one reduction takes it to the 2 checked below,
            // and the next day it is back to 3.
            SpMiaoSha.reduceTimes();
            // Set now so the check at the end can show this value survives the day change.
            SignInManager.getInstance().setStatusReceive7Days(1);
            assertTrue(SignInManager.getInstance().isSignIn(host));
            assertEquals(1, SignInManager.getInstance().getSignInVideosTimes());
            assertEquals(2, SpMiaoSha.getTimes());

            // No clock is moved; only the zone changes, so the same instant is read as a later
            // date and every daily counter sees a new day.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+12:00"));
            assertFalse(SignInManager.getInstance().isSignIn(host));
            assertEquals(0, SignInManager.getInstance().getSignInVideosTimes());
            assertEquals(0, SignInManager.getInstance().getSupSignInVideosTimes());
            assertEquals(0, ScoreManager.getInstance().getTimes(host));
            assertEquals(3, SpMiaoSha.getTimes());
            // the day-7 skin status is no daily count
            assertEquals(1, SignInManager.getInstance().getStatusReceive7Days());
        } finally {
            // Inside finally so a failed assertion cannot leave a shifted zone for the tests that
            // follow.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void expiredTokenLogsInAgainAndLogoutClearsTheUser() {
        // Logs in as a tourist, giving a user id and a token that the stub server knows.
        TestSupport.touristLogin();
        String id = SpUser.getUserInfo().getId(), token = SpToken.getToken();
        assertEquals(LoginPlatform.Tourist, SpUser.getUserInfo().getLoginPlatform());
        // After the reset, the saved token is no longer valid.
        StubServer.reset(); // the server forgets every token
        boolean[] answered = {false};
        // This call is refused for its stale token, so its callback must not run; the flag records
        // whether it does.
        new ScoreModel().getUserScoreInfo(host, bean -> answered[0] = true);
        // A new token in SpToken shows that the app logged in again after the rejection.
        TestSupport.waitUntil("login again", () -> !SpToken.getToken().equals(token));
        assertEquals("token失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The failed call is dropped, not retried, so its callback stays unfired.
        assertFalse(answered[0]);
        // Logging in again keeps the same user id.
        assertEquals(id, SpUser.getUserInfo().getId());
        // A fresh call now goes out with the new token, and its callback sets the flag.
        new ScoreModel().getUserScoreInfo(host, bean -> answered[0] = true);
        TestSupport.waitUntil("call with the new token", () -> answered[0]);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_logout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(SpUser.checkLogin());
        // After logout the stored user id is an empty string, not null.
        assertEquals("", SpUser.getUserInfo().getId());
    }

    @Test
    public void addedScoreIsShownAndAShortConsumeIsRefused() {
        TestSupport.touristLogin();
        TextView shown = new TextView(host);
        // Registers the view that score updates are written to.
        BaseApplication.setMineScoreTv(shown);
        ScoreBean[] got = {null};
        // Adds 30 points. The callback stores the returned bean so the wait below can see that the
        // reply arrived.
        new ScoreModel().addScore(host, ScoreModel.ID_ADD_SCORE_4, "30", ScoreModel.TYPE_SCORE_1, bean -> got[0] = bean);
        TestSupport.waitUntil("score added", () -> got[0] != null);
        assertEquals("30", shown.getText().toString());
        assertEquals(30, ScoreManager.getInstance().getScore(), 0.001);

        // Asks for 50 against a balance of 30. The callback fails the test, because a refused
        // consume must never reach it.
        new ScoreModel().consumeScore(host, ScoreModel.ID_ADD_SCORE_4, "50", bean -> fail("consumed more than the balance"));
        TestSupport.waitUntil("refusal", () -> "迷你点不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the shown balance unchanged.
        assertEquals("30", shown.getText().toString());
        // Here the callback clears got[0] back to null, which marks the successful reply for the
        // wait below.
        new ScoreModel().consumeScore(host, ScoreModel.ID_ADD_SCORE_4, "20", bean -> got[0] = null);
        TestSupport.waitUntil("consumed", () -> got[0] == null);
        // The shown balance is 30 − 20 = 10.
        assertEquals("10", shown.getText().toString());
    }
}
