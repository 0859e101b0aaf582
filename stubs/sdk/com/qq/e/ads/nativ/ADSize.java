// Stand-in for the GDT ad SDK (not served): the size asked of an info-flow ad, in dp.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
