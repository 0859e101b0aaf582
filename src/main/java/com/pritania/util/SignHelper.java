/*
 * Fetches sign-in data through SignInModel, shows the sign-in dialog and sends its outcomes to
 * follow-up dialogs. Some follow-ups call querySignData again, which fetches fresh data and opens
 * the sign-in dialog once more. A failed fetch shows nothing.
 */
package com.pritania.util;

import android.support.v4.app.FragmentActivity;

import com.pritania.common.SignInManager;
import com.pritania.dialog.GiveUpSupSignInDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.model.SignInModel;
import com.pritania.plugs.SignDataCallBack;

public class SignHelper {

    public static void querySignData(final FragmentActivity activity) {
        SignInModel.getInstance().getSigns(activity, new SignDataCallBack() {
            @Override
            public void onCallBack(SignDataBean signDataBean) {
                // A null supSign is set to false first, so the dialog gets a definite value.
                if (signDataBean.getSupSign() == null) {
                    signDataBean.setSupSign(false);
                }

                DialogUtil.showSignInDialog(activity.getSupportFragmentManager(), signDataBean.getSign(), signDataBean.getTodaySign(),
                        signDataBean.getSupSign(), new SignInDialog.OnSignInListener() {
                            @Override
                            public void onSign(int watchTimes, SignResultBean bean) {
                                // A watchTimes of 20 or more takes the reward path. It sets status 1
                                // and shows the skin choice instead of the result dialog.
                                if (watchTimes >= 20) {
                                    SignInManager.getInstance().setStatusReceive7Days(1);
                                    DialogUtil.showChoiceSkin(activity.getSupportFragmentManager());
                                } else {
                                    // The null third argument attaches no follow-up to this result
                                    // dialog.
                                    DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), bean, null);
                                }
                            }

                            @Override
                            public void onSupSign(int supWatchTimes, SignResultBean bean) {
                                // Same threshold and reward as onSign. Below it, the result dialog
                                // gets a callback that runs querySignData, so a make-up sign can
                                // lead back to a fresh sign-in dialog.
                                if (supWatchTimes >= 20) {
                                    SignInManager.getInstance().setStatusReceive7Days(1);
                                    DialogUtil.showChoiceSkin(activity.getSupportFragmentManager());
                                } else {
                                    DialogUtil.showSignInResultDialog(activity.getSupportFragmentManager(), bean, () -> {
                                        querySignData(activity);
                                    });
                                }
                            }

                            @Override
                            public void onGiveUpSup() {
                                // Both choices in the give-up dialog re-query, so either one
                                // reopens the sign-in dialog with fresh data.
                                DialogUtil.showGiveUpSupSignInDialog(activity.getSupportFragmentManager(), new GiveUpSupSignInDialog.OnGiveUpListener() {
                                    @Override
                                    public void onSupSign() {
                                        querySignData(activity);
                                    }

                                    @Override
                                    public void onGiveUp() {
                                        querySignData(activity);
                                    }
                                });
                            }
                        });
            }

            // A failed fetch is ignored here: no dialog and no message.
            @Override
            public void onError() {
            }
        });
    }
}
