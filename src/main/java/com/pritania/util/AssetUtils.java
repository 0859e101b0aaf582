/*
 * Reads a whole asset file as UTF-8 text through the application context, and returns an empty
 * string on any I/O failure.
 */
package com.pritania.util;

import com.pritania.BaseApplication;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public class AssetUtils {

    /**
     * 读取 assets 下的文本文件，失败返回 ""
     */
    public static String getJson(String fileName) {
        // try-with-resources closes the asset stream even when reading throws.
        try (InputStream is = BaseApplication.getAppContext().getAssets().open(fileName)) {
            return Okio.buffer(Okio.source(is)).readUtf8();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
