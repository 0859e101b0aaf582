/*
 * Shows the cached Gdt feed ad in a given container, retrying the fetch a limited number of times
 * when none is cached yet.
 */
package com.pritania.plugs.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pritania.BaseApplication;
import com.pritania.config.Constant;
import com.pritania.entity.InfoFlowAdBean;
import com.pritania.util.DpAndPx;
import com.pritania.util.ScreenUtil;

public class InfoFlowHelper {

    /**
     * Counts consecutive calls that found no ad. Only a successful show resets it, so after the
     * third miss later calls return at once.
     */
    private int loadTimes = 0;

    public void showInfoAd(Context context, FrameLayout frameLayout) {
        if (!Constant.OPEN_AD) return;
        if (frameLayout == null) return;
        loadTimes++;
        InfoFlowAdBean data = BaseApplication.getInfoFlowAd();
        if (data == null) {
            if (loadTimes >= 3) {
                return;
            }
            frameLayout.setVisibility(View.GONE);
            // 重新拉取
            AdManage.getInstance().loadInfoFlowAd(context, (int) (DpAndPx.px2dip(ScreenUtil.getScreenWidth()) * 0.8), 0);
            frameLayout.postDelayed(() -> showInfoAd(context, frameLayout), 3000);
        } else {
            loadTimes = 0;
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.removeAllViews();
            try {
                if (data.getNativeExpressADView() != null) {
                    // A view that already has a parent cannot be added elsewhere, so it is
                    // detached from its earlier container first.
                    ViewGroup parentViewTemp = (ViewGroup) data.getNativeExpressADView().getParent();
                    if (parentViewTemp != null) {
                        parentViewTemp.removeAllViews();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            frameLayout.addView(data.getNativeExpressADView());
        }
    }
}
