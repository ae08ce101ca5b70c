/*
 * Hashing, random and zip helpers for the reporting code: MD5 of text or of a file, a small random
 * number, and single-file zipping.
 */
package com.dortemex.android.lib.dt.core.util;

import com.dortemex.android.lib.util.algorithm.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ToolsUtils {

    private ToolsUtils() {
    }

    /**
     * MD5 of the UTF-8 text, 32 lower-case hex digits.
     */
    public static String sign(String text) {
        // String.valueOf turns null into "null", so a null text is hashed as those four letters
        // instead of throwing.
        return MD5.getMessageDigest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
    }

    public static String getFileMD5(File file) {
        return MD5.fileToMd5(file.getAbsolutePath());
    }

    /**
     * 1 to 99.
     */
    public static int getRandom() {
        // Math.random is in [0,1), so the result runs from 1 to 99; e.g. 0.5 gives (int) 50.5 =
        // 50.
        return (int) (Math.random() * 99 + 1);
    }

    /**
     * Writes a zip at outZipPath holding the one file src; false on failure.
     */
    public static boolean zip(String outZipPath, File src) {
        // The zip is opened before the source, so a missing src fails after outZipPath was
        // created, and the catch deletes that partial zip.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outZipPath));
             InputStream in = new FileInputStream(src)) {
            out.putNextEntry(new ZipEntry(src.getName()));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.closeEntry();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            new File(outZipPath).delete();
            return false;
        }
    }
}
