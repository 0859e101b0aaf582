package com.pritania.dialog;

import com.pritania.entity.SignResultBean;
import com.pritania.plugs.SignResultCallBack;

/**
 * Handles a successful supplementary sign-in.
 */
class SignInDialog$14 implements SignResultCallBack {
    final SignInDialog dialog;
    final int supWatchTimes;

    SignInDialog$14(SignInDialog dialog, int supWatchTimes) {
        this.dialog = dialog;
        this.supWatchTimes = supWatchTimes;
    }

    @Override
    public void onCallBack(SignResultBean signResultBean) {
        // The dialog is dismissed before onSupSign runs. supWatchTimes is forwarded unchanged.
        this.dialog.dismissAllowingStateLoss();
        this.dialog.mOnSignInListener.onSupSign(this.supWatchTimes, signResultBean);
    }
    @Override
    public void onError() {

    }

}
