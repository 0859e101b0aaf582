/*
 * RankingModel delivers a non-null HelpInfoBean, or calls onError on failure or an empty body.
 */
package com.pritania.plugs;

import com.pritania.entity.HelpInfoBean;

public interface HelpInfoCallBack {
    void OnHelpInfo(HelpInfoBean bean);

    void onError();
}
