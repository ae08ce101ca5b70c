// Stand-in for xCrash (com.iqiyi.xcrash), as this app's code calls it: the tombstone files.
package xcrash;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TombstoneManager {

    private TombstoneManager() {
    }

    /**
     * Every tombstone (java, native, anr, custom) in the log folder, oldest first; never null.
     */
    public static List<File> getAllTombstones() {
        // This stub returns a List, unlike xCrash, which returns a File array.
        List<File> list = new ArrayList<>();
        String logDir = XCrash.getLogDir();
        if (logDir == null) {
            return list;
        }
        File[] files = new File(logDir).listFiles((dir, name) ->
                name.startsWith(Util.logPrefix + "_") && name.endsWith(Util.logSuffix));
        if (files != null) {
            Arrays.sort(files);
            list.addAll(Arrays.asList(files));
        }
        return list;
    }

    public static boolean deleteTombstone(String path) {
        return path != null && deleteTombstone(new File(path));
    }

    public static boolean deleteTombstone(File file) {
        return file != null && file.exists() && file.delete();
    }
}
