/*
 * Robolectric tests of the start path and the account screens: splash consent, the main tabs and
 * their prompts, the quit dialog, tourist, QQ and Wechat login, settings, logout, and the emulator
 * screen. setUp starts the server and sets Constant's flags: ads and sharing on, normal logout
 * off; single tests change these further. Activities are built directly with open. started reads
 * the next intent queued on an activity's shadow, so a screen that a tap launches is built by hand
 * from that intent. signIn and confirmLogout drive LoginActivity and the logout dialog for several
 * tests.
 */
package com.pritania.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.EmulatorActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.MainActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.activity.SplashActivity;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.login.LoginDisclaimerDialog;
import com.pritania.dialog.DisclaimerDialog;
import com.pritania.dialog.EmulatorDialog;
import com.pritania.dialog.ExitAppTipDialog;
import com.pritania.dialog.QuitDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.widget.NoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.pritania.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher to the main tabs: consent, login, settings, the main screen's prompts, the emulator screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        Constant.OPEN_AD = true;
        Constant.OPEN_SHARE = true;
        Constant.OPEN_NORMAL_LOGOUT = false;
    }

    /**
     * Grants the permissions on the application's shadow, so permission checks in the app see them
     * as held.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** What a user allows at the first start. */
    private static final String[] START_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * setup() runs create, start and resume. intent may be null for a plain start.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Idles 100 ms first so posted fragment work has run. Returns the first fragment of the type,
     * even one without a view, or null.
     */
    private static <T extends Fragment> T find(AppCompatActivity a, Class<T> type) {
        TestSupport.idleFor(100);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Idles after the click so whatever the click posts has run before the test checks.
     */
    private static void click(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        TestSupport.idleFor(100);
    }

    /** Waits for the screen that a opens next and checks what it is (its class, when one is named). */
    private static Intent started(Activity a, Class<?> screen) {
        // The wait only peeks, so the intent stays queued until getNextStartedActivity takes it.
        TestSupport.waitUntil("next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        if (screen != null) assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Ticks the agreement and taps a sign-in button; the login screen closes once signed in. */
    private static void signIn(int button) {
        // Ticks the agreement box first, so the tap signs in at once instead of asking through
        // LoginDisclaimerDialog.
        LoginActivity login = open(LoginActivity.class, null);
        ((CheckBox) login.findViewById(R.id.cb_info_agree_login)).setChecked(true);
        login.findViewById(button).performClick();
        TestSupport.waitUntil("signed in", login::isFinishing);
    }

    /**
     * The confirmation is the latest dialog shown, a MaterialDialog, and its positive button is
     * clicked.
     */
    private static void confirmLogout(SettingActivity settings) {
        settings.findViewById(R.id.tv_logout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void firstStartAsksConsentThenOpensTheFourTabsAndASecondStartSkipsIt() {
        grant(START_PERMISSIONS);
        SplashActivity splash = open(SplashActivity.class, null);
        // Agreeing in DisclaimerDialog sends the splash on to MainActivity, and the tourist login
        // then completes.
        click(find(splash, DisclaimerDialog.class), R.id.tv_agree);
        Intent next = started(splash, MainActivity.class);
        TestSupport.waitUntil("tourist login", SpUser::checkLogin);

        MainActivity main = open(MainActivity.class, next);
        // Each tab button's second child is its label, checked in pager order. The mine tab is
        // index 3 of the 4 pages.
        int[] tabs = {R.id.btnPic, R.id.btnVideo, R.id.btnWelfare, R.id.btnMine};
        String[] names = {"福利", "集卡", "免费", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) ((ViewGroup) main.findViewById(tabs[i])).getChildAt(1)).getText());
        }
        NoScrollViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        main.findViewById(R.id.btnMine).performClick();
        assertEquals(3, pager.getCurrentItem());

        // A second splash shows no DisclaimerDialog, since consent was saved, and goes straight to
        // MainActivity.
        SplashActivity again = open(SplashActivity.class, null);
        assertNull(find(again, DisclaimerDialog.class));
        started(again, MainActivity.class);
    }

    @Test
    public void declinedConsentAsksAgainWhereLeavingEndsTheAppAndAgreeingGoesOn() {
        grant(START_PERMISSIONS);
        SplashActivity splash = open(SplashActivity.class, null);
        // Declining opens ExitAppTipDialog. Declining again finishes the splash with
        // SpFirst.isKnow still false, while agreeing there saves it as true and continues to the
        // main screen.
        click(find(splash, DisclaimerDialog.class), R.id.tv_disagree);
        click(find(splash, ExitAppTipDialog.class), R.id.tv_disagree);
        assertTrue(splash.isFinishing());
        assertFalse(SpFirst.isKnow());

        SplashActivity again = open(SplashActivity.class, null);
        click(find(again, DisclaimerDialog.class), R.id.tv_disagree);
        click(find(again, ExitAppTipDialog.class), R.id.tv_agree);
        assertTrue(SpFirst.isKnow());
        started(again, MainActivity.class);
    }

    @Test
    public void onAnEmulatorTheStartEndsOnTheEmulatorScreen() {
        // Build.FINGERPRINT is replaced by an emulator-style value through reflection. finally
        // restores it so the tests after this one see the original value.
        String fingerprint = Build.FINGERPRINT;
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "generic/sdk_gphone_x86/generic_x86:11/user");
        try {
            grant(START_PERMISSIONS);
            // Consent is marked as given, so the splash skips the disclaimer.
            SpFirst.saveIKnow(true);
            BaseApplication.initSDK(); // what the application's start does once consent was given
            Intent next = started(open(SplashActivity.class, null), EmulatorActivity.class);
            EmulatorActivity emulator = open(EmulatorActivity.class, next);
            // Confirming EmulatorDialog finishes the emulator screen.
            click(find(emulator, EmulatorDialog.class), R.id.btn_confirm);
            assertTrue(emulator.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", fingerprint);
        }
    }

    @Test
    public void mainScreenAsksForLocationThenSendsToTheAppSettingsAndSkipsTheTipOnceAllowed() {
        // Without location permission the main screen shows SimpleTipDialog about location.
        // Confirming it the first time only closes it.
        MainActivity main = open(MainActivity.class, null);
        SimpleTipDialog tip = find(main, SimpleTipDialog.class);
        assertEquals("为了展示附近的福利商品及相关信息需要开启定位信息权限", text(tip.getView(), R.id.tv_content_0));
        click(tip, R.id.btn_confirm);
        assertNull(find(main, SimpleTipDialog.class));

        TestSupport.idleFor(1000);
        MainActivity later = open(MainActivity.class, null);
        click(find(later, SimpleTipDialog.class), R.id.btn_confirm);
        // On a later start, confirming the tip opens this package's app-details settings page.
        Intent settings = started(later, null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + later.getPackageName(), settings.getDataString());

        // Once location is granted, no tip shows, and the daily sign-in board is offered.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity allowed = open(MainActivity.class, null);
        assertNull(find(allowed, SimpleTipDialog.class));
        TestSupport.waitUntil("daily sign-in offered instead", () -> find(allowed, SignInDialog.class) != null);
    }

    @Test
    public void backOffersTheQuitDialogWhoseVideoPaysAndWhoseQuitLeaves() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = open(MainActivity.class, null);
        TestSupport.waitUntil("tourist login", SpUser::checkLogin);
        // With ads on, back shows QuitDialog. Its confirm adds points and a ScoreChangeTipDialog
        // without finishing, while its quit button finishes the screen.
        main.onBackPressed();
        click(find(main, QuitDialog.class), R.id.btn_confirm);
        TestSupport.waitUntil("reward offered for doubling", () -> find(main, ScoreChangeTipDialog.class) != null);
        assertTrue(SpScore.getScore() > 0);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        click(find(main, QuitDialog.class), R.id.tv_quit);
        assertTrue(main.isFinishing());

        // With ads off, back finishes the screen at once and shows no QuitDialog.
        Constant.OPEN_AD = false;
        MainActivity noAds = open(MainActivity.class, null);
        noAds.onBackPressed();
        assertNull(find(noAds, QuitDialog.class));
        assertTrue(noAds.isFinishing());
    }

    @Test
    public void loginAsTouristThenQqKeepingTheTouristsPointsThenWechat() {
        Constant.OPEN_AD = false;
        // Counts calls to the listener passed to LoginActivity.start. It must be told once, for
        // the first login only.
        int[] told = {0};
        LoginActivity.start(open(SettingActivity.class, null), () -> told[0]++);
        signIn(R.id.iv_tourist);
        assertEquals(LoginPlatform.Tourist, SpUser.getUserInfo().getLoginPlatform());
        assertEquals(1, told[0]);
        // Adds 300 points as a tourist through ScoreModel. The QQ login below carries them over
        // while a dialog shows, and the wait on that dialog closing covers it.
        new ScoreModel().addScore(open(LoginActivity.class, null), ScoreModel.ID_ADD_SCORE_4, "300", ScoreModel.TYPE_SCORE_1, null);
        TestSupport.waitUntil("tourist earned", () -> SpScore.getScore() == 300);

        LoginActivity asTourist = open(LoginActivity.class, null);
        assertEquals("游客登录中", text(asTourist.getWindow().getDecorView(), R.id.tv_user_channel));
        assertEquals(View.GONE, asTourist.findViewById(R.id.iv_tourist).getVisibility());
        LoginActivity.start(asTourist);
        signIn(R.id.iv_qq);
        assertEquals(LoginPlatform.QQ, SpUser.getUserInfo().getLoginPlatform());
        assertEquals(1, told[0]); // the listener of the first login is not told again
        Dialog inheriting = ShadowDialog.getLatestDialog();
        TestSupport.waitUntil("points carried over", () -> !inheriting.isShowing());
        LoginActivity asQq = open(LoginActivity.class, null);
        assertEquals("QQ登录中", text(asQq.getWindow().getDecorView(), R.id.tv_user_channel));
        // Zeroing the local score and fetching it again shows that the 300 now belong to the QQ
        // account.
        SpScore.saveScore(0);
        new ScoreModel().getUserScoreInfo(asQq, null);
        TestSupport.waitUntil("the QQ account holds them", () -> SpScore.getScore() == 300);
        // Wechat after QQ leaves the local score at 0.
        signIn(R.id.iv_wx);
        assertEquals(LoginPlatform.Wechat, SpUser.getUserInfo().getLoginPlatform());
        assertEquals(0, SpScore.getScore(), 0); // only a tourist's points move on
    }

    @Test
    public void untickedAgreementAsksFirstAndOnlyAgreeingSignsIn() {
        // Without the tick, tapping QQ asks through LoginDisclaimerDialog. Declining leaves the
        // box unticked and no one signed in; agreeing ticks it and signs in with QQ.
        LoginActivity login = open(LoginActivity.class, null);
        CheckBox agree = login.findViewById(R.id.cb_info_agree_login);
        login.findViewById(R.id.iv_qq).performClick();
        click(find(login, LoginDisclaimerDialog.class), R.id.tv_disagree);
        assertNull(find(login, LoginDisclaimerDialog.class));
        assertFalse(agree.isChecked());
        assertFalse(SpUser.checkLogin());

        TestSupport.idleFor(1000);
        login.findViewById(R.id.iv_qq).performClick();
        click(find(login, LoginDisclaimerDialog.class), R.id.tv_agree);
        assertTrue(agree.isChecked());
        TestSupport.waitUntil("signed in", login::isFinishing);
        assertEquals(LoginPlatform.QQ, SpUser.getUserInfo().getLoginPlatform());
    }

    @Test
    public void settingsShowTheAppKeepTheNoticeSwitchAndOpenBothPages() {
        // A fresh settings screen shows the app name and version and hides switch-login and
        // logout. The notice switch is on, and turning it off persists to the next settings
        // screen.
        SettingActivity settings = open(SettingActivity.class, null);
        View root = settings.getWindow().getDecorView();
        assertEquals(settings.getString(R.string.app_name), text(root, R.id.tv_app_name));
        assertEquals("v1.7.4", text(root, R.id.tv_version));
        assertEquals(View.GONE, settings.findViewById(R.id.tv_switch_login).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());
        Switch notice = settings.findViewById(R.id.switch_notice);
        assertTrue(notice.isChecked());
        notice.setChecked(false);
        assertFalse(((Switch) open(SettingActivity.class, null).findViewById(R.id.switch_notice)).isChecked());

        // Privacy policy opens H5Activity, whose WebView loads the URL from ConfigManager. The
        // user agreement passes a URL ending in /static/html/mzsm.html under KEY_URL.
        settings.findViewById(R.id.tv_privacy_policy).performClick();
        String privacy = ConfigManager.getInstance().getPrivacyPolicyUrl();
        H5Activity page = open(H5Activity.class, started(settings, H5Activity.class));
        assertEquals(privacy, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        settings.findViewById(R.id.tv_user_agreement).performClick();
        assertTrue(started(settings, H5Activity.class).getStringExtra(H5Activity.KEY_URL).endsWith("/static/html/mzsm.html"));
    }

    @Test
    public void logoutClearsTheUserOrWhereTouristsGetNoLogoutSignsInAsTouristAgain() {
        // A QQ user who logs out is cleared, and the logout entry hides.
        signIn(R.id.iv_qq);
        SettingActivity settings = open(SettingActivity.class, null);
        confirmLogout(settings);
        assertFalse(SpUser.checkLogin());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());

        // With OPEN_NORMAL_LOGOUT on, a tourist gets no logout entry, only switch-login, which
        // opens LoginActivity.
        Constant.OPEN_NORMAL_LOGOUT = true;
        signIn(R.id.iv_tourist);
        SettingActivity asTourist = open(SettingActivity.class, null);
        assertEquals(View.GONE, asTourist.findViewById(R.id.tv_logout).getVisibility());
        asTourist.findViewById(R.id.tv_switch_login).performClick();
        started(asTourist, LoginActivity.class);
        TestSupport.idleFor(1000);
        // Signing in with QQ finishes the tourist's settings screen. Logging the QQ user out then
        // finishes settings and signs in as a tourist again.
        signIn(R.id.iv_qq);
        assertTrue(asTourist.isFinishing());
        SettingActivity asQq = open(SettingActivity.class, null);
        confirmLogout(asQq);
        TestSupport.waitUntil("tourist again", asQq::isFinishing);
        assertEquals(LoginPlatform.Tourist, SpUser.getUserInfo().getLoginPlatform());
    }
}
