/*
 * From Lollipop on, makes the status bar transparent with content laid out beneath it, then moves
 * an optional toolbar down by the status bar height. The toolbar's height and top padding both
 * grow, so its content sits below the bar while its background fills the bar. Call it only once
 * per toolbar, because each call adds the height again.
 */
package com.pritania.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明，toolbar（可为 null）下移状态栏高度，让其背景延伸到状态栏
 */
public class StatusBarHelper {

    public void initGradientStatusBar(Activity activity, Toolbar toolbar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content extend under the status bar; LAYOUT_STABLE keeps the
        // insets steady while the system bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (toolbar == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Only a fixed positive height grows, so a 56dp bar becomes 56dp plus the status bar
        // height; wrap_content and match_parent are negative constants, are left alone, and
        // wrap_content still grows from the added padding.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            toolbar.setLayoutParams(params);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    private int getStatusBarHeight(Activity activity) {
        // Reads the framework's status_bar_height dimension; if it is absent the height is 0 and
        // the toolbar stays unchanged.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
