/*
 * Shows a flash-sale screen. initLayout requests the sale details, and the response fills up to
 * three time tabs and hands the goods list to a MiaoshaAdapter inside a ViewPager; a marquee of
 * generated congratulation lines starts at the same time. Tab taps and page swipes both end in
 * resetTab, which keeps the highlighted tab in step with the current page.
 * MiaoshaActivity_ViewBinding fills the view fields and routes the tab and back clicks into
 * onclick. The back button finishes with result code 1000 for whichever screen started this one
 * for a result.
 */
package com.pritania.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.MiaoshaAdapter;
import com.pritania.common.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.dialog.LoadingDialog;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.DataResult;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ToastUtil;
import com.pritania.widget.MyMarqueeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 限时秒杀
 */
public class MiaoshaActivity extends BaseActivity {


    /**
     * Start times of the three sale slots, written by getData as HH:mm. Every view field here is
     * assigned by MiaoshaActivity_ViewBinding and nulled again on unbind.
     */
    TextView tvTime1;
    TextView tvTime2;
    TextView tvTime3;
    /**
     * Labels under each time. resetTab colors them together with the time texts.
     */
    TextView tvBtn1;
    TextView tvBtn2;
    TextView tvBtn3;
    /**
     * Tab containers. Clicks on them go to onclick, and resetTab swaps their background between
     * the selected and unselected drawables.
     */
    LinearLayout ll1;
    LinearLayout ll2;
    LinearLayout ll3;
    ViewPager viewPager;
    MyMarqueeView myMarqueeView;

    /**
     * Intent extra "id", or -1 when the extra is missing.
     */
    private int id;

    /**
     * Built anew on each successful response in getData, and null until then.
     */
    private MiaoshaAdapter adapter;
    /**
     * Filled by initMarquee and handed whole to the marquee view.
     */
    private List<String> marqueeList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_snap_up;
    }

    @Override
    protected void initLayout() {
        id = getIntent().getIntExtra("id", -1);
        // The loading dialog and request start here. The ad and the marquee below run without
        // waiting for the response.
        getData(id);
        if (Constant.OPEN_AD)
            AdManage.getInstance().showInsertAd(this);
        initMarquee();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UmSharePlug.onActivityResult(this, requestCode, resultCode, data);
    }

    //初始化滑动提示
    private void initMarquee() {
        // Eleven names, one per marquee line. The loop below reads indices 0 to 10, so its bound
        // must change along with this array.
        String[] names = {
                "浪漫波比",
                "阿斯顿马丁-金",
                "孙悟空-全息碎影",
                "迷你币1000个",
                "阿斯顿马丁-金",
                "特斯拉-珍珠白",
                "武则天-倪克斯神谕",
                "孙悟空-全息碎影",
                "阿斯顿马丁-金",
                "孙悟空-全息碎影",
                "武则天-倪克斯神谕"
        };
        // Each line pairs a fresh CommonUtil.genUid value, passed through
        // DesensitizationUtils.getShowName, with the name at the same index, wrapped in white font
        // tags.
        for (int i = 0; i <= 10; i++) {
            marqueeList.add(String.format("<font color='#FFFFFF'> 恭喜用户%s合成</font> <font color='#FFFFFF'>%s</font>", DesensitizationUtils.getShowName(CommonUtil.genUid()), names[i]));
        }
        myMarqueeView.startWithList(marqueeList);
        // Every item opens ExchangeDetailActivity with no extras, whatever position was tapped.
        myMarqueeView.setOnItemClickListener((position, textView) -> {
            Intent intent = new Intent();
            intent.setClass(this, ExchangeDetailActivity.class);
            startActivity(intent);
        });
    }

    public void onclick(View view) {
        // A click judged too fast for the same view id is dropped before any tab or back handling.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Each tab click restyles first and then scrolls with animation. When the page
            // actually changes, onPageSelected calls resetTab again with the same index.
            case R.id.ll1:
                resetTab(0);
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.ll2:
                resetTab(1);
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.ll3:
                resetTab(2);
                viewPager.setCurrentItem(2, true);
                break;
            case R.id.iv_back:
                // 1000 is MyBagActivity's compose-fail code, but MyBagActivity never opens this
                // screen; ProductFragment opens it for a result through its host activity.
                setResult(1000);
                finish();
                break;
        }
    }

    /**
     * Highlights tab show with black text and the selected background, and turns the other tabs
     * white with the unselected background. A value outside 0 to 2 leaves all three unselected.
     * For example, resetTab(1) darkens only tvTime2, tvBtn2 and ll2.
     */
    private void resetTab(int show) {
        // These arrays line the views up by tab index, so one loop can style all three tabs.
        TextView[] tvs = new TextView[3];
        tvs[0] = tvTime1;
        tvs[1] = tvTime2;
        tvs[2] = tvTime3;

        TextView[] tvBtns = new TextView[3];
        tvBtns[0] = tvBtn1;
        tvBtns[1] = tvBtn2;
        tvBtns[2] = tvBtn3;

        LinearLayout[] ll = new LinearLayout[3];
        ll[0] = ll1;
        ll[1] = ll2;
        ll[2] = ll3;

        for (int i = 0; i < tvs.length; i++) {
            if (i == show) {
                tvs[i].setTextColor(getResources().getColor(R.color.black));
                tvBtns[i].setTextColor(getResources().getColor(R.color.black));
                ll[i].setBackground(getResources().getDrawable(R.drawable.bg_miaosha_time));
            } else {
                tvs[i].setTextColor(getResources().getColor(R.color.white));
                tvBtns[i].setTextColor(getResources().getColor(R.color.white));
                ll[i].setBackground(getResources().getDrawable(R.drawable.bg_miaosha_time_unselect));
            }
        }
    }

    /**
     * 秒杀
     *
     * @param id
     */
    private void getData(int id) {
        // Both onError and onResponse cancel the dialog, so it closes however the request ends.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The only query parameter sent is the platform id, as appId.
        MyHttpUtil.getWithToken(HttpAPI.GET_SNAP_UP_NEW_DETAIL + "?appId=" + ConfigManager.getInstance().getPlatformId())
                .execute(new ClassCallBack<DataResult<SnapUpDetailsBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.cancel();
                        // The exception message is shown as a toast.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(DataResult<SnapUpDetailsBean> response, int id) {
                        loadingDialog.cancel();
                        // A null response closes the dialog and shows no toast.
                        if (response == null) {
                            return;
                        }
                        // Tabs and pages are built only for code 1 with a non-empty list. Any
                        // other response falls through to the toast below.
                        if (response.getCode() == 1 & response.getData() != null && response.getData().getList() != null && response.getData().getList().size() != 0) {
                            TextView[] tvs = new TextView[3];
                            tvs[0] = tvTime1;
                            tvs[1] = tvTime2;
                            tvs[2] = tvTime3;


                            // At most three items get a time label, even when the list is longer.
                            // A shorter list leaves the remaining labels untouched.
                            for (int i = 0; i < response.getData().getList().size() && i < 3; i++) {
                                SnapUpDetailsBean.Goods item = response.getData().getList().get(i);
                                // Hours are time / 3600 and minutes are the remainder / 60, and
                                // leftover seconds are dropped. For 37800 this gives 10 and 30,
                                // shown as "10:30".
                                if (tvs[i] != null && item != null)
                                    tvs[i].setText(String
                                            .format("%02d:%02d", item.getTime() / 3600, item.getTime() % 3600 / 60));
                            }
                            // The adapter receives the whole list, not just the first three items.
                            adapter = new MiaoshaAdapter(getSupportFragmentManager(), response.getData().getList());
                            if (viewPager != null) {
                                viewPager.setAdapter(adapter);
                                viewPager.setCurrentItem(0);
                                // Up to three pages on each side of the current one stay alive.
                                viewPager.setOffscreenPageLimit(3);
                                // Swipes restyle the tabs through resetTab with the new page
                                // index.
                                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        resetTab(position);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                // Right after setAdapter, this check always passes, so the adapter
                                // is notified once.
                                if (viewPager.getAdapter() != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // The server message is shown when present, otherwise a fixed network
                            // hint.
                            ToastUtil.show(response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "啊哦~网速跑神了~可以在重试一下哦~");
                        }
                    }
                });
    }
}
