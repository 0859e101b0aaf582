package com.pritania.dialog;

import com.pritania.common.BallManager;
import com.pritania.common.SignInManager;
import com.pritania.entity.SignResultBean;
import com.pritania.event.BallStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.SignInEvent;
import com.pritania.plugs.SignResultCallBack;

/**
 * Handles a successful sign-in. watchTimes is passed through unchanged to the dialog's listener.
 */
class SignInDialog$12 implements SignResultCallBack {
    final SignInDialog dialog;
    final int watchTimes;

    SignInDialog$12(SignInDialog dialog, int watchTimes) {
        this.dialog = dialog;
        this.watchTimes = watchTimes;
    }

    @Override
    public void onCallBack(SignResultBean signResultBean) {
        // The sign-in is recorded before the events are posted, so that subscribers see the new
        // state.
        SignInManager.getInstance().signIn(this.dialog.getActivity());
        //通知气泡显示
        EventBusHelper.post(new SignInEvent());
        // Status 6 only moves from 0 to 1, and BallStatusEvent is posted only when that change
        // happens.
        if (BallManager.getInstance().getBallStatus(6) == 0) {
            BallManager.getInstance().saveBallStatus(6, 1);
            EventBusHelper.post(new BallStatusEvent());
        }
        this.dialog.dismissAllowingStateLoss();
        this.dialog.mOnSignInListener.onSign(this.watchTimes, signResultBean);
    }
    @Override
    public void onError() {

    }
}
