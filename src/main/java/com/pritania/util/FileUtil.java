package com.pritania.util;

import com.pritania.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用私有目录（files）下的文本读写
 */
public class FileUtil {

    public static String loadData(String fileName) {
        File file = new File(getDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try (InputStream is = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveData(String fileName, String data) {
        try (OutputStream os = new FileOutputStream(new File(getDir(), fileName))) {
            os.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static File[] getFiles() {
        return getDir().listFiles();
    }

    private static File getDir() {
        return BaseApplication.getAppContext().getFilesDir();
    }
}
