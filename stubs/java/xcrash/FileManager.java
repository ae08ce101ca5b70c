// Stand-in for xCrash (com.iqiyi.xcrash), as this app's code calls it: log file helpers.
package xcrash;

import java.io.File;
import java.io.FileWriter;
import java.io.RandomAccessFile;

class FileManager {

    private static final FileManager instance = new FileManager();

    static FileManager getInstance() {
        return instance;
    }

    /**
     * Creates the file and its folder; null on failure.
     */
    File createLogFile(String path) {
        // Makes the file directly at the path; xCrash itself first tries to reuse one of its
        // pre-made placeholder files by renaming it.
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !Util.checkAndCreateDir(dir.getAbsolutePath())) {
            return null;
        }
        try {
            return file.exists() || file.createNewFile() ? file : null;
        } catch (Exception e) {
            XCrash.getLogger().e(Util.TAG, "FileManager createLogFile failed", e);
            return null;
        }
    }

    /**
     * Truncates the file to 0 bytes.
     */
    boolean cleanFile(String path) {
        try (RandomAccessFile raf = new RandomAccessFile(path, "rws")) {
            raf.setLength(0);
            return true;
        } catch (Exception e) {
            XCrash.getLogger().w(Util.TAG, "FileManager cleanFile failed", e);
            return false;
        }
    }

    boolean appendTextByFw(String path, String text) {
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(text);
            return true;
        } catch (Exception e) {
            XCrash.getLogger().w(Util.TAG, "FileManager appendTextByFw failed", e);
            return false;
        }
    }
}
