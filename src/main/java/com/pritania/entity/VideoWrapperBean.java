/*
 * Mirrors a bundled JSON asset: a list of videos, each with a title, a URL and a cover image.
 */
package com.pritania.entity;

import java.util.List;

/**
 * assets/video.json
 */
public class VideoWrapperBean {

    private List<VideoBean> video;

    public List<VideoBean> getVideo() {
        return video;
    }

    /**
     * Static nested class; all three fields are Strings.
     */
    public static class VideoBean {
        private String title;
        private String url;
        private String cover;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getCover() {
            return cover;
        }
    }
}
