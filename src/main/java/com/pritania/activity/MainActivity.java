/*
 * Hosts the app's home screen: a non-swipeable pager with four fragment pages driven by five tab
 * buttons, plus the startup work done when the layout is ready. initLayout first runs init, which
 * loads a feed ad, sets up the buttons, fragments and pager, and grants a one-time install reward.
 * It then shows a location prompt, a sign-in query or an interstitial ad, and logs in as a tourist
 * when no user is stored. Each onResume reads the clipboard for an id wrapped in '￥' signs and
 * offers a help dialog for it. Back presses go to the video player first, then to a quit dialog
 * when ads are on.
 */
package com.pritania.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jzvd.Jzvd;

import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.cache.insert.SpMainInsertTimes;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.common.ConfigManager;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.config.Constant;
import com.pritania.dialog.RankingHelpDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.HelpInfoBean;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.entity.LoginBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.fragment.ActiveFragment;
import com.pritania.fragment.CardCollectFragment;
import com.pritania.fragment.FreeFragment;
import com.pritania.fragment.MineFragment;
import com.pritania.fragment.WelfareFragment;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.HelpInfoCallBack;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.util.ApkUtil;
import com.pritania.util.AppUtils;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.DpAndPx;
import com.pritania.util.SPUtils;
import com.pritania.util.ScreenUtil;
import com.pritania.util.SignHelper;
import com.pritania.util.ToastUtil;
import com.pritania.util.log.KLog;
import com.pritania.view.MainButton;
import com.pritania.widget.NoScrollViewPager;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MainActivity extends BaseActivity {

    /**
     * Tab numbers are one-based, so every pager call subtracts 1; FRAGMENT_3 gives page index 2.
     */
    public static final int FRAGMENT_1 = 1;
    public static final int FRAGMENT_2 = 2;
    public static final int FRAGMENT_3 = 3;
    public static final int FRAGMENT_4 = 4;
    public static final int FRAGMENT_5 = 5;

    @BindView(R.id.btnPic)
    MainButton btnPic;       //福利界面
    @BindView(R.id.btnVideo)
    MainButton btnVideo;     //卡牌收集界面
    @BindView(R.id.btnStrategy)
    MainButton btnStrategy;
    @BindView(R.id.btnMine)
    MainButton btnMine;      //个人信息界面
    @BindView(R.id.btnWelfare)
    MainButton btnWelfare;   //免费界面
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    /**
     * Backing list for the pager adapter; it is rebuilt from mHomeFragments by initFragmentList,
     * so its order is the page order.
     */
    private List<BaseFragment> mHomeFragmentList = new ArrayList<>();
    /**
     * Default pages when ads are off; initFragmentList replaces the third entry with FreeFragment
     * when Constant.OPEN_AD is set.
     */
    private BaseFragment[] mHomeFragments = {new WelfareFragment(), CardCollectFragment.newInstance(), ActiveFragment.newInstance(), new MineFragment()};


    @Override
    protected void initLayout() {

        // Must run first, because it binds the pager and buttons that the later steps and the
        // dialogs rely on.
        init();

        if (Constant.OPEN_AD) {
            String channel = ChannelPlug.getChannel(this);
            if (TextUtils.equals("vivo", channel) || TextUtils.equals("wandoujia", channel)) {
                //vivo和豌豆荚渠道保留原值
            } else {
                // Changes the shared static threshold for every later reader; any times count of 0
                // or more then passes the check below.
                Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 0;
            }
            // Prompts only when the ad-times count reaches the threshold and fine location is not
            // yet granted; otherwise falls through to the sign-in and interstitial logic.
            if (ScoreManager.getInstance().getTimes(this) >= Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES &&
                    !AndPermission.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                DialogUtil.showSimpleTipDialog(this, "为了展示附近的福利商品及相关信息需要开启定位信息权限", "",
                        "立即开启", new SimpleTipDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // If the prompt was shown before and the user chose never to be asked
                        // again, a runtime request would fail silently, so the app's system
                        // settings page is opened with request code 3 instead.
                        if (SpPermission.isShowLocationPermission() && AndPermission.hasAlwaysDeniedPermission(MainActivity.this,
                                Manifest.permission.ACCESS_FINE_LOCATION)) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + AppUtils.getPackageName(MainActivity.this)));
                            MainActivity.this.startActivityForResult(intent, 3);
                        } else {
                            AndPermission.with(MainActivity.this)
                                    .runtime()
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .onGranted(permissions -> {

                                    })
                                    .onDenied(permissions -> {

                                    })
                                    .start();
                            // Records that the runtime request was made, so the next confirm can
                            // take the settings branch.
                            SpPermission.saveIsShowLocationPermission();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                // Not yet signed in: fetch sign-in data. Already signed in: show the interstitial
                // ad at most once, and only when the score is at least 5000.
                if (!SignInManager.getInstance().isSignIn(this)) {
                    SignHelper.querySignData(this);
                } else {
                    if (ScoreManager.getInstance().getScore() >= 5000.0 &&
                            SpMainInsertTimes.getTimes() < 1) {
                        // The count is raised before the ad is shown, so the
                        // SpMainInsertTimes.getTimes() < 1 check blocks a second ad even if this
                        // one fails.
                        SpMainInsertTimes.addTimes();
                        AdManage.getInstance().showInsertAd(MainActivity.this);
                    }
                }
            }
        }

        // With no stored user, a tourist account is made from the device id and a generated uid;
        // otherwise the current score is fetched and the callback result is discarded.
        if (!SpUser.checkLogin()) {
            ThreePlatformUserInfoEntity entity = new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(MainActivity.this),
                    CommonUtil.genUid(), "http://www.app-host.example/static/head/head.png", LoginPlatform.Tourist);
            login(entity);
        } else {
            new ScoreModel().getUserScoreInfo(MainActivity.this, bean -> {

            });
        }
    }

    /**
     * The adapter serves the same fragment instances held in mHomeFragmentList.
     */
    private void initViewPages() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public BaseFragment getItem(int position) {
                return mHomeFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mHomeFragmentList.size();
            }
        });
        // An offscreen limit equal to the page count keeps all pages alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(mHomeFragmentList.size());
    }

    private void initFragmentList() {
        if (Constant.OPEN_AD) {
            mHomeFragments = new BaseFragment[]{new WelfareFragment(), CardCollectFragment.newInstance(), FreeFragment.newInstance(), new MineFragment()};
        }
        // Clearing first prevents duplicate pages if this runs more than once.
        mHomeFragmentList.clear();
        for (int i = 0; i < mHomeFragments.length; i++) {
            mHomeFragmentList.add(mHomeFragments[i]);
        }
    }

    /**
     * Sends the identity to the login endpoint. Platform codes are Wechat "1", QQ "2" and Tourist
     * "3"; any other platform sends no type.
     */
    private void login(ThreePlatformUserInfoEntity entity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("wxId", entity.getId());
        map.put("name", entity.getName());
        map.put("imgUrl", entity.getIconUrl());
        if (entity.getLoginPlatform() == LoginPlatform.QQ) {
            map.put("type", "2");
        } else if (entity.getLoginPlatform() == LoginPlatform.Wechat) {
            map.put("type", "1");
        } else if (entity.getLoginPlatform() == LoginPlatform.Tourist) {
            map.put("type", "3");
        }
        MyHttpUtil.post(HttpAPI.URL_LOGIN, map).execute(new ClassCallBack<Result<LoginBean>>() {
            @Override
            public void onResponse(Result<LoginBean> response, int id) {
                // Only result code 1 counts as success. On success the user, token and score are
                // stored, the app-wide score is refreshed, and a login event is posted so
                // listeners can update. Any other code and any network error are ignored.
                if (response.getResultCode() == 1) {
                    UserInfoEntity userInfo = new UserInfoEntity(entity.getId(), entity.getName(),
                            response.getResultBody().getTelephone(), entity.getIconUrl(), entity.getLoginPlatform());
                    SpUser.saveUserInfo(userInfo);
                    SpToken.saveToken(response.getResultBody().getToken());
                    SpScore.saveScore(response.getResultBody().getIntegral());
                    BaseApplication.updateScore();
                    EventBusHelper.post(new LoginStatusEvent(true));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new auth manager is made for each result and handed the result, so third-party login
        // callbacks reach it.
        UmThreePlatformAuthManager umAuthManager = new UmThreePlatformAuthManager(MainActivity.this);
        umAuthManager.onActivityResult(requestCode, resultCode, data);
    }


    private void init() {
        // Feed ad width is 80% of the screen width in dip, and its height is 300 passed through
        // px2dip; if px2dip gives 360 for the width, dpWidth is (int)(360 * 0.8) = 288.
        int width = ScreenUtil.getScreenWidth();
        int px2dip = DpAndPx.px2dip(width);
        int dpWidth = (int) (px2dip * 0.8);
        int dip = DpAndPx.px2dip(300.0F);
        AdManage.getInstance().loadInfoFlowAd(MainActivity.this, dpWidth, dip);
        initButton();
        initFragmentList();
        initViewPages();

        HashMap<String, String> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getPlatformAppId());

        // The "type" extra is compared with this APK's signature; "origin" names the caller and
        // doubles as a preference key.
        String type = getIntent().getStringExtra("type");  //回传的签名
        String origin = getIntent().getStringExtra("origin");  //回传的来源

        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(origin)) {
            String fileSign = ApkUtil.getApkFileSign(this);
            if (type.equalsIgnoreCase(fileSign)) {
                // An empty stored value means this origin has not been rewarded yet. It is marked
                // "1" before 100 points are added, so a repeat launch from the same origin shows
                // the already-rewarded dialog instead.
                if (TextUtils.isEmpty((String) SPUtils.get(MainActivity.this, origin, ""))) {
                    SPUtils.put(MainActivity.this, origin, "1");
                    new ScoreModel()
                            .addScore(MainActivity.this, ScoreModel.ID_ADD_SCORE_1, String.valueOf(100),
                                    ScoreModel.TYPE_SCORE_5, bean -> {
                                        DialogUtil.showInstallRewardDialog(MainActivity.this, getSupportFragmentManager(), bean.getRewardScore());
                                    });
                } else {
                    DialogUtil.showInstallRewardedDialog(MainActivity.this, getSupportFragmentManager());
                }
            }
        }

    }

    /**
     * Types 1–5 set each button's look. Only btnPic starts checked, matching the pager's initial
     * page 0.
     */
    private void initButton() {
        btnPic.setType(1);
        btnPic.setChecked(true);
        btnVideo.setType(2);
        btnVideo.setChecked(false);
        btnStrategy.setType(3);
        btnStrategy.setChecked(false);
        btnWelfare.setType(4);
        btnWelfare.setChecked(false);
        btnMine.setType(5);
        btnMine.setChecked(false);
    }

    /**
     * 切换到3fragment
     */
    public void switchPicFragment() {
        // Checks btnWelfare and moves to page index 2.
        btnPic.setChecked(false);
        btnVideo.setChecked(false);
        btnStrategy.setChecked(false);
        btnWelfare.setChecked(true);
        btnMine.setChecked(false);
        mViewPager.setCurrentItem(FRAGMENT_3 - 1, true);
        Jzvd.releaseAllVideos();
    }

    /**
     * 切换到3fragment
     */
    public void switchWelfare() {
        btnWelfare.setChecked(true);
        btnVideo.setChecked(false);
        btnStrategy.setChecked(false);
        btnPic.setChecked(false);
        btnMine.setChecked(false);
        mViewPager.setCurrentItem(FRAGMENT_3 - 1, true);
        Jzvd.releaseAllVideos();
    }

    /**
     * 切换到3fragment
     */
    public void switchFreeFragment() {
        // Leaves btnStrategy's checked state unchanged, unlike the other switch methods.
        btnPic.setChecked(false);
        btnVideo.setChecked(false);
        btnWelfare.setChecked(true);
        btnMine.setChecked(false);
        mViewPager.setCurrentItem(FRAGMENT_3 - 1, true);
        Jzvd.releaseAllVideos();
    }

    /**
     * 切换到4Mine
     */
    public void switchMineFragment() {
        btnPic.setChecked(false);
        btnVideo.setChecked(false);
        btnStrategy.setChecked(false);
        btnWelfare.setChecked(false);
        btnMine.setChecked(true);
        // Requests page index FRAGMENT_5 - 1 = 4.
        mViewPager.setCurrentItem(FRAGMENT_5 - 1, true);
        Jzvd.releaseAllVideos();
    }

    /**
     * Each case checks its own button and unchecks the rest, then moves the pager. Mine goes to
     * index 3, Pic to 0, Video to 1, and Strategy and Welfare both to 2. Only the Mine, Pic and
     * Welfare cases release playing videos.
     */
    @OnClick({R.id.btnMine, R.id.btnPic, R.id.btnStrategy, R.id.btnVideo, R.id.btnWelfare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMine:
                btnMine.setChecked(true);
                btnVideo.setChecked(false);
                btnStrategy.setChecked(false);
                btnWelfare.setChecked(false);
                btnPic.setChecked(false);
                mViewPager.setCurrentItem(FRAGMENT_4 - 1, true);
                Jzvd.releaseAllVideos();
                break;
            case R.id.btnPic:
                btnPic.setChecked(true);
                btnVideo.setChecked(false);
                btnStrategy.setChecked(false);
                btnWelfare.setChecked(false);
                btnMine.setChecked(false);
                mViewPager.setCurrentItem(FRAGMENT_1 - 1, true);
                Jzvd.releaseAllVideos();
                break;
            case R.id.btnVideo:
                btnVideo.setChecked(true);
                btnPic.setChecked(false);
                btnStrategy.setChecked(false);
                btnWelfare.setChecked(false);
                btnMine.setChecked(false);
                mViewPager.setCurrentItem(FRAGMENT_2 - 1, true);
                break;
            case R.id.btnStrategy:
                btnVideo.setChecked(false);
                btnPic.setChecked(false);
                btnStrategy.setChecked(true);
                btnWelfare.setChecked(false);
                btnMine.setChecked(false);
                mViewPager.setCurrentItem(FRAGMENT_3 - 1, true);
                break;
            case R.id.btnWelfare:
                btnWelfare.setChecked(true);
                btnVideo.setChecked(false);
                btnStrategy.setChecked(false);
                btnPic.setChecked(false);
                btnMine.setChecked(false);
                mViewPager.setCurrentItem(FRAGMENT_3 - 1, true);
                Jzvd.releaseAllVideos();
                break;
        }
    }

    /**
     * Requests a share code for the given activity id with the stored token. On result code 1 it
     * opens ChopAKnifeForSelfActivity with the response body; any other code or a network error
     * shows the watch-ads-for-points dialog.
     */
    private void queryDefaultKnifeInfo(int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activityId", String.valueOf(type));
        MyHttpUtil.postWithToken(HttpAPI.URL_SHARE_CODE, map).execute(new ClassCallBack<Result<KnifeCodeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showGetScoreDialog(MainActivity.this, "观看广告获取迷你点兑换福利");
            }

            @Override
            public void onResponse(Result<KnifeCodeBean> response, int id) {
                if (response.getResultCode() == 1) {
                    startActivity(new Intent(MainActivity.this, ChopAKnifeForSelfActivity.class).putExtra(ChopAKnifeForSelfActivity.KEY_INFO, response.getResultBody()));
                } else {
                    DialogUtil.showGetScoreDialog(MainActivity.this, "观看广告获取迷你点兑换福利");
                }
            }
        });
    }


    /**
     * Returns the text of the first clip item, or null when the clipboard is empty or that item
     * has no text.
     */
    public static String getCopy(Context context) {
        // 获取 剪切板 管理器
        ClipboardManager cm = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() <= 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).getText();
        if (text != null) {
            return text.toString();
        } else {
            return null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a copied share code is picked up when the user returns to the
        // app. The catch also absorbs NumberFormatException thrown by getHelpInfo for a
        // non-numeric id.
        try {
            String copy = getCopy(MainActivity.this);
            if (TextUtils.isEmpty(copy)) return;
            KLog.e("fuck==copy=" + copy);
            // Both positions point just after a '￥'. For "x￥123￥y", index1 is 2 and index2 is 6,
            // and substring(2, 5) gives "123".
            int index1 = getPosition(copy, 1, '￥');
            int index2 = getPosition(copy, 2, '￥');
            if (index1 == -1 || index2 == -1) return;
            String id = copy.substring(index1, index2 - 1);
            if (TextUtils.isEmpty(id)) return;
            KLog.e("fuck==id=" + id);
            getHelpInfo(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up who shared the id; the id must parse as an int or this throws before any request is
     * made.
     */
    private void getHelpInfo(String id) {
        RankingModel.getInstance().getHelpInfo(MainActivity.this, Integer.parseInt(id), new HelpInfoCallBack() {
            @Override
            public void OnHelpInfo(HelpInfoBean helpInfoBean) {
                try {
                    // Clears the clipboard first, so the same code does not show the dialog again
                    // on the next resume.
                    clearCopy();
                    // A matching name means the user copied their own code, so no help dialog is
                    // shown.
                    if (helpInfoBean.getName().equals(SpUser.getUserInfo().getName())) {
                        ToastUtil.show("不可以自己给自己助力哦");
                    } else {
                        DialogUtil.showRankingHelpDialog(MainActivity.this, Integer.parseInt(id), helpInfoBean.getImgUrl(), helpInfoBean.getName(), "看视频为他助力", new RankingHelpDialog.Listener() {
                            @Override
                            public void onConfirm(String result) {
                                // "success" shows the thank-you text; any other result string is
                                // shown as the dialog message.
                                if (result.equals("success")) {
                                    DialogUtil.showRankingHelpResultDialog(MainActivity.this, Integer.parseInt(id), helpInfoBean.getImgUrl(), helpInfoBean.getName(), "谢谢您为我助力", "我也要拿福利");
                                } else {
                                    DialogUtil.showRankingHelpResultDialog(MainActivity.this, Integer.parseInt(id), helpInfoBean.getImgUrl(), helpInfoBean.getName(), result, "我也要拿福利");
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });
    }


    private void clearCopy() {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // A plain-text clip with null text still has one item, so the else branch replaces the
        // clipboard contents.
        ClipData clip = ClipData.newPlainText("Label", null);
        if (clip == null || clip.getItemCount() <= 0) {
        } else {
            manager.setPrimaryClip(clip);
        }
    }


    /**
     * Returns the index just after the nth occurrence of key, or -1 if there are fewer than nth
     * occurrences. The count is checked after each character, so for nth = 1 in "a￥b" the result
     * is 2.
     */
    public int getPosition(String str, int nth, char key) {
        int num = 0;
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == key) {
                num++;
            }
            if (num == nth) {
                return i + 1;
            }
        }
        return -1;
    }


    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, for example by leaving full screen, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        // With ads enabled, back shows a quit dialog instead of finishing the activity.
        if (Constant.OPEN_AD) {
            DialogUtil.showQuitDialog(this);
        } else {
            super.onBackPressed();
        }
    }

}
