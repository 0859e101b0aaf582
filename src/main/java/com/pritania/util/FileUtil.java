/*
 * Reads and writes whole UTF-8 text files in the app's private files directory and lists what that
 * directory contains.
 */
package com.pritania.util;

import com.pritania.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.Okio;

/**
 * 应用私有目录（files）下的文本读写
 */
public class FileUtil {

    public static String loadData(String fileName) {
        File file = new File(getDir(), fileName);
        // A missing file returns null, the same result as a failed read, not an empty string.
        if (!file.exists()) {
            return null;
        }
        try (InputStream is = new FileInputStream(file)) {
            return Okio.buffer(Okio.source(is)).readUtf8();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveData(String fileName, String data) {
        // FileOutputStream opened without append replaces whatever the file held before.
        try (OutputStream os = new FileOutputStream(new File(getDir(), fileName))) {
            // Write failures are only printed, so callers get no sign that the save failed.
            os.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static File[] getFiles() {
        // File.listFiles returns null when the directory cannot be listed, so callers must check
        // for null.
        return getDir().listFiles();
    }

    private static File getDir() {
        return BaseApplication.getAppContext().getFilesDir();
    }
}
