/*
 * Builds and shows the app's dialog fragments: each static method creates one dialog, sets whether
 * it can be dismissed, attaches a listener and adds it through a FragmentTransaction committed
 * with commitAllowingStateLoss. Several reward flows are chains of calls through AdManage,
 * ScoreManager and ScoreModel. A confirm tap plays an ad, and the ad callback grants points or
 * activity. ScoreModel.addScore then reports a bean, and a follow-up ScoreChangeTipDialog opens.
 * The loop methods reopen themselves from their own ad callbacks, so a chain goes on for as long
 * as the user confirms and the ad callback fires. The class keeps no fields; shared counters sit
 * behind the ScoreManager and AdManage singletons reached through getInstance.
 */
package com.pritania.util;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.activity.MainActivity;
import com.pritania.common.ScoreManager;
import com.pritania.core.login.LoginDisclaimerDialog;
import com.pritania.dialog.ChoiceSkinDialog;
import com.pritania.dialog.ClockInChangeSkinDialog;
import com.pritania.dialog.ComposeDialog;
import com.pritania.dialog.ComposeFailDialog;
import com.pritania.dialog.DisclaimerDialog;
import com.pritania.dialog.EmulatorDialog;
import com.pritania.dialog.ExchangeSuccessDialog;
import com.pritania.dialog.ExitAppTipDialog;
import com.pritania.dialog.GameDialog;
import com.pritania.dialog.GetFragmentResultDialog;
import com.pritania.dialog.GiveUpSupSignInDialog;
import com.pritania.dialog.MoreNiuDanRewardDialog;
import com.pritania.dialog.QuitDialog;
import com.pritania.dialog.RankingCopyDialog;
import com.pritania.dialog.RankingFragmentResultDialog;
import com.pritania.dialog.RankingHelpDialog;
import com.pritania.dialog.RankingHelpResultDialog;
import com.pritania.dialog.RankingHistoryDialog;
import com.pritania.dialog.RankingRemindDialog;
import com.pritania.dialog.RankingResultDialog;
import com.pritania.dialog.RankingRushDialog;
import com.pritania.dialog.RankingRushResultDialog;
import com.pritania.dialog.RankingTimeOutDialog;
import com.pritania.dialog.RuleTipDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.ScoreExchangeDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.SignInResultDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.SignResultBean;
import com.pritania.entity.TakeFragmentBean;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.ExchangeSuccessCallBack;
import com.pritania.plugs.ad.AdManage;

/**
 * Stateless holder of static helpers with no fields; each method works only on its arguments and
 * on the singletons it calls.
 */
public class DialogUtil {

    /**
     * Shows a dialog the caller already built, under the tag game_dialog, and leaves its
     * cancelability as the caller set it. commitAllowingStateLoss lets the add go through even
     * after the host saved its state, but the dialog is then lost if the activity is restored from
     * that state.
     */
    public static void showGameDialog(FragmentManager fragmentManager, GameDialog dialog) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "game_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showRuleDialog(FragmentManager fragmentManager, String content) {
        RuleTipDialog dialog = new RuleTipDialog(content);
        // setCancelable(false) stops back presses and outside taps from dismissing the rule text.
        dialog.setCancelable(false);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "rule");
        fragmentTransaction.commitAllowingStateLoss();
    }


    public static void showClockInChangeSkinDialog(FragmentManager fragmentManager, ClockInChangeSkinDialog.LeaveCallBack leaveCallBack) {
        // A null FragmentManager makes this a silent no-op instead of a NullPointerException;
        // methods without this guard require a non-null manager.
        if (fragmentManager == null) {
            return;
        }
        ClockInChangeSkinDialog dialog = new ClockInChangeSkinDialog();
        dialog.setCancelable(false);
        dialog.setLeaveCallBack(leaveCallBack);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Many dialogs in this class share this same tag, so a lookup by tag cannot single one
        // out. The methods that return the dialog instance give callers a direct handle instead.
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Offers to double a reward that was just granted. The dialog shows score, and the caller's
     * listener decides what confirm does. In the chains below, confirm plays another ad and
     * records score * 2.
     */
    public static void showDoubleKillDialog(FragmentManager fragmentManager, double score, ScoreChangeTipDialog.Listener listener) {
        if (fragmentManager == null) {
            return;
        }
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("立即翻倍", "", false, score);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Repeatable point offer. Each confirm plays a reward ad, grants a fresh random amount,
     * records it through ScoreModel, plays a coin sound and reopens this same dialog. Rounds go on
     * until the user cancels or the ad callback no longer fires.
     */
    public static void showLoopDialog(Activity activity, FragmentManager fragmentManager, double score) {
        // Both references are captured by the ad and ScoreModel callbacks and reused to open the
        // next round, so a null here stops the loop before its first dialog.
        if (fragmentManager == null || activity == null) {
            return;
        }
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("继续获得迷你点", "", false, score);
        dialog.setCancelable(false);
        dialog.setListener(new ScoreChangeTipDialog.Listener() {
            @Override
            public void onConfirm() {

                // The object passed to call is ignored; only the fact that the ad reported back
                // drives the grant.
                AdManage.getInstance().showRewardAd(activity, new CallBack() {
                    @Override
                    public void call(Object object) {

                        //增加分数
                        double score = ScoreManager.getInstance().addRandomScore(activity);

                        //整理数据
                        ScoreModel scoreModel = new ScoreModel();
                        // The inner score shadows the parameter, so the amount recorded and shown
                        // next round is the one addRandomScore just returned, not the one
                        // displayed now. String.valueOf sends 12.5 as "12.5" and a whole 30 as
                        // "30.0".
                        scoreModel.addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {

                            //显示弹窗
                            MediaPlayer player = MediaPlayer.create(activity, R.raw.base_coin_drop);
                            // 每轮一个播放器，播完即释放
                            player.setOnCompletionListener(MediaPlayer::release);
                            // start returns without waiting for playback, so the sound overlaps
                            // the opening of the next round's dialog.
                            player.start();
                            // Recursing with this round's amount keeps the loop going; each call
                            // builds a new dialog and a new transaction rather than reusing the
                            // old ones.
                            showLoopDialog(activity, fragmentManager, score);

                        });

                    }
                });


            }

            // Cancel is a no-op, so declining ends the chain without any further grant.
            @Override
            public void onCancel() {

            }
        });
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Activity-point version of the loop. Only the first round displays the caller's active value;
     * called with 5, it shows 5, then 1, 1 and so on, one for each confirmed ad.
     */
    public static void showActiveLoopDialog(Activity activity, FragmentManager fragmentManager, int active) {
        if (fragmentManager == null || activity == null) {
            return;
        }
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("继续获得活跃度", "", false, active);
        dialog.setCancelable(false);
        dialog.setListener(new ScoreChangeTipDialog.Listener() {
            @Override
            public void onConfirm() {
                // Each confirmed ad adds exactly 1 activity point, whatever amount the current
                // round displayed.
                AdManage.getInstance().showRewardAd(activity, new CallBack() {
                    @Override
                    public void call(Object object) {

                        ScoreManager.getInstance().addActive(1);
                        BaseApplication.updateActive();
                        // Reopening with 1 keeps every later round at one point.
                        showActiveLoopDialog(activity, fragmentManager, 1);
                    }
                });


            }

            @Override
            public void onCancel() {

            }
        });
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Returns the dialog so the caller can dismiss it later. The user's answer comes back through
     * the OnAgreeListener, because back press and outside taps cannot close it.
     */
    public static DisclaimerDialog showDisclaimerDialog(FragmentManager fragmentManager, DisclaimerDialog.OnAgreeListener listener) {
        DisclaimerDialog dialog = new DisclaimerDialog();
        dialog.setCancelable(false);
        dialog.setOnAgreeListener(listener);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
        return dialog;
    }

    /**
     * Uses DisclaimerDialog.OnAgreeListener as the callback type for the exit prompt and returns
     * the instance, like showDisclaimerDialog.
     */
    public static ExitAppTipDialog showExitAppTipDialog(FragmentManager fragmentManager, DisclaimerDialog.OnAgreeListener listener) {
        ExitAppTipDialog dialog = new ExitAppTipDialog();
        dialog.setCancelable(false);
        dialog.setOnAgreeListener(listener);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
        return dialog;
    }


    /**
     * Passes signDays, todaySign and supSign straight to the dialog without checks, so
     * out-of-range day counts reach it as given.
     */
    public static void showSignInDialog(FragmentManager fragmentManager, int signDays, boolean todaySign, boolean supSign, SignInDialog.OnSignInListener listener) {
        SignInDialog dialog = new SignInDialog(signDays, todaySign, supSign);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Grants a fixed 50 points before any UI appears. The dialog opens only inside the addScore
     * callback, so if that lambda is never invoked, nothing is shown.
     */
    public static void showInstallDialog(Activity activity, FragmentManager fragmentManager) {

        //增加分数
        int score = 50;
        ScoreModel scoreModel = new ScoreModel();
        scoreModel.addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_8, bean -> {

            // The displayed amount is bean.getRewardScore, the value ScoreModel reports, not the
            // local 50. The tip is HTML with a red font tag. No listener is attached, so confirm
            // triggers nothing extra here.
            ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("确定", "打开安装的应用体验1分钟将额外获得<font color=\"#FF0000\">100积分</font>", false, bean.getRewardScore());
            dialog.setCancelable(false);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(dialog, "");
            fragmentTransaction.commitAllowingStateLoss();
        });

    }

    /**
     * Confirm calls callback.call with an empty-string argument when callback is non-null; cancel
     * does nothing.
     */
    public static void showFreeDialog(Context context, String title, String confirm, CallBack callback) {
        SimpleTipDialog dialog = new SimpleTipDialog(title, "", confirm);
        dialog.setCancelable(false);
        dialog.setListener(new SimpleTipDialog.Listener() {
            @Override
            public void onConfirm() {
                if (callback != null) {
                    callback.call("");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // The cast assumes context is a BaseActivity. A ClassCastException or any failure in the
        // transaction is caught and printed, and the dialog is then not shown.
        try {
            FragmentTransaction fragmentTransaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(dialog, "free_dialog");
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirm plays a reward ad, then calls callback.call(null) without a null check, so callback
     * must be non-null. Because of the two casts, context must be both an Activity and a
     * BaseActivity.
     */
    public static void showSimpleAdDialog(Context context, String title, String tip, String confirm, CallBack callback) {
        SimpleTipDialog dialog = new SimpleTipDialog(title, tip, confirm);
        dialog.setCancelable(false);
        dialog.setListener(new SimpleTipDialog.Listener() {
            @Override
            public void onConfirm() {
                AdManage.getInstance().showRewardAd((Activity) context, new CallBack() {
                    @Override
                    public void call(Object object) {
                        callback.call(null);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        // There is no try block here, so a context that is not a BaseActivity throws
        // ClassCastException back to the caller.
        FragmentTransaction fragmentTransaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "simple_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Returns the instance so the caller can reach the dialog after it has been added.
     */
    public static ScoreExchangeDialog showScoreExchangeDialog(FragmentManager fragmentManager) {
        ScoreExchangeDialog dialog = new ScoreExchangeDialog();
        dialog.setCancelable(false);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
        return dialog;
    }

    /**
     * Point chain with a caller-chosen id. The first grant is recorded under id with TYPE_SCORE_9.
     * An optional doubling round follows under ID_ADD_SCORE_4 and TYPE_SCORE_1, then the repeating
     * showLoopDialog.
     */
    public static void showGetScoreDialog(BaseActivity context, String title, String id) {
        // Counts down the views left to the next multiple of ten. With getTimes at 23, 23 % 10 = 3
        // and 10 - 3 = 7. At 20 the remainder is 0, so it shows 10, never 0, which keeps the
        // number within 1..10.
        String text = String.format("再观看%d次将获得<font color=\"#FF0000\">“超暴击”</font>迷你点", 10 - (ScoreManager.getInstance().getTimes(context) % 10));
        SimpleTipDialog dialog = new SimpleTipDialog(title, text, "");
        dialog.setCancelable(false);
        dialog.setListener(new SimpleTipDialog.Listener() {
            @Override
            public void onConfirm() {
                AdManage.getInstance().showRewardAd(context, o -> {

                    //增加分数
                    double score = ScoreManager.getInstance().addRandomScore(context);
                    ScoreModel scoreModel = new ScoreModel();
                    // This grant is recorded under the caller's id and TYPE_SCORE_9, which is
                    // where this overload differs from the two-argument one.
                    scoreModel.addScore(context, id, String.valueOf(score), ScoreModel.TYPE_SCORE_9, bean -> {

                        // The doubling offer shows the amount ScoreModel reported, not the local
                        // random score.
                        showDoubleKillDialog(context.getSupportFragmentManager(), bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                AdManage.getInstance().showRewardAd(context, o -> {

                                    ScoreModel scoreModel = new ScoreModel();
                                    // Sends double the reported reward, so 12.5 goes as "25.0".
                                    // The loop dialog then opens with the amount ScoreModel
                                    // reports for this second grant.
                                    scoreModel.addScore(context, ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2), ScoreModel.TYPE_SCORE_1, bean1 -> {
                                        showLoopDialog(context, context.getSupportFragmentManager(), bean1.getRewardScore());
                                    });

                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                    });

                });
            }

            @Override
            public void onCancel() {

            }
        });
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "score_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same chain as the three-argument overload, except the first grant is recorded under
     * ID_ADD_SCORE_4 and TYPE_SCORE_1. The two bodies otherwise match line for line, so a change
     * to one usually needs the same change in the other.
     */
    public static void showGetScoreDialog(BaseActivity context, String title) {
        String text = String.format("再观看%d次将获得<font color=\"#FF0000\">“超暴击”</font>迷你点", 10 - (ScoreManager.getInstance().getTimes(context) % 10));
        SimpleTipDialog dialog = new SimpleTipDialog(title, text, "");
        dialog.setCancelable(false);
        dialog.setListener(new SimpleTipDialog.Listener() {
            @Override
            public void onConfirm() {
                AdManage.getInstance().showRewardAd(context, o -> {

                    //增加分数
                    double score = ScoreManager.getInstance().addRandomScore(context);
                    ScoreModel scoreModel = new ScoreModel();
                    scoreModel.addScore(context, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {

                        showDoubleKillDialog(context.getSupportFragmentManager(), bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                AdManage.getInstance().showRewardAd(context, o -> {

                                    ScoreModel scoreModel = new ScoreModel();
                                    scoreModel.addScore(context, ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2), ScoreModel.TYPE_SCORE_1, bean1 -> {
                                        showLoopDialog(context, context.getSupportFragmentManager(), bean1.getRewardScore());
                                    });

                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                    });

                });
            }

            @Override
            public void onCancel() {

            }
        });
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "score_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Exit prompt for MainActivity. Cancel finishes the activity, while confirm plays a reward ad
     * instead of leaving; the reward type depends on the current score.
     */
    public static void showQuitDialog(MainActivity context) {
        QuitDialog dialog = new QuitDialog();
        // Unlike most dialogs here it is cancelable, so a back press or an outside tap dismisses
        // it through normal DialogFragment cancel handling.
        dialog.setCancelable(true);
        dialog.setListener(new QuitDialog.Listener() {

            @Override
            public void onConfirm() {
                // At 8500.0 points or more the ad pays activity instead of points. A score of 9000
                // takes this branch; 8499.9 takes the point branch below.
                if (ScoreManager.getInstance().getScore() >= 8500.0) {
                    AdManage.getInstance().showRewardAd(context, o -> {

                        // The random amount from randomActiveOnQuit is both added here and
                        // displayed in the first round of showQuitActiveLoopDialog.
                        int active = ScoreManager.getInstance().randomActiveOnQuit();
                        ScoreManager.getInstance().addActive(active);
                        BaseApplication.updateActive();
                        showQuitActiveLoopDialog(context, context.getSupportFragmentManager(), active);


                    });
                } else {
                    // Same grant, double and loop chain as the two-argument showGetScoreDialog.
                    AdManage.getInstance().showRewardAd(context, o -> {

                        //增加分数
                        double score = ScoreManager.getInstance().addRandomScore(context);
                        ScoreModel scoreModel = new ScoreModel();
                        scoreModel.addScore(context, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {

                            DialogUtil.showDoubleKillDialog(context.getSupportFragmentManager(), bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                                @Override
                                public void onConfirm() {
                                    AdManage.getInstance().showRewardAd(context, o -> {

                                        ScoreModel scoreModel = new ScoreModel();
                                        scoreModel.addScore(context, ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2), ScoreModel.TYPE_SCORE_1, bean1 -> {
                                            showLoopDialog(context, context.getSupportFragmentManager(), bean1.getRewardScore());
                                        });

                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                        });

                    });
                }


            }

            @Override
            public void onCancel() {
                // Declining the offer finishes MainActivity, which is the actual quit path.
                context.finish();
            }
        });
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * context must be a MainActivity, a stricter cast than the BaseActivity casts elsewhere; any
     * other type throws ClassCastException to the caller.
     */
    public static void showSimpleTipDialog(Context context, String title, String tip, String confirm, SimpleTipDialog.Listener listener) {
        SimpleTipDialog dialog = new SimpleTipDialog(title, tip, confirm);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction fragmentTransaction = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "simple_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Install reward chain driven by showScoreVideo rather than showRewardAd. The first video's
     * callback object is the granted amount, which is shown in a doubling offer. Confirming that
     * offer plays a video for twice the amount, then opens the point loop with the doubled value.
     */
    public static void showInstallRewardDialog(Activity activity, FragmentManager fragmentManager, double score) {
        // Concatenating the double prints it in Java form, so 15 appears as 15.0. The <br/> is an
        // HTML line break, in line with the font tags in other texts here.
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("立即获取", "恭喜您获得" + score + "下载体验迷你点" + "<br/>" +
                "继续获得迷你点（点击后继续观看广告）", false, score);
        dialog.setCancelable(false);
        dialog.setListener(new ScoreChangeTipDialog.Listener() {
            @Override
            public void onConfirm() {
                //激励视频
                AdManage.getInstance().showScoreVideo(activity, false, new CallBack() {
                    @Override
                    public void call(Object object) {

                        // object must be a Double. The cast unboxes it, so another type throws
                        // ClassCastException and null throws NullPointerException.
                        showDoubleKillDialog(fragmentManager, (double) object, new ScoreChangeTipDialog.Listener() {
                            @Override
                            public void onConfirm() {

                                // For example, a first amount of 15.0 leads to showScoreVideo with
                                // 30.0 and a loop dialog that opens with 30.0. Later loop rounds
                                // grant their own random amounts.
                                AdManage.getInstance().showScoreVideo(activity, (Double) object * 2, o -> showLoopDialog(activity, fragmentManager, (double) object * 2));
                            }

                            @Override
                            public void onCancel() {
                            }
                        });

                    }
                });

            }

            @Override
            public void onCancel() {
            }
        });
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * For an app whose reward was already given. The dialog shows 0 with the true flag and a
     * plain-text prompt split by newlines, then runs the same video, double and loop chain as
     * showInstallRewardDialog.
     */
    public static void showInstallRewardedDialog(Activity activity, FragmentManager fragmentManager) {
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("继续获取", "您已经获得过该应用迷你点奖励" + "\n\n    是否获取更多迷你点", true, 0);
        dialog.setCancelable(false);
        dialog.setListener(new ScoreChangeTipDialog.Listener() {
            @Override
            public void onConfirm() {
                //激励视频
                AdManage.getInstance().showScoreVideo(activity, false, new CallBack() {
                    @Override
                    public void call(Object object) {

                        showDoubleKillDialog(fragmentManager, (double) object, new ScoreChangeTipDialog.Listener() {
                            @Override
                            public void onConfirm() {

                                AdManage.getInstance().showScoreVideo(activity, (Double) object * 2, o -> showLoopDialog(activity, fragmentManager, (double) object * 2));
                            }

                            @Override
                            public void onCancel() {
                            }
                        });

                    }
                });

            }

            @Override
            public void onCancel() {
            }
        });
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Returns the instance so the caller keeps a handle on the not-cancelable dialog.
     */
    public static MoreNiuDanRewardDialog showMoreNiuDanRewardDialog(FragmentManager fragmentManager) {
        MoreNiuDanRewardDialog dialog = new MoreNiuDanRewardDialog();
        dialog.setCancelable(false);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
        return dialog;
    }

    /**
     * Cancelable, so a back press or an outside tap dismisses the skin picker.
     */
    public static void showChoiceSkin(FragmentManager fragmentManager) {
        ChoiceSkinDialog dialog = new ChoiceSkinDialog();
        dialog.setCancelable(true);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Each ranking dialog below gets its own tag, so it can be found by tag. All of them are
     * cancelable except the history dialog.
     */
    public static void showRankingResultDialog(BaseActivity context, String title, double score, RankingResultDialog.OnKnowCallBack callBack) {
        RankingResultDialog dialog = new RankingResultDialog(title, score);
        dialog.setCancelable(true);
        dialog.setOnKnowListener(callBack);
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "RankingResult");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showRankingFragmentResultDialog(BaseActivity context, String title, double score, String name, RankingFragmentResultDialog.OnKnowCallBack callBack) {
        RankingFragmentResultDialog dialog = new RankingFragmentResultDialog(title, score, name);
        dialog.setCancelable(true);
        dialog.setOnKnowListener(callBack);
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "RankingFragmentResult");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showRankingRemindDialog(BaseActivity context, String title, String msg, String question, String confirm, String cancel, RankingRemindDialog.Listener listener) {
        RankingRemindDialog dialog = new RankingRemindDialog(title, msg, question, confirm, cancel);
        dialog.setCancelable(true);
        dialog.setListener(listener);
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "RankingRemind");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showRankingCopyDialog(BaseActivity context, String shareText) {
        RankingCopyDialog dialog = new RankingCopyDialog(shareText);
        dialog.setCancelable(true);
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "RankingCopy");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showRankingTimeOutDialog(BaseActivity context, String content, String confirm) {
        RankingTimeOutDialog dialog = new RankingTimeOutDialog(content, confirm);
        dialog.setCancelable(true);
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "RankingTimeOut");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showRankingRushDialog(BaseActivity context, String title, String msg, String confirm, String num) {
        RankingRushDialog dialog = new RankingRushDialog(title, msg, confirm, num);
        dialog.setCancelable(true);
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "RankingRush");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showRankingRushResultDialog(BaseActivity context, String count, String confirm) {
        RankingRushResultDialog dialog = new RankingRushResultDialog(count, confirm);
        dialog.setCancelable(true);
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "RankingRushResult");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Not cancelable, unlike the other ranking dialogs, so back presses and outside taps leave it
     * open.
     */
    public static void showRankingHistoryDialog(BaseActivity context, double score, RankingHistoryDialog.OnKnowCallBack callBack) {
        RankingHistoryDialog dialog = new RankingHistoryDialog(score);
        dialog.setCancelable(false);
        dialog.setOnKnowListener(callBack);
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "RankingHistory");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showRankingHelpResultDialog(BaseActivity context, int id, String imgUrl, String name, String msg, String confirm) {
        RankingHelpResultDialog dialog = new RankingHelpResultDialog(id, imgUrl, name, msg, confirm);
        dialog.setCancelable(true);
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "RankingHelpResult");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showRankingHelpDialog(BaseActivity context, int id, String imgUrl, String name, String confirm, RankingHelpDialog.Listener listener) {
        RankingHelpDialog dialog = new RankingHelpDialog(id, imgUrl, name, confirm);
        dialog.setCancelable(true);
        dialog.setListener(listener);
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "RankingHelp");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Hands the whole SignResultBean to the dialog and attaches the caller's OnCloseListener as
     * given.
     */
    public static void showSignInResultDialog(FragmentManager fragmentManager, SignResultBean bean, SignInResultDialog.OnCloseListener listener) {
        SignInResultDialog dialog = new SignInResultDialog(bean);
        dialog.setCancelable(false);
        dialog.setOnCloseListener(listener);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showGiveUpSupSignInDialog(FragmentManager fragmentManager, GiveUpSupSignInDialog.OnGiveUpListener listener) {
        GiveUpSupSignInDialog dialog = new GiveUpSupSignInDialog();
        dialog.setCancelable(false);
        dialog.setListener(listener);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Confirm and cancel are both forwarded, to call and onClose respectively, and each is skipped
     * when callback is null.
     */
    public static void showExchangeSuccessDialog(Context context, String title, String confirm, ExchangeSuccessCallBack callback) {
        ExchangeSuccessDialog dialog = new ExchangeSuccessDialog(title, "", confirm);
        dialog.setCancelable(false);
        dialog.setListener(new ExchangeSuccessDialog.Listener() {
            @Override
            public void onConfirm() {
                if (callback != null) {
                    callback.call();
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        // As in showFreeDialog, a wrong context type or a transaction failure is caught and only
        // printed.
        try {
            FragmentTransaction fragmentTransaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(dialog, "exchange_success");
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The amount string reaches ComposeDialog unchanged, with no parsing or checks here.
     */
    public static void showComposeDialog(FragmentManager fragmentManager, String amount, ComposeDialog.OnComposeListener listener) {
        ComposeDialog dialog = new ComposeDialog(amount);
        dialog.setCancelable(false);
        dialog.setOnComposeListener(listener);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showComposeFailDialog(FragmentManager fragmentManager) {
        ComposeFailDialog dialog = new ComposeFailDialog();
        dialog.setCancelable(false);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Passes the TakeFragmentBean to the result dialog as-is; the dialog is not cancelable and has
     * no listener.
     */
    public static void showGetFragmentDialog(FragmentManager fragmentManager, TakeFragmentBean bean) {
        GetFragmentResultDialog dialog = new GetFragmentResultDialog(bean);
        dialog.setCancelable(false);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only this first round shows the activity amount granted on quit. Each confirm then adds 1
     * and carries on in showActiveLoopDialog, so only this first dialog comes from this method.
     */
    public static void showQuitActiveLoopDialog(Activity activity, FragmentManager fragmentManager, int active) {
        if (fragmentManager == null || activity == null) {
            return;
        }
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("继续获得活跃度", "", false, active);
        dialog.setCancelable(false);
        dialog.setListener(new ScoreChangeTipDialog.Listener() {
            @Override
            public void onConfirm() {
                AdManage.getInstance().showRewardAd(activity, new CallBack() {
                    @Override
                    public void call(Object object) {

                        ScoreManager.getInstance().addActive(1);
                        BaseApplication.updateActive();
                        showActiveLoopDialog(activity, fragmentManager, 1);
                    }
                });


            }

            @Override
            public void onCancel() {

            }
        });
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same pattern as showDisclaimerDialog with the login listener type; the instance is returned
     * so the caller can dismiss it later.
     */
    public static LoginDisclaimerDialog showLoginDisclaimerDialog(FragmentManager fragmentManager, LoginDisclaimerDialog.LoginOnAgreeListener listener) {
        LoginDisclaimerDialog dialog = new LoginDisclaimerDialog();
        dialog.setCancelable(false);
        dialog.setLoginOnAgreeListener(listener);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
        return dialog;
    }

    /**
     * Back presses and outside taps leave this dialog open. A context that is not a BaseActivity
     * is caught and printed, and no dialog is shown.
     */
    public static void showEmulatorDialog(Context context, EmulatorDialog.Listener listener) {
        EmulatorDialog dialog = new EmulatorDialog();
        dialog.setCancelable(false);
        dialog.setListener(listener);
        try {
            FragmentTransaction fragmentTransaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(dialog, "emulator_dialog");
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
