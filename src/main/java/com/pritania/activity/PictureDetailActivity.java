/*
 * Shows one Picture handed over in the launching intent: its title in the toolbar and header, its
 * image, and its HTML text in a WebView, with an optional share button and optional ads. start()
 * packs the picture and two flags into the intent, and initLayout() reads them back before init()
 * fills the views, shows ads, adjusts the share button and reports a read to the server. The two
 * flags are copied into static Constant fields, so the values chosen by the last caller of start()
 * stay in effect for other screens that read Constant, such as RoadActivity. When ads are on, a
 * successful share can earn a random score up to five times per day.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.config.Constant;
import com.pritania.entity.Picture;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.ad.AdManage;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.DateUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.HtmlHelper;
import com.pritania.util.ImageUtils;
import com.pritania.util.SPUtils;
import com.pritania.util.ViewUtils;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;

/**
 * The view fields below are not assigned in this class, but init() and initParam() dereference
 * them, so they must be set before initLayout() runs.
 */
public class PictureDetailActivity extends BaseActivity {

    Toolbar mToolbar;
    TextView mTvTitleName;
    TextView mTvTitleRight;
    WebView webView;
    TextView tvPicDetailSubject;
    ImageView ivPicDetail;
    FrameLayout bannerContainerPic;

    private Picture pic;

    /**
     * The extra keys must match the ones read in initLayout(). The picture is read back with
     * getSerializableExtra, so it travels in serialized form.
     */
    public static void start(Context context, Picture pic,boolean OPEN_AD,boolean OPEN_SHARE) {
        context.startActivity(new Intent(context, PictureDetailActivity.class)
                .putExtra("picture", pic)
                .putExtra("OPEN_AD", OPEN_AD)
                .putExtra("OPEN_SHARE", OPEN_SHARE)
        );
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_detail;
    }

    @Override
    protected void initLayout() {
        // initParam() and uploadCount() dereference pic, so a launch without the "picture" extra
        // fails there.
        pic = (Picture) getIntent().getSerializableExtra("picture");

        // These are static writes that outlive this screen. A missing extra resets the flag to
        // false instead of keeping the previous value.
        Constant.OPEN_AD = getIntent().getBooleanExtra("OPEN_AD", false);
        Constant.OPEN_SHARE = getIntent().getBooleanExtra("OPEN_SHARE", false);

        init();
    }

    private void init() {
        mToolbar.setNavigationOnClickListener(view -> finish());

        initParam();
        if (Constant.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this);
            AdManage.getInstance().showBannerAd(this, bannerContainerPic,AdManage.BANNER_BIG_HEIGHT);
        }
        // This check runs after initParam(), so on the "vivo" channel the share button ends up
        // hidden even when OPEN_SHARE is true.
        if (TextUtils.equals("vivo", ChannelPlug.getChannel(this)))
            mTvTitleRight.setVisibility(View.GONE);
        // The read count is posted once per launch and the result is ignored.
        uploadCount();
    }


    private void initParam() {
        mTvTitleName.setText(pic.getTitle());
        tvPicDetailSubject.setText(pic.getTitle());
        ImageUtils.loadImgByUrl(ivPicDetail,pic.getImgurl());
        // A null base URL means relative links in the HTML have no origin to resolve against.
        // HtmlHelper wraps the raw text before loading.
        webView.loadDataWithBaseURL(null, HtmlHelper.getHtmlData(pic.getText()), "text/html", "utf-8", null);
        //分享
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText("分享");
        ViewUtils.setDrawLeft(this, R.mipmap.ic_share_white, mTvTitleRight);
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
        // The button is first shown and wired, then hidden here when sharing is off, so only the
        // flag decides its final visibility.
        if (!Constant.OPEN_SHARE) {
            mTvTitleRight.setVisibility(View.GONE);
        }
    }


    private void shareApp() {
        //分享
        UmSharePlug.getInstance().share(PictureDetailActivity.this, new UmShareListener(PictureDetailActivity.this, true) {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (Constant.OPEN_AD) {
                    // Appending today's date to the key gives each day its own counter, so the
                    // limit resets when the date changes. The stored value must be a Long for this
                    // cast.
                    long share_count = (long) SPUtils.get(PictureDetailActivity.this, "share_count_app" + DateUtil.today(), 0L);
                    // Counts 0 to 4 pass, which allows five rewarded shares per day. From the
                    // sixth share on, this return also skips super.onResult below.
                    if (share_count > 4){
                        return;
                    }
                    SPUtils.put(PictureDetailActivity.this, "share_count_app" + DateUtil.today(),share_count + 1);
                    // nextInt(20) gives 0 to 19, so the requested score is 1 to 20.
                    int randomScores = new Random().nextInt(20) + 1;
                    new ScoreModel().addScore(PictureDetailActivity.this, ScoreModel.ID_ADD_SCORE_5, String.valueOf(randomScores), ScoreModel.TYPE_SCORE_11, bean -> {
                        // The dialog shows the reward amount from the response bean, not the
                        // locally drawn random number.
                        DialogUtil.showLoopDialog(PictureDetailActivity.this,getSupportFragmentManager(), bean.getRewardScore());
                    });
                }
                super.onResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                super.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                super.onCancel(platform);
            }
        });
    }

    private void uploadCount(){
        int id = pic.getId();
        HashMap<String , String> hashMap = new HashMap<>();
        hashMap.put("id",String.valueOf(id));
        // Both callbacks are empty, so a failed or rejected count upload has no effect on the
        // screen.
        MyHttpUtil.post(HttpAPI.URL_ADD_READ_COUNT,hashMap).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(Result<Object> response, int i) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its rendering resources once the activity is gone.
        if (webView != null) {
            webView.destroy();
        }
    }

}
