// Stand-in for the Kuaishou ad SDK (not served): full-screen video settings; nothing plays.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
