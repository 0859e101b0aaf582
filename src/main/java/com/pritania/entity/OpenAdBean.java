/*
 * Ad settings: an open flag, a strategy array, video and random counts, cpm and a keep-alive flag,
 * with camel-case getters over underscore fields.
 */
package com.pritania.entity;

/**
 * 说明：是否开启广告
 */

public class OpenAdBean {

    /**
     * ad_strategy starts null and nothing here assigns it, so callers must null-check before
     * reading it.
     */
    private long[] ad_strategy = null;
    private boolean open;
    private int video_count;
    private int random_count;
    private int cpm = 0;

    private boolean keep_alive;


    public boolean isOpen() {
        return open;
    }

    public long[] getAd_strategy() {
        return ad_strategy;
    }

    public int getVideoCount() {
        return video_count;
    }

    public int getRandomCount() {
        return random_count;
    }

    public int getCpm() {
        return cpm;
    }

    public boolean isKeepAlive(){
        return keep_alive;
    }
}
