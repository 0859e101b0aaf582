/*
 * Runs a claw-machine game screen around a stored play count that is shown in a text view, spent
 * one play at a time and topped up through a dialog. Taps reach onViewClicked through the binding
 * class. Starting a play takes one from the count, picks one of two catch animations at random,
 * and when that finishes shows a matching result dialog, then switches the same player to a
 * repeating paw-swing animation. The isAnimRunning flag is shared by the tap handler and the
 * animation callbacks so plays do not overlap. The left and right buttons shift the animation
 * sideways within a fixed range.
 */
package com.pritania.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.cache.doll_machine.SpDollMachineTimes;
import com.pritania.common.ScoreManager;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ToastUtil;

import java.util.Random;

/**
 * 公仔机
 */
public class DollMachineFragment extends BaseFragment {
    /**
     * Assigned by DollMachineFragment_ViewBinding and set back to null by its unbind.
     */
    SVGAImageView mSvgaPlayer;
    TextView mTvDollTimes;
    NestedScrollView mScrollView;

    public static DollMachineFragment newInstance() {
        return new DollMachineFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_doll_machine;
    }

    @Override
    protected void initLayout() {
        updateView();
    }

    /**
     * Reads the stored count each time, so it is called after each change this class makes to that
     * count.
     */
    private void updateView() {
        mTvDollTimes.setText(String.valueOf(SpDollMachineTimes.getTimes()));
    }

    /**
     * Picks the action by view id; the start and get-times buttons also go through FastClickUtil,
     * keyed on the view id, on top of the binding's debouncing listener.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                if (FastClickUtil.isFastClick(view.getId())) {
                    return;
                }
                startDollMachine();
                break;
            case R.id.tv_get_doll_times: //触发获取公仔机次数
                if (FastClickUtil.isFastClick(view.getId())) {
                    return;
                }
                DialogUtil.showFreeDialog(getContext(), "恭喜您 获得次数+1", "立即领取", new CallBack() {
                    @Override
                    public void call(Object data) {
                        // The play is added only when the dialog's callback fires, not when the
                        // dialog opens.
                        SpDollMachineTimes.addTimes();
                        updateView();
                    }
                });
                break;
            case R.id.tv_left:
                // scrollX is the content offset, so raising it by 10 shifts the drawing left;
                // stepping from 0 it reaches 200, and the next tap is refused.
                if (mSvgaPlayer.getScrollX() >= 200) { //向左只能移动200
                    return;
                }
                mSvgaPlayer.scrollTo(mSvgaPlayer.getScrollX() + 10, 0);
                break;
            case R.id.tv_right:
                // Lowering scrollX shifts the drawing right, down to -200 in steps of 10.
                if (mSvgaPlayer.getScrollX() <= -200) { //向右只能移动200
                    return;
                }
                mSvgaPlayer.scrollTo(mSvgaPlayer.getScrollX() - 10, 0);
                break;
        }
    }

    /**
     * True from the start of the catch animation until the paw-swing animation starts. While true,
     * startDollMachine ignores taps.
     */
    private boolean isAnimRunning = false;

    /**
     * 开始玩公仔机
     */
    private void startDollMachine() {
        // Checked before the count is spent, so a tap during the animation costs nothing.
        if (isAnimRunning) { //是否正在动画中
            return;
        }
        if (SpDollMachineTimes.getTimes() < 1) {
            ToastUtil.show("啊哦~当前次数不够哦~");
            return;
        }
        // Spent before the animation is decoded; nothing later in this method adds it back.
        SpDollMachineTimes.reduceTimes(); //减掉次数
        updateView();
        //动画随机
        int random = new Random().nextInt(5);
        // nextInt(5) gives 0 to 4: values 0 and 1 (two in five) choose the rice animation and 2 to
        // 4 the coin one; the same value later picks the result dialog.
        String svgaName = random <= 1 ? "doll_machine_catch_rice.svga" : "doll_machine_catch_coin.svga";
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mSvgaPlayer.setImageDrawable(drawable);
                // One loop with Forward fill keeps the last frame on screen until onFinished swaps
                // the drawable.
                mSvgaPlayer.setLoops(1);
                mSvgaPlayer.setFillMode(SVGAImageView.FillMode.Forward);
                // Set just before playback, so taps are blocked while the catch plays.
                isAnimRunning = true;
                mSvgaPlayer.startAnimation();
                mSvgaPlayer.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onFinished() {
                        // Uses the same random value that chose the animation, so the dialog
                        // matches what was shown.
                        if (random <= 1) { //啥也没中
                            DialogUtil.showFreeDialog(getContext(), "啊哦~ 抓到了空空的团子哦", "知道了", new CallBack() {
                                @Override
                                public void call(Object data) {
                                }
                            });
                        } else { //中了
                            DialogUtil.showFreeDialog(getContext(), "恭喜您 获得1活跃度", "立即领取", new CallBack() {
                                @Override
                                public void call(Object data) {
                                    // Activity is credited only when the user confirms the dialog.
                                    ScoreManager.getInstance().addActive(1);
                                    //刷新活跃度
                                    BaseApplication.updateActive();
                                }
                            });
                        }
                        //执行爪子摆动
                        SVGAParser parser = new SVGAParser(getContext());
                        // The swing is decoded right after the dialog is shown, not after it is
                        // closed.
                        parser.decodeFromAssets("doll_machine_paw_swing.svga", new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                mSvgaPlayer.setImageDrawable(drawable);
                                // A loop count of 0 keeps the swing repeating as the machine's
                                // idle state.
                                mSvgaPlayer.setLoops(0);
                                mSvgaPlayer.startAnimation();
                                // Detaches the result handling above so it is not tied to the
                                // swing animation.
                                mSvgaPlayer.setCallback(null);
                                // The only place the flag is cleared, once the swing is playing.
                                isAnimRunning = false;
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    }

                    @Override
                    public void onRepeat() {
                    }

                    @Override
                    public void onStep(int frame, double percentage) {
                    }
                });
            }

            @Override
            public void onError() {
            }
        });
    }
}
