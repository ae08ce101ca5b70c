/*
 * File helpers for deleting a path and overwriting a file with UTF-8 text.
 */
package com.dortemex.android.lib.dt.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    private FileUtils() {
    }

    public static boolean delFile(String path) {
        File file = new File(path);
        // Returns false both when nothing exists at the path and when deletion fails.
        return file.exists() && file.delete();
    }

    /**
     * Replaces the file's content with the text (UTF-8).
     */
    public static void writeFile(File file, String content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }
}
