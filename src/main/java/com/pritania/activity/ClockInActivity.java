/*
 * Lets the user pick one skin from a server-supplied list, then counts daily reward-video watches
 * until enough days are stored to claim it. initLayout fetches the list once and fills the ten
 * skin tiles and the marquee, while onResume calls refresh, which reads SpClockIn and switches
 * between the picker panel and the progress panel. Tapping a tile saves that skin, each rewarded
 * ad raises today's watch count and then the day count, and claiming hands the stored skin to
 * SkinExchangeInfoActivity as a Product. Progress is kept in SpClockIn, not in this activity.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.entity.ClockInBean;
import com.pritania.entity.Product;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.ad.AdManage;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 打卡领皮肤：先从十款皮肤里选一款，之后每天看视频打卡，打满天数即可领取
 */
public class ClockInActivity extends BaseActivity {

    //打满多少天可领取，与首页入口隐藏的天数一致
    private static final int CLOCK_IN_DAYS = 9;
    //每天看满多少次视频算打卡
    private static final int CLOCK_IN_TIMES = 3;
    //SkinExchangeInfoActivity 的类型：打卡皮肤
    public static final int TYPE_CLOCK_IN_SKIN = 3;

    /**
     * These view fields are not assigned in this class; refresh and showSkins use them without
     * null checks, so they must be set before initLayout and onResume run.
     */
    TextView mTvTitle;
    MarqueeView mMarqueeView;
    FrameLayout mFlClockIn1;
    FrameLayout mFlClockIn2;
    FrameLayout mFlClockIn3;
    FrameLayout mFlClockIn4;
    FrameLayout mFlClockIn5;
    FrameLayout mFlClockIn6;
    FrameLayout mFlClockIn7;
    FrameLayout mFlClockIn8;
    FrameLayout mFlClockIn9;
    FrameLayout mFlClockIn10;
    LinearLayout mLlClockInList;
    LinearLayout mLlClockInIng;
    TextView mTvSkinName;
    ImageView mIvCurrentSkin;
    TextView mTvTimeInfo;
    TextView mTvClockInDays;
    ImageView mIvProgress1;
    ImageView mIvProgress2;
    ImageView mIvProgress3;
    ImageView mIvProgress4;
    ImageView mIvProgress5;
    ImageView mIvProgress6;
    ImageView mIvProgress7;
    ImageView mIvProgress8;
    ImageView mIvProgress9;
    ImageView mIvProgress10;
    ImageView mIvProgress11;
    ImageView mIvProgress12;
    LinearLayout mLlClockIn;
    ImageView mIvWatchVideo;

    /**
     * Position i in this list backs tile i of skinViews(), which is how chooseSkin maps a tapped
     * tile to a skin.
     */
    private final List<ClockInBean> mSkinList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_clock_in;
    }

    @Override
    protected void initLayout() {
        mTvTitle.setText("打卡领皮肤");
        querySkins();
    }

    @Override
    protected void onResume() {
        // refresh runs on every resume, including the first, so both panels follow SpClockIn after
        // returning from the ad or the exchange page.
        super.onResume();
        // 从兑换信息页回来时可能已经领取
        refresh();
    }

    /**
     * The tile order is fixed here; onViewClicked turns a tapped view into an index with indexOf,
     * so this order must match mSkinList.
     */
    private List<FrameLayout> skinViews() {
        return Arrays.asList(mFlClockIn1, mFlClockIn2, mFlClockIn3, mFlClockIn4, mFlClockIn5,
                mFlClockIn6, mFlClockIn7, mFlClockIn8, mFlClockIn9, mFlClockIn10);
    }

    private void querySkins() {
        MyHttpUtil.get(HttpAPI.GET_CLOCK_IN_INFO).execute(new ClassCallBack<Result<ClockInBean.SkinList>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<ClockInBean.SkinList> response, int id) {
                // The marquee null check drops a response that arrives after the views are gone;
                // on any failure the server message is toasted and the list is left untouched.
                if (response.getResultCode() != 1 || response.getResultBody() == null || mMarqueeView == null) {
                    ToastUtil.show(response.getResultMsg());
                    return;
                }
                // Clearing before adding means a repeated query replaces the list instead of
                // doubling it.
                mSkinList.clear();
                mSkinList.addAll(response.getResultBody().getList());
                showSkins();
            }
        });
    }

    private void showSkins() {
        List<FrameLayout> views = skinViews();
        List<String> marqueeList = new ArrayList<>();
        for (int i = 0; i < mSkinList.size(); i++) {
            ClockInBean skin = mSkinList.get(i);
            // Skins beyond the ten tiles get no tile but still get a marquee line; with fewer than
            // ten skins the trailing tiles stay unfilled and chooseSkin rejects them.
            if (i < views.size()) {
                ImageUtils.loadImgByUrl(views.get(i).findViewById(R.id.iv_clock_in_skin), skin.getImg());
                ((TextView) views.get(i).findViewById(R.id.tv_clock_in_skin)).setText(skin.getName());
            }
            // Each skin adds one marquee line, and each line gets a fresh genUid passed through
            // getShowName.
            marqueeList.add("用户" + DesensitizationUtils.getShowName(CommonUtil.genUid()) + "打卡" + CLOCK_IN_DAYS + "天，领取了" + skin.getName());
        }
        mMarqueeView.startWithList(marqueeList);
    }

    /**
     * 没选皮肤显示皮肤列表，选了显示打卡进度
     */
    private void refresh() {
        boolean chosen = SpClockIn.checkChooseSkin();
        mLlClockInList.setVisibility(chosen ? View.GONE : View.VISIBLE);
        mLlClockInIng.setVisibility(chosen ? View.VISIBLE : View.GONE);
        if (!chosen) {
            return;
        }
        ClockInBean skin = SpClockIn.getClockInInfo();
        mTvSkinName.setText(skin.getName());
        ImageUtils.loadImgByUrl(mIvCurrentSkin, skin.getImg());
        int days = SpClockIn.getDays();
        // The shown day count is capped, so 11 stored days reads "9/9".
        mTvClockInDays.setText("已打卡" + Math.min(days, CLOCK_IN_DAYS) + "/" + CLOCK_IN_DAYS + "天");
        mTvTimeInfo.setText(SpClockIn.isClockInToday() ? "今日已打卡，明天再来哦" : "今日观看视频" + SpClockIn.getTimes() + "/" + CLOCK_IN_TIMES + "次即可打卡");
        List<ImageView> progress = Arrays.asList(mIvProgress1, mIvProgress2, mIvProgress3, mIvProgress4, mIvProgress5, mIvProgress6,
                mIvProgress7, mIvProgress8, mIvProgress9, mIvProgress10, mIvProgress11, mIvProgress12);
        for (int i = 0; i < progress.size(); i++) {
            // Lights the first days*12/9 dots using integer division: 1 day lights 1, 3 days light
            // 4, 9 days light all 12. Multiplying first keeps small counts from flooring to zero.
            progress.get(i).setSelected(i < days * progress.size() / CLOCK_IN_DAYS);
        }
        // The clock-in row is hidden once the stored days reach the threshold.
        mLlClockIn.setVisibility(days >= CLOCK_IN_DAYS ? View.GONE : View.VISIBLE);
    }

    /**
     * Any view whose id is not matched below is treated as a skin tile; a view not in skinViews()
     * gives index -1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_watch_video:
                watchVideo();
                break;
            case R.id.tv_restart:
                // On confirming the change-skin dialog, all SpClockIn state is cleared and refresh
                // shows the picker again.
                DialogUtil.showClockInChangeSkinDialog(getSupportFragmentManager(), () -> {
                    SpClockIn.clear();
                    refresh();
                });
                break;
            case R.id.iv_get_it_now:
                getSkin();
                break;
            default:
                chooseSkin(skinViews().indexOf(view));
                break;
        }
    }

    private void chooseSkin(int index) {
        // Rejects both the -1 index and tiles tapped before the list has loaded.
        if (index < 0 || index >= mSkinList.size()) {
            ToastUtil.show("皮肤加载中，请稍后再试");
            return;
        }
        SpClockIn.saveSkinInfo(mSkinList.get(index));
        refresh();
    }

    private void watchVideo() {
        // No ad is offered once today already counts as clocked in.
        if (SpClockIn.isClockInToday()) {
            ToastUtil.show("今天已经打过卡了，明天再来哦");
            return;
        }
        // This runs after the ad reports a reward: the watch is counted first, then the day is
        // added when today's watches reach CLOCK_IN_TIMES, e.g. on the third ad.
        AdManage.getInstance().showRewardAd(this, t -> {
            SpClockIn.addTimes();
            if (SpClockIn.getTimes() >= CLOCK_IN_TIMES) {
                SpClockIn.addDays();
                ToastUtil.show("打卡成功");
            }
            // Skips the refresh when the views were cleared while the ad was showing.
            if (mLlClockIn != null) {
                refresh();
            }
        });
    }

    private void getSkin() {
        int days = SpClockIn.getDays();
        // With 6 stored days the toast asks for 3 more days.
        if (days < CLOCK_IN_DAYS) {
            ToastUtil.show("再打卡" + (CLOCK_IN_DAYS - days) + "天就能领取皮肤啦");
            return;
        }
        // 和其他皮肤一样填写游戏账号后兑换，兑换成功后重新选皮肤
        ClockInBean skin = SpClockIn.getClockInInfo();
        // Wraps the stored skin's id, name and image in a Product so it goes through the same
        // exchange page as other skins, with TYPE_CLOCK_IN_SKIN marking where it came from.
        Product product = new Product();
        product.setPid(skin.getId());
        product.setName(skin.getName());
        product.setImg(skin.getImg());
        SkinExchangeInfoActivity.start(this, TYPE_CLOCK_IN_SKIN, product);
    }
}
