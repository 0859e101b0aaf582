/*
 * Confirms switching the clock-in skin: cancel only closes the dialog, while confirm closes it and
 * then calls onLeave on the callback. Width is set to 80% of the screen, centred, in onStart.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pritania.R;

/**
 * 打卡更换皮肤确认：更换即放弃当前皮肤的打卡进度
 */
public class ClockInChangeSkinDialog extends DialogFragment {

    /**
     * Optional and set through setLeaveCallBack before showing; when null, confirm only closes the
     * dialog.
     */
    private LeaveCallBack leaveCallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Transparent window background so only the layout's own shape shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_clock_in_change_skin, container, false);
        view.findViewById(R.id.tv_change_skin_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_change_skin_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (leaveCallBack != null) {
                leaveCallBack.onLeave();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // 80% of screen width, e.g. 1080 px gives 864 px; centre gravity keeps the dialog
        // mid-screen.
        params.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(params);
    }

    public void setLeaveCallBack(LeaveCallBack leaveCallBack) {
        this.leaveCallBack = leaveCallBack;
    }

    public interface LeaveCallBack {
        void onLeave();
    }
}
