/*
 * Stores and reads values in one private SharedPreferences file, choosing the typed accessor from
 * the runtime type of the value on put, or of the default on get. The overloads without a context,
 * and remove, use the application context saved by initContext, so initContext must run before
 * them.
 */
package com.pritania.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装：存取的类型由值或默认值决定
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    private static Context mContext;

    public static void initContext(Context context) {
        // Only the application context is kept, so no activity is held in this static field.
        mContext = context.getApplicationContext();
    }

    public static void put(String key, Object value) {
        put(mContext, key, value);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, null included, is saved as String.valueOf text: a Double 1.5 becomes
            // "1.5" and null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but the new value is visible to the next get at
        // once.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        return get(mContext, key, defaultObject);
    }

    /**
     * The default's type must match how the key was stored; reading an int key with a String
     * default makes SharedPreferences throw ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A default of any other type is read as a string, so a Double default 1.5 returns "1.5"
        // or the stored string, never a Double; a null default returns the stored string or null.
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }

    public static void remove(String key) {
        getSp(mContext).edit().remove(key).apply();
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
