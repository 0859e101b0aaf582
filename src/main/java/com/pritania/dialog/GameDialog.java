/*
 * Builds one of several game dialogs from a numeric type chosen in the constructor. onCreateView
 * picks the title, body and two button labels for that type, and each button dismisses the dialog
 * before calling the matching Listener method. setCoin and setActive feed only the success text,
 * so they must be called before the view is created. onStart then makes the window background
 * transparent and sizes the window to 85% of the screen width.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.R;

import java.text.DecimalFormat;

/**
 * 一笔画的弹窗：1 超时，2 过关，3/4 领体力（4 是体力不足时），5 提示。
 * 只能点按钮关闭，取消按钮在提示框里表示消耗体力
 */
public class GameDialog extends DialogFragment {

    /**
     * Types 1, 2 and 5 have their own branch; every other value, including 3 and 4, falls to the
     * stamina branch.
     */
    private final int type;
    /**
     * Both buttons call it without a null check, so it must not be null.
     */
    private final Listener listener;
    /**
     * Read only by type 2, which rounds it for display to at most two decimals.
     */
    private double coin;
    /**
     * Read only by type 2; zero or less hides the activity line.
     */
    private int active;

    public GameDialog(int type, Listener listener) {
        this.type = type;
        this.listener = listener;
        // Back presses and outside taps do nothing, so the two buttons are the only way to close
        // the dialog.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_game, container, false);
        TextView title = view.findViewById(R.id.tv_game_title);
        TextView content = view.findViewById(R.id.tv_game_content);
        TextView confirm = view.findViewById(R.id.tv_game_confirm);
        TextView cancel = view.findViewById(R.id.tv_game_cancel);
        switch (type) {
            case 1:
                title.setText("闯关失败");
                content.setText("时间到了，本关闯关失败");
                confirm.setText("重新挑战（消耗1体力）");
                cancel.setText("返回首页");
                break;
            case 2:
                title.setText("闯关成功");
                // "#.##" drops trailing zeros: coin 5.0 shows "5", 1.5 shows "1.5" and 1.234 shows
                // "1.23".
                String text = String.format("获得%s迷你点", new DecimalFormat("#.##").format(coin));
                if (active > 0) {
                    text += String.format("\n完成本难度，获得%d活跃度", active);
                }
                content.setText(text);
                confirm.setText("下一关");
                cancel.setText("返回首页");
                break;
            case 5:
                title.setText("闯关提示");
                content.setText("观看1个小视频免费获得提示，或消耗1体力获得提示");
                confirm.setText("看视频免费提示");
                cancel.setText("消耗1体力");
                break;
            default:
                title.setText("领取体力");
                // Type 4 adds the not-enough-stamina prefix; type 3 shows the plain offer.
                content.setText((type == 4 ? "体力不足，" : "") + "观看1个小视频可获得5体力值（每日上限3次）");
                confirm.setText("领取5体力");
                cancel.setText("取消");
                break;
        }
        // The dialog is dismissed before the callback runs, so whatever the listener does happens
        // with this dialog already closing.
        confirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            listener.onConfirm();
        });
        cancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            listener.onCancel();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 85% of the display width in pixels, so 1080 px gives 918 px; the height
        // wraps the content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
