/*
 * Shows the result of taking a fragment. The name and count come from a TakeFragmentBean, but the
 * icon is loaded from the URL stored in SpFragment rather than from the bean. The confirm button
 * only dismisses the dialog. onCreateView clears the window background, and onStart centers the
 * window and sets its width to 80% of the activity's display.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.entity.TakeFragmentBean;
import com.pritania.util.ImageUtils;

/**
 * 领取碎片结果
 */
public class GetFragmentResultDialog extends DialogFragment {

    /**
     * Null when the no-argument constructor is used; the name view then keeps the layout's own
     * text.
     */
    private TakeFragmentBean bean;

    public GetFragmentResultDialog() {
    }

    public GetFragmentResultDialog(TakeFragmentBean bean) {
        this.bean = bean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_get_fragment_result, container, false);
        TextView tvName = view.findViewById(R.id.tv_get_fragment_name);
        if (bean != null) {
            // The name and count are joined with " x", so name "A" with num 3 reads "A x3".
            tvName.setText(bean.getName() + " x" + bean.getNum());
        }
        // The icon comes from SpFragment.getImg() and does not depend on bean.
        ImageUtils.loadImgByUrl((ImageView) view.findViewById(R.id.iv_get_fragment_icon), SpFragment.getImg());
        view.findViewById(R.id.tv_get_fragment_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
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
        // Only gravity and width change; the height keeps the window's current value.
        params.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(params);
    }
}
