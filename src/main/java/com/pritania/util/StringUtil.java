/*
 * Joins any objects in order with StringBuilder.append, so a null element shows up as "null".
 */
package com.pritania.util;

public class StringUtil {

    public static String append(Object... objects) {
        StringBuilder sb = new StringBuilder();
        for (Object object : objects) {
            sb.append(object);
        }
        return sb.toString();
    }
}
