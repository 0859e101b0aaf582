/*
 * Lets a friend help the inviter with the given id. initView loads the inviter's round avatar and
 * name into the help layout. onConfirm sends the help request, after a reward video when ads are
 * enabled. The server's result string goes to the Listener, and errors produce nothing.
 */
package com.pritania.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.config.Constant;
import com.pritania.model.RankingModel;
import com.pritania.plugs.NormalCallBack;
import com.pritania.plugs.ad.AdManage;
import com.pritania.util.ImageUtils;

/**
 * 好友助力：展示邀请人，（开广告时看完视频后）为助力码 id 助力，结果交给 Listener
 */
public class RankingHelpDialog extends BaseRankingDialog {

    /**
     * The id sent with friendHelp.
     */
    private final int id;
    private final String imgUrl;
    private final String name;
    /**
     * The label for the confirm button.
     */
    private final String confirm;
    private Listener listener;

    public RankingHelpDialog(int id, String imgUrl, String name, String confirm) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.name = name;
        this.confirm = confirm;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Uses the help layout, which holds the avatar and name views that initView reads.
     */
    @Override
    int getLayout() {
        return R.layout.dialog_ranking_help;
    }

    @Override
    void initView(View view) {
        ImageUtils.loadRound(view.findViewById(R.id.iv_ranking_head), imgUrl);
        ((TextView) view.findViewById(R.id.tv_ranking_name)).setText(name);
        setText(tvTitle, "好友助力");
        setText(tvContent, "我正在参与免费兑换，帮我助力一下，我就能多垒一层楼！");
        setText(tvConfirm, confirm);
        setText(tvCancel, "残忍拒绝");
    }

    @Override
    void onConfirm() {
        Activity activity = getActivity();
        if (Constant.OPEN_AD) {
            // The help request runs in the ad callback whatever the value of isReward.
            AdManage.getInstance().showRewardAd(activity, isReward -> help(activity));
        } else {
            help(activity);
        }
    }

    private void help(Activity activity) {
        // The result text is passed on unchanged. onError is empty, so a failed request calls no
        // listener.
        RankingModel.getInstance().friendHelp(activity, id, new NormalCallBack() {
            @Override
            public void onCallBack(String result) {
                if (listener != null) {
                    listener.onConfirm(result);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    public interface Listener {
        void onConfirm(String result);
    }
}
