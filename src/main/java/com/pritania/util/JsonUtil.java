/*
 * Converts between JSON and objects through one shared Gson; toBean takes a Type, so generic
 * targets such as lists can be parsed.
 */
package com.pritania.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T toBean(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String obj2Json(Object obj) {
        return GSON.toJson(obj);
    }
}
