/*
 * Masks a name for display and keeps only its first and last characters.
 */
package com.pritania.util;

import android.text.TextUtils;

/**
 * 脱敏：只留首尾字符
 */
public class DesensitizationUtils {

    public static String getShowName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.length() == 1) {
            return name;
        }
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        // Three or more characters always become first + four asterisks + last, so "abcdef" gives
        // "a****f", and the real length is hidden.
        return name.charAt(0) + "****" + name.charAt(name.length() - 1);
    }
}
