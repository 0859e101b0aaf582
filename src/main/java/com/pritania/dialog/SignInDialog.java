/*
 * Shows a seven-day sign-in panel as a dialog and turns taps on its confirm button into counted
 * video views; once a per-day threshold is reached, the taps trigger a sign-in or a make-up
 * sign-in request. Three state fields, signDays, todaySign and supSign, come from the constructor.
 * They drive initView, which paints day cells, marks, progress and prompt text, and initAction,
 * which binds the confirm and give-up buttons. querySignData can replace those fields with server
 * data and then rerun both methods. initSign and initSupSign raise view counters held by
 * SignInManager, optionally behind a reward ad, and then either finish the request or refresh the
 * panel. Results leave through the OnSignInListener set by setListener; a completed normal sign-in
 * also posts SignInEvent and possibly BallStatusEvent.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.common.BallManager;
import com.pritania.common.SignInManager;
import com.pritania.config.Constant;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.event.BallStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.SignInEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.SignInModel;
import com.pritania.plugs.SignDataCallBack;
import com.pritania.plugs.SignResultCallBack;
import com.pritania.plugs.ad.AdManage;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;

/**
 * 签到弹窗
 */
public class SignInDialog extends DialogFragment {

    /**
     * Day views are numbered 1 to 7 in layout order. ivSignInDay* get a can or cant background,
     * ivSignInOk* are marks that are shown or hidden, and ivSignInStatus* get an ed or sup
     * background and are shown or hidden. ivSignText switches between the normal heading image and
     * the make-up heading image.
     */
    private ImageView ivSignInDay1, ivSignInDay2, ivSignInDay3,
            ivSignInDay4, ivSignInDay5, ivSignInDay6, ivSignInDay7,
            ivSignInOk1, ivSignInOk2, ivSignInOk3, ivSignInOk4, ivSignInOk5, ivSignInOk6, ivSignInOk7,
            ivSignInStatus1, ivSignInStatus2, ivSignInStatus3, ivSignInStatus4, ivSignInStatus5, ivSignInStatus6, ivSignInStatus7, ivSignText;
    /**
     * The six day labels show progress by colour: initView gives the labels up to the reached day
     * card_83DCFE and the rest white. tvGiveUpSup is the underlined give-up link, which is visible
     * only in make-up mode.
     */
    private TextView tvSignInStr1, tvSignInStr2, tvSignInStr3, tvSignInStr4, tvSignInStr5, tvSignInStr6, tvGiveUpSup;
    /**
     * Max is the number of video views the current action needs, and progress is the matching
     * SignInManager counter, so the bar fills as views are counted. After today's sign-in,
     * initView sets the bar to a full 1 of 1.
     */
    private ProgressBar progressBar;
    /**
     * The tappable confirm area. initAction rebinds its click behaviour every time it runs, so the
     * button follows whatever state the fields hold.
     */
    private RelativeLayout rlSignInConfirm;
    /**
     * tvSignInConfirm holds the button label chosen by initView. tvSignDesc shows either the
     * remaining view count or a reward prompt, built with Html.fromHtml so the numbers inside the
     * font tags appear in a highlight colour.
     */
    private TextView tvSignInConfirm, tvSignDesc;
    /**
     * The number of days already signed in the cycle, as given by the caller or the server. The
     * make-up paths handle 1 to 6, the signed-today paths 1 to 7, and the not-yet-signed paths 0
     * to 6. A value with no matching case skips the per-day painting and binding for that mode.
     */
    private int signDays;
    /**
     * todaySign records that today's sign-in is done. supSign puts the dialog into make-up mode
     * and is checked before todaySign in both initView and initAction, so a true supSign hides
     * todaySign entirely.
     */
    private boolean todaySign, supSign;

    /**
     * Receives every outcome of the dialog. It is called from click handlers and network callbacks
     * without a null check, so setListener must run before the user can tap.
     */
    OnSignInListener mOnSignInListener;

    /**
     * Used when the framework recreates the fragment. The values from the other constructor and
     * the listener are held only in fields, so onCreate closes a recreated dialog.
     */
    public SignInDialog() {
    }

    /**
     * The normal entry point. The values go into fields before onCreateView runs, so the first
     * layout and the first bindings use them. For example, (4, false, false) paints four marked
     * days and five active day cells, and the confirm button then needs 10 counted views before it
     * signs.
     */
    public SignInDialog(int signDays, boolean todaySign, boolean supSign) {
        // No range check happens here; values outside the cases listed for each mode simply match
        // no switch branch later.
        this.signDays = signDays;
        this.todaySign = todaySign;
        this.supSign = supSign;
    }

    /**
     * Applies the dialog theme and discards a dialog that was restored by the system.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called here because a DialogFragment style takes effect only if it is set
        // before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        // Rebuilt by the system, it would show day 0 unsigned and have no listener to report to.
        if (savedInstanceState != null) {
            // State loss is allowed because this call can happen during restoration, when an
            // ordinary dismiss could throw.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Inflates the panel, stores each view in its field, and then runs initView before initAction,
     * so that the labels and the bindings both reflect the constructor's values on first display.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window's default background so that only the layout's own artwork shows
        // around the panel. onStart sets the same background again when the window is laid out.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // attachToRoot is false because the DialogFragment adds the returned view to the dialog
        // itself.
        View view = inflater.inflate(R.layout.dialog_sign_in, container, false);
        ivSignInDay1 = view.findViewById(R.id.iv_sign_in_day1);
        ivSignInDay2 = view.findViewById(R.id.iv_sign_in_day2);
        ivSignInDay3 = view.findViewById(R.id.iv_sign_in_day3);
        ivSignInDay4 = view.findViewById(R.id.iv_sign_in_day4);
        ivSignInDay5 = view.findViewById(R.id.iv_sign_in_day5);
        ivSignInDay6 = view.findViewById(R.id.iv_sign_in_day6);
        ivSignInDay7 = view.findViewById(R.id.iv_sign_in_day7);

        ivSignInOk1 = view.findViewById(R.id.iv_sign_in_ok1);
        ivSignInOk2 = view.findViewById(R.id.iv_sign_in_ok2);
        ivSignInOk3 = view.findViewById(R.id.iv_sign_in_ok3);
        ivSignInOk4 = view.findViewById(R.id.iv_sign_in_ok4);
        ivSignInOk5 = view.findViewById(R.id.iv_sign_in_ok5);
        ivSignInOk6 = view.findViewById(R.id.iv_sign_in_ok6);
        ivSignInOk7 = view.findViewById(R.id.iv_sign_in_ok7);

        ivSignInStatus1 = view.findViewById(R.id.iv_sign_in_status1);
        ivSignInStatus2 = view.findViewById(R.id.iv_sign_in_status2);
        ivSignInStatus3 = view.findViewById(R.id.iv_sign_in_status3);
        ivSignInStatus4 = view.findViewById(R.id.iv_sign_in_status4);
        ivSignInStatus5 = view.findViewById(R.id.iv_sign_in_status5);
        ivSignInStatus6 = view.findViewById(R.id.iv_sign_in_status6);
        ivSignInStatus7 = view.findViewById(R.id.iv_sign_in_status7);

        tvSignInStr1 = view.findViewById(R.id.tv_sign_in_str1);
        tvSignInStr2 = view.findViewById(R.id.tv_sign_in_str2);
        tvSignInStr3 = view.findViewById(R.id.tv_sign_in_str3);
        tvSignInStr4 = view.findViewById(R.id.tv_sign_in_str4);
        tvSignInStr5 = view.findViewById(R.id.tv_sign_in_str5);
        tvSignInStr6 = view.findViewById(R.id.tv_sign_in_str6);

        progressBar = view.findViewById(R.id.progressBar);
        rlSignInConfirm = view.findViewById(R.id.rl_sign_in_confirm);
        tvSignInConfirm = view.findViewById(R.id.tv_sign_in_confirm);

        tvSignDesc = view.findViewById(R.id.tv_sign_desc);
        tvGiveUpSup = view.findViewById(R.id.tv_sign_in_give_up_sup);
        ivSignText = view.findViewById(R.id.iv_sign_text);
        // The underline is added to the paint's flags, keeping antialiasing.
        tvGiveUpSup.getPaint().setFlags(tvGiveUpSup.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The close icon is looked up locally rather than kept in a field, because nothing else
        // touches it after its listener is set.
        ImageView ivSignInClose = view.findViewById(R.id.iv_sign_in_close);
        // Both init methods work only through the fields filled above, so every findViewById must
        // come first; otherwise their setter calls would hit null fields.
        initView();
        initAction();
        // Dismissing with state loss allowed lets a tap after the activity saved its state close
        // the dialog without an IllegalStateException. Any other exception is printed and
        // swallowed, and the dialog stays as it was.
        ivSignInClose.setOnClickListener(v -> {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return view;
    }

    /**
     * 设置点击事件
     */
    private void initAction() {
        // Make-up mode binds both the give-up link and the confirm area. setOnClickListener
        // replaces any earlier listener, which is how a rerun from querySignData switches the
        // button's behaviour to the refreshed state.
        if (supSign) {
            // The dialog closes first and then onGiveUpSup is reported. This binding stays on the
            // view if a later refresh leaves make-up mode, but initView hides the link with GONE
            // in that mode, so it cannot be tapped.
            tvGiveUpSup.setOnClickListener(view -> {
                dismissAllowingStateLoss();
                mOnSignInListener.onGiveUpSup();
            });
            // Make-up view thresholds by signed days: 1 to 3 need 5 views, 4 needs 10, 5 needs 14,
            // and 6 needs 20. These must stay equal to the progress maximums that initView sets
            // for the same days, or the bar and the trigger point will disagree.
            switch (signDays) {
                case 1:
                case 2:
                case 3:
                    // onViewClick is the OnFastClickListener hook. Each accepted tap counts one
                    // make-up view through initSupSign with this day's threshold.
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(5);
                        }
                    });
                    break;
                case 4:
                    // Day 4 make-up: the tenth counted view sends the request.
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(10);
                        }
                    });
                    break;
                case 5:
                    // Day 5 make-up: the request is sent once the counter reaches 14.
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(14);
                        }
                    });
                    break;
                case 6:
                    // Day 6 make-up: 20 counted views are needed, the largest make-up threshold.
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(20);
                        }
                    });
                    break;
            }
        } else {
            // Today is already signed, so the button never counts views here. It only reports the
            // state, or on day 7 it may open the skin choice.
            if (todaySign) {
                if (signDays == 7) {
                    // Status 0 or 2 binds a toast saying a skin was already chosen; any other
                    // value makes the tap close this dialog and open the skin-choice dialog.
                    // initView uses the same test for the day-7 button label, so the label and the
                    // action agree.
                    if (SignInManager.getInstance().getStatusReceive7Days() != 0 && SignInManager.getInstance().getStatusReceive7Days() != 2) {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                dismissAllowingStateLoss();
                                // The choice dialog is shown through this fragment's manager right
                                // after the dismiss call on the same tap.
                                DialogUtil.showChoiceSkin(getFragmentManager());
                            }
                        });
                    } else {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                // Toast only, saying a skin was already chosen; the dialog stays
                                // open.
                                ToastUtil.show("已经选过皮肤啦");
                            }
                        });
                    }
                } else {
                    // Days 1 to 6 after signing today: the tap only shows a toast saying today is
                    // signed, and the dialog stays open.
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            ToastUtil.show("今日已签到");
                        }
                    });
                }
            } else {
                // Not yet signed today. Days 0 to 3 need 1 view, day 4 needs 10, day 5 needs 14
                // and day 6 needs 20, matching the progress maximums in initView. Day 7 has no
                // case, so nothing is bound in this mode.
                switch (signDays) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                // The threshold of one view means the first counted view signs
                                // right away, as long as the counter started at zero.
                                initSign(1);
                            }
                        });
                        break;
                    case 4:
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                // Day 4 needs 10 views, so this path usually ends in querySignData
                                // several times before the sign request is sent.
                                initSign(10);
                            }
                        });
                        break;
                    case 5:
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(14);
                            }
                        });
                        break;
                    case 6:
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(20);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Counts one view per call and signs once the stored counter reaches watchTimes. For example,
     * with watchTimes 10 and a counter of 9, the increment makes 10, 10 >= 10, and the sign
     * request is sent. With a counter of 3, it becomes 4, which is below 10, so querySignData
     * refreshes the panel to show 4 of 10 and 6 views left.
     */
    private void initSign(int watchTimes) {
        // With ads enabled, a view is counted only inside the reward-ad callback. Without ads,
        // each tap counts at once through the else branch below.
        if (Constant.OPEN_AD) {
            // The dialog is hidden rather than dismissed so the fragment and its dialog survive
            // while the ad plays. The callback can then show it again and still use getContext.
            getDialog().hide();
            // The value passed to the callback is not read; each time the callback runs, one view
            // is counted.
            AdManage.getInstance().showRewardAd(getActivity(), result -> {
                // getDialog can be null if the fragment was dismissed during the ad. The dialog is
                // shown again only when it exists and is still hidden.
                if (getDialog() != null && !getDialog().isShowing()) {
                    getDialog().show();
                }
                SignInManager.getInstance().addSignInVideosTimes();
                // The test is >=, so a counter already past the threshold still sends the request
                // on the next view.
                if (SignInManager.getInstance().getSignInVideosTimes() >= watchTimes) {
                    SignInModel.getInstance().sign(getContext(), new SignResultCallBack() {
                        @Override
                        public void onCallBack(SignResultBean bean) {
                            // On success, the local sign-in is recorded first and SignInEvent is
                            // posted. Ball status 6 is then raised from 0 to 1, with
                            // BallStatusEvent posted only on that change. Last, the dialog closes
                            // and onSign receives the threshold and the server result.
                            SignInManager.getInstance().signIn(getActivity());
                            EventBusHelper.post(new SignInEvent());
                            // Moves ball 6 only from 0 to 1; any other stored status is left
                            // unchanged and no event is posted for it.
                            if (BallManager.getInstance().getBallStatus(6) == 0) {
                                BallManager.getInstance().saveBallStatus(6, 1);
                                EventBusHelper.post(new BallStatusEvent());
                            }
                            // The dialog is dismissed before onSign runs, so the listener gets the
                            // result after this dialog has started closing.
                            dismissAllowingStateLoss();
                            mOnSignInListener.onSign(watchTimes, bean);
                        }

                        // A failed request does nothing here, leaving the dialog open with the
                        // counter already raised. The next tap raises it again, still passes the
                        // threshold, and sends the request again.
                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    querySignData();
                }
            });
        } else {
            // Without ads, the same counting and completion path runs immediately on the tap.
            SignInManager.getInstance().addSignInVideosTimes();
            if (SignInManager.getInstance().getSignInVideosTimes() >= watchTimes) {
                SignInModel.getInstance().sign(getContext(), new SignResultCallBack() {
                    @Override
                    public void onCallBack(SignResultBean bean) {
                        SignInManager.getInstance().signIn(getActivity());
                        EventBusHelper.post(new SignInEvent());
                        if (BallManager.getInstance().getBallStatus(6) == 0) {
                            BallManager.getInstance().saveBallStatus(6, 1);
                            EventBusHelper.post(new BallStatusEvent());
                        }
                        dismissAllowingStateLoss();
                        mOnSignInListener.onSign(watchTimes, bean);
                    }

                    @Override
                    public void onError() {

                    }
                });
            } else {
                // Below the threshold, the server state is reloaded, and the panel is repainted
                // and rebound with the new counter value.
                querySignData();
            }
        }
    }

    /**
     * The make-up counterpart of initSign. It raises the make-up counter and, at the threshold,
     * sends the make-up request. For example, day 5 needs 14: a counter of 13 becomes 14 and the
     * request is sent. Success only closes the dialog and calls onSupSign; no local sign-in is
     * recorded and no events are posted here.
     */
    private void initSupSign(int supWatchTimes) {
        if (Constant.OPEN_AD) {
            // As in initSign, the dialog is hidden during the ad so the callback can show it
            // again.
            getDialog().hide();
            AdManage.getInstance().showRewardAd(getActivity(), result -> {
                // Same null and visibility guard as initSign, since the fragment may have been
                // dismissed while the ad was up.
                if (getDialog() != null && !getDialog().isShowing()) {
                    getDialog().show();
                }
                // The make-up counter is separate from the normal counter, so views counted here
                // never count toward a normal sign-in.
                SignInManager.getInstance().addSupSignInVideosTimes();
                if (SignInManager.getInstance().getSupSignInVideosTimes() >= supWatchTimes) {
                    SignInModel.getInstance().supSign(getContext(), new SignResultCallBack() {
                        @Override
                        public void onCallBack(SignResultBean bean) {
                            // The dialog is dismissed before the listener runs, matching the order
                            // in initSign.
                            dismissAllowingStateLoss();
                            mOnSignInListener.onSupSign(supWatchTimes, bean);
                        }

                        // Failures are ignored, so the raised make-up counter stays and the next
                        // counted view sends the request again.
                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    // The refresh can leave make-up mode if the server no longer reports supSign,
                    // and the dialog then repaints as a normal sign-in panel.
                    querySignData();
                }
            });
        } else {
            SignInManager.getInstance().addSupSignInVideosTimes();
            if (SignInManager.getInstance().getSupSignInVideosTimes() >= supWatchTimes) {
                SignInModel.getInstance().supSign(getContext(), new SignResultCallBack() {
                    @Override
                    public void onCallBack(SignResultBean bean) {
                        dismissAllowingStateLoss();
                        mOnSignInListener.onSupSign(supWatchTimes, bean);
                    }

                    @Override
                    public void onError() {

                    }
                });
            } else {
                querySignData();
            }
        }
    }

    /**
     * 设置显示样式
     */
    private void initView() {
        // Make-up painting follows one pattern for signed days n from 1 to 6. Cells 1 to n get
        // can, marks 1 to n+1 are shown, status 1 to n show ed and status n+1 shows sup, and
        // labels 1 to n are highlighted. For example, n = 3 gives three can cells, four marks,
        // status 4 as sup, three coloured labels, and a bar of 5.
        if (supSign) {
            tvSignInConfirm.setText("完成补签任务");
            tvGiveUpSup.setVisibility(View.VISIBLE);
            // Changes the heading image to the make-up version; the normal branch sets it back.
            ivSignText.setBackgroundResource(R.mipmap.ic_sup_sign_in_text);
            switch (signDays) {
                case 1:
                    // The maximum matches the make-up threshold bound in initAction for day 1. The
                    // prompt shows max minus counter; for example, a counter of 2 shows 3 views
                    // left.
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FFDF30\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                    ivSignInOk1.setVisibility(View.VISIBLE);
                    ivSignInOk2.setVisibility(View.VISIBLE);
                    ivSignInOk3.setVisibility(View.GONE);
                    ivSignInOk4.setVisibility(View.GONE);
                    ivSignInOk5.setVisibility(View.GONE);
                    ivSignInOk6.setVisibility(View.GONE);
                    ivSignInOk7.setVisibility(View.GONE);

                    // Backgrounds are also set on hidden status views; only the visibility calls
                    // decide which statuses appear.
                    ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.GONE);
                    ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus4.setVisibility(View.GONE);
                    ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus6.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus7.setVisibility(View.GONE);

                    // Only the first label is highlighted, since only one day is signed.
                    tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 2:
                    // Days 1 to 3 share the 5-view make-up threshold, so this case and the next
                    // use the same bar and prompt.
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FFDF30\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                    ivSignInOk1.setVisibility(View.VISIBLE);
                    ivSignInOk2.setVisibility(View.VISIBLE);
                    ivSignInOk3.setVisibility(View.VISIBLE);
                    ivSignInOk4.setVisibility(View.GONE);
                    ivSignInOk5.setVisibility(View.GONE);
                    ivSignInOk6.setVisibility(View.GONE);
                    ivSignInOk7.setVisibility(View.GONE);

                    ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    // Status 3 is the day being made up, so it shows the sup background.
                    ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus4.setVisibility(View.GONE);
                    ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus6.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus7.setVisibility(View.GONE);

                    tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 3:
                    // The third and last day on the 5-view threshold; status 4 is the day being
                    // made up.
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FFDF30\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                    ivSignInOk1.setVisibility(View.VISIBLE);
                    ivSignInOk2.setVisibility(View.VISIBLE);
                    ivSignInOk3.setVisibility(View.VISIBLE);
                    ivSignInOk4.setVisibility(View.VISIBLE);
                    ivSignInOk5.setVisibility(View.GONE);
                    ivSignInOk6.setVisibility(View.GONE);
                    ivSignInOk7.setVisibility(View.GONE);

                    ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus4.setVisibility(View.VISIBLE);
                    ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus6.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus7.setVisibility(View.GONE);

                    tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 4:
                    // From day 4 the make-up threshold rises to 10. For example, a counter of 6
                    // fills the bar to 6 of 10 and the prompt says 4.
                    progressBar.setMax(10);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FFDF30\">" + (10 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                    ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                    ivSignInOk1.setVisibility(View.VISIBLE);
                    ivSignInOk2.setVisibility(View.VISIBLE);
                    ivSignInOk3.setVisibility(View.VISIBLE);
                    ivSignInOk4.setVisibility(View.VISIBLE);
                    ivSignInOk5.setVisibility(View.VISIBLE);
                    ivSignInOk6.setVisibility(View.GONE);
                    ivSignInOk7.setVisibility(View.GONE);

                    ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus4.setVisibility(View.VISIBLE);
                    // Status 5 is visible with sup, marking the day being made up.
                    ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus5.setVisibility(View.VISIBLE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus6.setVisibility(View.GONE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus7.setVisibility(View.GONE);

                    tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 5:
                    // Day 5 make-up needs 14 views, matching the threshold bound in initAction.
                    progressBar.setMax(14);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FFDF30\">" + (14 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                    ivSignInOk1.setVisibility(View.VISIBLE);
                    ivSignInOk2.setVisibility(View.VISIBLE);
                    ivSignInOk3.setVisibility(View.VISIBLE);
                    ivSignInOk4.setVisibility(View.VISIBLE);
                    ivSignInOk5.setVisibility(View.VISIBLE);
                    ivSignInOk6.setVisibility(View.VISIBLE);
                    ivSignInOk7.setVisibility(View.GONE);

                    ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus4.setVisibility(View.VISIBLE);
                    ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.VISIBLE);
                    // Status 6 shows sup, the sixth slot being made up.
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus6.setVisibility(View.VISIBLE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus7.setVisibility(View.GONE);

                    tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 6:
                    // Day 6 make-up needs 20 views; every cell and label is active and all seven
                    // marks are shown.
                    progressBar.setMax(20);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FFDF30\">" + (20 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                    ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_can);

                    ivSignInOk1.setVisibility(View.VISIBLE);
                    ivSignInOk2.setVisibility(View.VISIBLE);
                    ivSignInOk3.setVisibility(View.VISIBLE);
                    ivSignInOk4.setVisibility(View.VISIBLE);
                    ivSignInOk5.setVisibility(View.VISIBLE);
                    ivSignInOk6.setVisibility(View.VISIBLE);
                    ivSignInOk7.setVisibility(View.VISIBLE);

                    ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus4.setVisibility(View.VISIBLE);
                    ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.VISIBLE);
                    ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus6.setVisibility(View.VISIBLE);
                    // Only in this case does status 7 show the sup background.
                    ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus7.setVisibility(View.VISIBLE);

                    tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                    break;
            }
        } else {
            // In normal mode the give-up link is removed from the layout and the normal heading
            // image is restored, which undoes anything an earlier make-up paint left.
            tvGiveUpSup.setVisibility(View.GONE);
            ivSignText.setBackgroundResource(R.mipmap.ic_sign_in_text);
            // Signed-today painting for n from 1 to 7: cells 1 to min(n, 6) get can, marks 1 to n
            // show, status 1 to n show ed, and labels 1 to min(n, 6) are highlighted. The bar is
            // fixed at 1 of 1 because no views are counted in this state.
            if (todaySign) {
                tvSignInConfirm.setText("已签到");
                progressBar.setMax(1);
                progressBar.setProgress(1);
                tvSignDesc.setText("今日已签到");
                switch (signDays) {
                    case 1:
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.GONE);
                        ivSignInOk3.setVisibility(View.GONE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);

                        // Only status 1 is visible; the later statuses get backgrounds but stay
                        // hidden.
                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.GONE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus7.setVisibility(View.GONE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 2:
                        // Two days signed: two can cells, two marks and two visible statuses.
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.GONE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);

                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 3:
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);

                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 4:
                        // Day 4 done: cells, marks, statuses and labels 1 to 4 are active.
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);

                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus7.setVisibility(View.GONE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 5:
                        // Day 5 done: the sixth cell stays cant and the sixth label stays white.
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.VISIBLE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);

                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 6:
                        // All six cells and labels are active, but mark 7 and status 7 stay hidden
                        // until day 7.
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_can);

                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.VISIBLE);
                        ivSignInOk6.setVisibility(View.VISIBLE);
                        ivSignInOk7.setVisibility(View.GONE);

                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.VISIBLE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus7.setVisibility(View.GONE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        break;
                    // Day 7 is the last step of the cycle. The label uses the same receive-status
                    // test as the day-7 binding in initAction, so the text matches what a tap will
                    // do.
                    case 7:
                        if (SignInManager.getInstance().getStatusReceive7Days() != 0 && SignInManager.getInstance().getStatusReceive7Days() != 2) {
                            // Status not 0 and not 2: the label invites the skin choice. Otherwise
                            // it reports that a skin was already chosen.
                            tvSignInConfirm.setText("去选皮肤");
                        } else {
                            tvSignInConfirm.setText("已选皮肤");
                        }
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_can);

                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.VISIBLE);
                        ivSignInOk6.setVisibility(View.VISIBLE);
                        // All seven marks and statuses are visible only in this case.
                        ivSignInOk7.setVisibility(View.VISIBLE);

                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.VISIBLE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus7.setVisibility(View.VISIBLE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        break;
                }
            } else {
                // Not-signed painting for n from 0 to 6: cells 1 to min(n+1, 6) get can, marks and
                // ed statuses 1 to n are shown, and labels 1 to min(n+1, 6) are highlighted. The
                // extra cell and label mark the day the next sign-in will earn.
                tvSignInConfirm.setText("立即签到");
                switch (signDays) {
                    case 0:
                        // Days 0 to 3 need one view, so the bar maximum is 1 and the prompt shows
                        // a fixed 1 instead of a computed remainder.
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        // Day 0 has nothing signed yet, so every mark and status is hidden and
                        // only the first cell and label are active.
                        tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">1</font>次视频即可获得迷你点*<font color=\"#FFDF30\">288</font>和*<font color=\"#FFDF30\">大额点券碎片</font>"));
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                        ivSignInOk1.setVisibility(View.GONE);
                        ivSignInOk2.setVisibility(View.GONE);
                        ivSignInOk3.setVisibility(View.GONE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);

                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.GONE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.GONE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus7.setVisibility(View.GONE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 1:
                        // Day 1 done: mark 1 and status 1 are visible, and cell 2 and label 2 mark
                        // the next day.
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">1</font>次视频即可获得活跃度*<font color=\"#FFDF30\">20</font>和*<font color=\"#FFDF30\">大额点券碎片</font>"));
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.GONE);
                        ivSignInOk3.setVisibility(View.GONE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);

                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus2.setVisibility(View.GONE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 2:
                        // Same one-view layout, now with two days done.
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">1</font>次视频即可获得活跃度*<font color=\"#FFDF30\">50</font>和*<font color=\"#FFDF30\">大额点券碎片</font>"));
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.GONE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);

                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 3:
                        // The last of the one-view days; cells and labels 1 to 4 are active.
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">1</font>次视频即可获得迷你点*<font color=\"#FFDF30\">888</font>和*<font color=\"#FFDF30\">大额点券碎片</font>"));
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_cant);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.GONE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);

                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus7.setVisibility(View.GONE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.white));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 4:
                        // From day 4 the normal threshold is 10 and the remaining count is
                        // computed. For example, a counter of 3 gives a bar of 3 of 10 and a
                        // prompt of 7.
                        progressBar.setMax(10);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">" + (10 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得活跃度*<font color=\"#FFDF30\">38</font>，迷你点*<font color=\"#FFDF30\">488</font>和奖券*<font color=\"#FFDF30\">20</font>"));
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_cant);

                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.GONE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);

                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case 5:
                        // Day 5 needs 14 views. With a counter of 14 the prompt would show 0, but
                        // initSign has already signed at that point.
                        progressBar.setMax(14);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">" + (14 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#FFDF30\">点券碎片礼包</font>"));
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        // Both this case and day 6 activate all six cells, since the next-day cell
                        // is capped at the sixth.
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_can);

                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.VISIBLE);
                        ivSignInOk6.setVisibility(View.GONE);
                        ivSignInOk7.setVisibility(View.GONE);

                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus6.setVisibility(View.GONE);
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        break;
                    case 6:
                        // Day 6 needs 20 views, the highest normal threshold; marks and statuses 1
                        // to 6 are shown.
                        progressBar.setMax(20);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FFDF30\">" + (20 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#FFDF30\">高级自选皮肤</font>"));
                        ivSignInDay1.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay2.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay3.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay4.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay5.setBackgroundResource(R.mipmap.bg_sign_in_can);
                        ivSignInDay6.setBackgroundResource(R.mipmap.bg_sign_in_can);

                        ivSignInOk1.setVisibility(View.VISIBLE);
                        ivSignInOk2.setVisibility(View.VISIBLE);
                        ivSignInOk3.setVisibility(View.VISIBLE);
                        ivSignInOk4.setVisibility(View.VISIBLE);
                        ivSignInOk5.setVisibility(View.VISIBLE);
                        ivSignInOk6.setVisibility(View.VISIBLE);
                        ivSignInOk7.setVisibility(View.GONE);

                        ivSignInStatus1.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setBackgroundResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.VISIBLE);
                        // Status 7 gets sup but stays hidden; it becomes visible only after the
                        // seventh day is signed.
                        ivSignInStatus7.setBackgroundResource(R.mipmap.bg_sign_in_sup);
                        ivSignInStatus7.setVisibility(View.GONE);

                        tvSignInStr1.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr2.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr3.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr4.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr5.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        tvSignInStr6.setTextColor(getContext().getResources().getColor(R.color.card_83DCFE));
                        break;
                }
            }
        }
    }


    /**
     * Sizes the dialog each time it starts, after its window exists, so the layout parameters
     * apply to the live window.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Sets the transparent background again on the started window, alongside the call made in
        // onCreateView.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        // The screen size comes from the activity's default display, so getActivity must be
        // non-null when onStart runs.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 85 percent of the screen width, truncated by the cast. For example, 1080
        // pixels gives 918.
        params.width = (int) (metrics.widthPixels * 0.85);
        // The height follows the content, and gravity centres the dialog on the screen.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * The only way to attach a receiver. It is not saved with the fragment's state, which is why
     * onCreate drops a recreated dialog.
     */
    public void setListener(OnSignInListener listener) {
        mOnSignInListener = listener;
    }


    /**
     * 查询签到数据
     */
    private void querySignData() {
        // Reloads the sign-in state from the server, writes it into the three fields, and reruns
        // initAction and initView so the bindings and the paint match. A failed request is ignored
        // and leaves the current state on screen.
        SignInModel.getInstance().getSigns(getContext(), new SignDataCallBack() {
            @Override
            public void onCallBack(SignDataBean bean) {
                //签到状态
                SignInDialog.this.signDays = bean.getSign();
                // getSupSign can return null. It is set to false first because assigning a null
                // Boolean to the primitive field would throw a NullPointerException during
                // unboxing.
                if (bean.getSupSign() == null) {
                    bean.setSupSign(false);
                }
                //是否可补签
                SignInDialog.this.supSign = bean.getSupSign();
                //今日是否已签到
                SignInDialog.this.todaySign = bean.getTodaySign();
                // Bindings are refreshed first and the views repainted after; both read only the
                // fields set just above.
                initAction();
                initView();
            }

            // Errors are ignored, leaving the old fields and views in place; any counter raised
            // before this call stays raised.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * Reports the dialog's outcomes to its host. The counts passed back are the thresholds that
     * were reached, not the counter values.
     */
    public interface OnSignInListener {
        /**
         * Called after a make-up request succeeds, once the dialog has been dismissed.
         */
        void onSupSign(int supWatchTimes, SignResultBean bean);

        /**
         * Called after a normal sign-in succeeds and the local record and events have been
         * handled.
         */
        void onSign(int watchTimes, SignResultBean bean);

        /**
         * Called when the user declines the make-up offer through the underlined link, after the
         * dialog is dismissed.
         */
        void onGiveUpSup();
    }
}
