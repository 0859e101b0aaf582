// Stand-in for banner 1.4 (com.youth.banner, not served): a click on page `position`.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
