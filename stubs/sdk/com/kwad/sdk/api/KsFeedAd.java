// Stand-in for the Kuaishou feed ad (not served): holds nothing to show.
package com.kwad.sdk.api;

public class KsFeedAd {

    KsFeedAd() {
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }
}
