/*
 * Caches objects as JSON text files named from a key, reading and writing them on AsyncTask
 * background threads. cache writes an object under a key. getCache reads it back into the given
 * Type and passes the result to a callback on the main thread. cleanCache clears Glide's disk
 * cache and deletes the files that carry the shared "_cache" prefix. getCache is an instance
 * method reached through getInstance, while cache and cleanCache are static.
 */
package com.pritania.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.pritania.common.ConfigManager;

import java.io.File;
import java.lang.reflect.Type;

/**
 * @describe：缓存
 */
public class CacheUtil<T> {

    /**
     * Built once when the class loads, so ConfigManager must be ready before CacheUtil is first
     * used. For example, key "product" becomes "_cacheproduct+" plus the app id plus ".txt", with
     * the + kept as a literal character.
     */
    private final static String FILE_NAME_TEMP = "_cache" + "%s+" + ConfigManager.getInstance().getPlatformAppId() + ".txt";

    private static volatile CacheUtil _instance;

    /**
     * Keys meant for cache and getCache, each turned into a file name through FILE_NAME_TEMP.
     */
    public static final String FILE_PRODUCT = "product";
    public static final String FILE_PIC = "pic";
    public static final String FILE_PIC_DETAIL = "pic_detail";
    public static final String FILE_DOWNLOAD = "download";
    public static CacheUtil getInstance() {
        if (_instance == null) {
            synchronized (CacheUtil.class) {
                if (_instance == null) {
                    _instance = new CacheUtil();
                }
            }
        }
        return _instance;
    }

    /**
     * The callback gets null when the loaded text is empty or fails to parse into type.
     * onPostExecute runs on the main thread, and callback must not be null.
     */
    public void getCache(final String key, final Callback<T> callback, Type type) {
        new AsyncTask<String, Integer, T>() {
            @Override
            protected T doInBackground(String... strings) {
                String data = FileUtil.loadData(String.format(FILE_NAME_TEMP, key));
                if (TextUtils.isEmpty(data)) {
                    return null;
                } else {
                    try {
                        return JsonUtil.toBean(data, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }

            @Override
            protected void onPostExecute(T t) {
                super.onPostExecute(t);
                callback.call(t);
            }
        }.execute();
    }

    /**
     * Nothing signals when the write finishes, so a getCache right after may still read the older
     * file. The try covers only starting the task, not errors thrown inside doInBackground.
     */
    public static void cache(final String key, final Object data) {
        try {
            new AsyncTask<String, Integer, String>() {
                @Override
                protected String doInBackground(String... strings) {
                    FileUtil.saveData(String.format(FILE_NAME_TEMP, key), JsonUtil.obj2Json(data));
                    return null;
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cleanCache(Context context) {
        try {
            new AsyncTask<String, Integer, String>() {

                @Override
                protected String doInBackground(String... strings) {
                    // Glide's clearDiskCache has to run off the main thread, which is why it sits
                    // in doInBackground.
                    Glide.get(context).clearDiskCache();//清除glide缓存
                    File[] files = FileUtil.getFiles();
                    if (files == null) {
                        return null;
                    } else {
                        for (File file : files) {
                            // Only plain files starting with the "_cache" prefix from
                            // FILE_NAME_TEMP are deleted. Other files and folders stay.
                            if (file.isFile() && file.getName().startsWith("_cache")) {
                                file.delete();
                            }
                        }
                    }
                    return null;
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Callback<T> {
        void call(T data);
    }
}
