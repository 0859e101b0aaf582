/*
 * A plain Dialog with a spinner layout and its own style. Neither back presses nor outside taps
 * close it, so the caller must dismiss it when the request ends.
 */
package com.pritania.dialog;

import android.app.Dialog;
import android.content.Context;

import com.pritania.R;

/**
 * desc: 请求进行中的转圈提示
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
