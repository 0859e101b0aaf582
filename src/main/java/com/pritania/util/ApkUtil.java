/*
 * Computes an MD5 fingerprint of the app's first signing certificate and returns it as lowercase
 * hex, or an empty string whenever the lookup or hashing fails.
 */
package com.pritania.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class ApkUtil {

    /**
     * 本应用签名证书的 MD5（十六进制小写），取不到时返回 ""
     */
    public static String getApkFileSign(Context context) {
        try {
            // GET_SIGNATURES fills info.signatures, and only element 0 is hashed, so any further
            // certificates have no effect on the result.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits and prints negative bytes unsigned, so -1
                // gives "ff", 10 gives "0a", and a 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
