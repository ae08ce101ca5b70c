// Stand-in for xCrash (com.iqiyi.xcrash), as this app's code calls it: reads a tombstone back into
// a map (header keys, pid line, sections, other threads).
package xcrash;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TombstoneParser {

    private static final Pattern headItem = Pattern.compile("^([^':]+): '(.*)'$");
    private static final Pattern pidLine = Pattern.compile("^pid: (\\d+), tid: (\\d+), name: (.*)  >>> (.*) <<<$");
    private static final Pattern sectionTitle = Pattern.compile("^([^'\\s][^']*):$");
    private static final String[] memoryKeys = {"Max memory", "Free memory", "Total Disk", "Available Disk Size"};

    private TombstoneParser() {
    }

    /**
     * Parses the file, then the emergency text (written when the file could not be), into one map.
     */
    public static Map<String, String> parse(String logPath, String emergency) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (logPath != null) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(logPath), StandardCharsets.UTF_8))) {
                parse(reader, map);
            }
        }
        if (emergency != null) {
            parse(new BufferedReader(new StringReader(emergency)), map);
        }
        if (!map.containsKey("App ID") && XCrash.getAppId() != null) {
            map.put("App ID", XCrash.getAppId());
        }
        if (!map.containsKey("App version") && XCrash.getAppVersion() != null) {
            map.put("App version", XCrash.getAppVersion());
        }
        if (!map.containsKey("Crash time") && map.containsKey("Start time")) {
            map.put("Crash time", map.get("Start time"));
        }
        for (String key : memoryKeys) {
            if (map.get(key) == null) {
                map.put(key, "0MB");
            }
        }
        return map;
    }

    private static void parse(BufferedReader reader, Map<String, String> map) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            Matcher m;
            if (line.isEmpty() || line.equals(Util.sepHead)) {
                continue;
            }
            if (line.equals(Util.sepOtherThreads)) {
                StringBuilder sb = new StringBuilder(line).append("\n");
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                    if (line.equals(Util.sepOtherThreadsEnding)) {
                        break;
                    }
                }
                map.put("other threads", sb.toString());
            } else if ((m = pidLine.matcher(line)).matches()) {
                map.put("pid", m.group(1));
                map.put("tid", m.group(2));
                map.put("tname", m.group(3));
                map.put("pname", m.group(4));
            } else if (line.startsWith("signal ")) {
                map.put("signal", line.substring("signal ".length()));
            } else if ((m = headItem.matcher(line)).matches()) {
                map.put(m.group(1), m.group(2));
            } else if ((m = sectionTitle.matcher(line)).matches()) {
                StringBuilder sb = new StringBuilder();
                while ((line = reader.readLine()) != null && !line.isEmpty()) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(line);
                }
                map.put(m.group(1), sb.toString());
            }
        }
    }
}
