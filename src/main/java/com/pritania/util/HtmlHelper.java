/*
 * Wraps an HTML fragment in a full page whose viewport matches the device width and whose images
 * shrink to fit the page; a null body becomes an empty one.
 */
package com.pritania.util;

public class HtmlHelper {

    /**
     * 包成完整页面，图片按屏宽自适应
     */
    public static String getHtmlData(String body) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }
}
