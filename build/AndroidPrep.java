/*
 * Turns the resolved AAR lists and the app's sources into what javac and Robolectric need, with
 * main running every step in a fixed order over static helpers. Lib reads each main AAR once for
 * its package, R.txt symbols, POM coordinates and dependencies, and topoOrder fixes one order that
 * is reused for the -S resource directories, the -A asset directories and the library R classes.
 * Every resource file passes through writeSanitized, which needs the macro map to be filled from
 * all libraries before the first file is written. The R.txt that aapt writes into outDir feeds
 * writeRClass, so library R classes can only be written after aapt has run. Options live in the
 * static opt map, filled once from the key=value arguments.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Android build glue for a Maven build without Gradle and without the Android SDK.
 * Runs as a JDK single-file program (java build/AndroidPrep.java key=value ...) from
 * exec-maven-plugin in the generate-sources phase. It
 *
 *  1. extracts classes.jar (+ libs/*.jar) of every AAR into target/classes (test-scoped AARs into
 *     target/test-classes): Maven never puts an .aar on a class path;
 *  2. copies the app's and each AAR's res/ into target/android/res/NAME, rewriting the AAPT2-only
 *     constructs that Debian's aapt (AAPT1, Android 10) rejects or mis-compiles;
 *  3. writes the manifest aapt and Robolectric use (adds package= and uses-sdk when missing);
 *  4. builds a stub "android" package for framework resources newer than framework-res.apk (API 29),
 *     e.g. android:lStar and @android:color/system_*, with their real ids from android-all's android.R;
 *  5. runs aapt once: target/android/resources.ap_ + the app's R.java and R.txt; the order of -S
 *     gives the app priority over libraries and a library priority over its dependencies;
 *  6. writes one R class per AAR package from the AAR's R.txt, with the app's final ids;
 *  7. writes com/android/tools/test_config.properties, which makes Robolectric load resources.ap_.
 */
public class AndroidPrep {

    /**
     * Parsed key=value arguments shared by every method; req reads required keys from here, and a
     * repeated key keeps its last value.
     */
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Splits at the first '=' only, so a value may itself contain '=': "classes=a=b" gives
            // key "classes" and value "a=b".
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        long t0 = System.currentTimeMillis();
        Path out = Paths.get(req("outDir"));
        Path classes = Paths.get(req("classes"));
        Path testClasses = Paths.get(req("testClasses"));
        Path gen = Paths.get(req("genDir"));

        // Each list file holds paths joined by the platform path separator; readList returns an
        // empty list for a missing file, so a project without AARs needs no special case.
        List<Path> mainAars = readList(req("aars"));
        List<Path> testAars = readList(req("testAars"));

        // 1. AAR classes onto the class path
        for (Path aar : mainAars) extractJars(aar, classes);
        for (Path aar : testAars) extractJars(aar, testClasses);

        // 2. res/ of the app and of every AAR, sanitized for AAPT1, in aapt priority order
        List<Lib> libs = new ArrayList<>();
        // Only main AARs become Lib objects; test AARs add classes to the test class path but no
        // resources, symbols or assets.
        for (Path aar : mainAars) libs.add(new Lib(aar));
        List<Lib> ordered = topoOrder(libs);

        // Clearing res/ first keeps a resource that was removed from the app or an AAR from
        // surviving in an old copy.
        deleteTree(out.resolve("res"));
        Map<String, String> macros = new HashMap<>();
        // Macros are gathered from every library before any file is sanitized, because a macro
        // defined in one library may be used by another library or by the app; a name defined
        // twice keeps the value from the library visited last.
        for (Lib l : ordered) l.collectMacros(macros);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = Paths.get(req("res"));
        // The app's res is added to resDirs before any library, so its -S comes first and its
        // resources win over every library's.
        if (Files.isDirectory(appRes)) {
            Path dst = out.resolve("res/_app");
            sanitizeDir(appRes, dst, macros);
            resDirs.add(dst);
        }
        for (Lib l : ordered) {
            if (l.hasRes) resDirs.add(l.sanitizeRes(out.resolve("res/" + l.name), macros));
        }

        // 3. manifest: add package= / <uses-sdk> the way the Gradle plugin would
        String manifest = Files.readString(Paths.get(req("manifest")));
        String namespace = opt.getOrDefault("namespace", "");
        // Looks for package= only inside the opening manifest tag; when it is present it replaces
        // any namespace= option.
        Matcher pm = Pattern.compile("<manifest\\b[^>]*\\bpackage=\"([^\"]+)\"").matcher(manifest);
        if (pm.find()) {
            namespace = pm.group(1);
        } else {
            if (namespace.isEmpty()) fail("manifest has no package= and no namespace= was given");
            // Inserts the attribute right after the tag name: "<manifest xmlns:android=..."
            // becomes "<manifest package="com.x" xmlns:android=...".
            manifest = manifest.replaceFirst("<manifest\\b", "<manifest package=\"" + namespace + "\"");
        }
        // Presence is a plain substring test, so an existing uses-sdk element is kept as written;
        // the defaults 21 and 35 apply only when it is absent.
        if (!manifest.contains("<uses-sdk")) {
            String usesSdk = "\n    <uses-sdk android:minSdkVersion=\"" + opt.getOrDefault("minSdk", "21")
                    + "\" android:targetSdkVersion=\"" + opt.getOrDefault("targetSdk", "35") + "\" />";
            Matcher mm = Pattern.compile("<manifest\\b[^>]*>").matcher(manifest);
            mm.find();
            // The element is spliced in right after the closing bracket of the first manifest tag,
            // making it the first child.
            manifest = manifest.substring(0, mm.end()) + usesSdk + manifest.substring(mm.end());
        }
        Files.createDirectories(out);
        Path mergedManifest = out.resolve("AndroidManifest.xml");
        Files.writeString(mergedManifest, manifest);

        // 4. framework resources newer than framework-res.apk (API 29)
        String aapt = opt.getOrDefault("aapt", "aapt");
        String frameworkRes = opt.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk");
        if (!Files.exists(Paths.get(frameworkRes))) fail(frameworkRes + " missing: apt-get install aapt android-framework-res");
        // Sorted set of "type/name" references to the android package, collected from the manifest
        // and every sanitized XML file; after those framework-res.apk already defines are removed,
        // what is left goes into the stub.
        Set<String> refs = new TreeSet<>();
        scanAndroidRefs(manifest, refs);
        for (Path d : resDirs) {
            try (Stream<Path> s = Files.walk(d)) {
                for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    scanAndroidRefs(Files.readString(f), refs);
                }
            }
        }
        Set<String> known = new HashSet<>();
        // Turns aapt's dump lines of the form "spec resource 0x... android:type/name:" into
        // "type/name" keys, the same format scanAndroidRefs produces.
        Matcher km = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+/[^:\\s]+):")
                .matcher(run(List.of(aapt, "dump", "resources", frameworkRes), true));
        while (km.find()) known.add(km.group(1));
        refs.removeAll(known);
        // No stub is built when every reference is already known, and only then is the androidAll
        // argument not needed.
        Path stub = refs.isEmpty() ? null : buildFrameworkStub(refs, out.resolve("framework-stub"), aapt);

        // 5. aapt: resources .ap_, R.java + R.txt for the app package
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = out.resolve("resources.ap_");
        // -m writes R.java into package directories under -J, --auto-add-overlay lets a later -S
        // directory add resources the earlier ones lack, and --output-text-symbols puts R.txt in
        // outDir, where step 6 reads it.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", mergedManifest.toString(), "-J", gen.toString(), "--output-text-symbols", out.toString(),
                "-F", apk.toString(), "-I", frameworkRes));
        // The stub is a second -I include next to framework-res.apk.
        if (stub != null) cmd.addAll(List.of("-I", stub.toString()));
        // The -S order is the order of resDirs: the app first, then libraries with dependents
        // before their dependencies.
        for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
        Path assets = Paths.get(opt.getOrDefault("assets", "src/main/assets"));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // Each library's assets are extracted afresh into assets/NAME and added as one more -A
        // after the app's assets.
        deleteTree(out.resolve("assets"));
        for (Lib l : ordered) {
            if (l.hasAssets) cmd.addAll(List.of("-A", l.extractAssets(out.resolve("assets/" + l.name)).toString()));
        }
        if (Boolean.parseBoolean(opt.getOrDefault("verbose", "false"))) System.out.println("[android-prep] " + String.join(" ", cmd));
        // Run with quiet=false, so aapt's messages are printed after filtering; a non-zero exit
        // stops the build.
        run(cmd, false);

        // 6. one R class per library package, holding the symbols of its R.txt with the app's final ids
        //    (what AGP does; aapt's --extra-packages would copy all ~6600 app symbols into each package)
        Map<String, String> appSymbols = new HashMap<>();
        // R.txt lines look like "int color primary 0x7f050001" or "int[] styleable Foo { 0x...,
        // 0x... }"; the split limit of 4 keeps the whole array text in field 3, and the key is
        // "type/name", for example "color/primary".
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) appSymbols.put(f[1] + "/" + f[2], line);
        }
        Map<String, Set<String>> packageSymbols = new LinkedHashMap<>();
        for (Lib l : ordered) {
            // Skips libraries without a manifest package, those sharing the app's package, whose
            // symbols the app's own R.java already holds, and those with neither resources nor
            // R.txt symbols.
            if (l.pkg == null || l.pkg.equals(namespace) || !(l.hasRes || l.hasSymbols)) continue;
            // Several AARs may share one package; their symbols are merged into one sorted set and
            // that package gets one R class.
            Set<String> syms = packageSymbols.computeIfAbsent(l.pkg, k -> new TreeSet<>());
            // A library that has resources but no R.txt symbols gets every app symbol.
            if (l.symbols.isEmpty()) syms.addAll(appSymbols.keySet()); else syms.addAll(l.symbols);
        }
        // packages of the app itself that import their own R (appPackages=a.b,c.d): all of the app's symbols
        for (String pkg : opt.getOrDefault("appPackages", "").split(",")) {
            // put replaces any symbol set a library already added for the same package.
            if (!pkg.isBlank()) packageSymbols.put(pkg.trim(), appSymbols.keySet());
        }
        // The LinkedHashMap keeps library packages in topological order, followed by the packages
        // from appPackages.
        for (Map.Entry<String, Set<String>> e : packageSymbols.entrySet()) {
            writeRClass(e.getKey(), e.getValue(), appSymbols, gen);
        }
        // 7. Robolectric "build system API" config (what AGP writes for includeAndroidResources=true)
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", mergedManifest.toAbsolutePath().toString());
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_custom_package", namespace);
        // Written under the test classes directory, so it is on the test class path as the
        // resource com/android/tools/test_config.properties.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        try (OutputStream os = Files.newOutputStream(cfg)) {
            p.store(os, "generated by build/AndroidPrep.java");
        }
        // The resource count is the number of framework references left for the stub after the
        // known ones were removed.
        System.out.printf("[android-prep] %d AARs (%d with res), %d test AARs, %d library R classes, framework stub: %s, %d ms%n",
                mainAars.size(), ordered.stream().filter(l -> l.hasRes).count(), testAars.size(), packageSymbols.size(),
                refs.isEmpty() ? "none" : refs.size() + " resources", System.currentTimeMillis() - t0);
    }

    // ---------------------------------------------------------------- AARs

    static class Lib {
        /**
         * The AAR file, reopened by each method that reads its entries.
         */
        final Path aar;
        /**
         * File name without ".aar"; it names the res/ and assets/ subdirectories and locates the
         * sibling POM.
         */
        final String name;
        /**
         * "groupId:artifactId" from the POM, or the file name when there is no POM; topoOrder
         * matches dependency strings against it.
         */
        String ga;
        /**
         * "groupId:artifactId" of every dependency element in the POM, whatever its scope.
         */
        final List<String> deps = new ArrayList<>();
        /**
         * package= from the AAR's manifest; stays null when the manifest or the attribute is
         * missing, and such a library gets no R class.
         */
        String pkg;
        /**
         * True when at least one file entry lies under res/.
         */
        boolean hasRes;
        boolean hasAssets;
        boolean hasSymbols;
        /**
         * One "type/name" entry per four-field line, in file order.
         */
        final List<String> symbols = new ArrayList<>();   // "type/name" from the AAR's R.txt

        Lib(Path aar) throws Exception {
            this.aar = aar;
            this.name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            try (ZipFile z = new ZipFile(aar.toFile())) {
                ZipEntry m = z.getEntry("AndroidManifest.xml");
                if (m != null) {
                    // The regex searches the whole manifest text and takes the first package= it
                    // finds.
                    Matcher pm = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(new String(z.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8));
                    if (pm.find()) pkg = pm.group(1);
                }
                ZipEntry rtxt = z.getEntry("R.txt");
                if (rtxt != null) {
                    // Lines are trimmed after splitting on \n, so CRLF files also work; lines that
                    // do not split into four fields are ignored.
                    for (String line : new String(z.getInputStream(rtxt).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                        String[] f = line.trim().split(" ", 4);
                        if (f.length == 4) symbols.add(f[1] + "/" + f[2]);
                    }
                }
                hasSymbols = !symbols.isEmpty();
                hasRes = z.stream().anyMatch(e -> !e.isDirectory() && e.getName().startsWith("res/"));
                hasAssets = z.stream().anyMatch(e -> !e.isDirectory() && e.getName().startsWith("assets/"));
            }
            // Looks for NAME.pom beside the AAR, which is where a Maven repository layout keeps
            // it: foo-1.0.aar next to foo-1.0.pom.
            Path pom = aar.resolveSibling(name + ".pom");
            if (Files.exists(pom)) {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                Document d = f.newDocumentBuilder().parse(pom.toFile());
                Element root = d.getDocumentElement();
                String g = child(root, "groupId");
                // A POM without its own groupId inherits the one in its parent element.
                if (g.isEmpty() && childEl(root, "parent") != null) g = child(childEl(root, "parent"), "groupId");
                ga = g + ":" + child(root, "artifactId");
                Element depsEl = childEl(root, "dependencies");
                if (depsEl != null) {
                    NodeList nl = depsEl.getElementsByTagName("dependency");
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element e = (Element) nl.item(i);
                        deps.add(child(e, "groupId") + ":" + child(e, "artifactId"));
                    }
                }
            } else {
                ga = name;
            }
        }

        /**
         * Adds the name and trimmed body of every macro found in the AAR's res/values*.xml
         * entries; a name already in the map is overwritten.
         */
        void collectMacros(Map<String, String> macros) throws IOException {
            Pattern mp = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : java.util.Collections.list(z.entries())) {
                    if (e.getName().startsWith("res/values") && e.getName().endsWith(".xml")) {
                        Matcher m = mp.matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        while (m.find()) macros.put(m.group(1), m.group(2).trim());
                    }
                }
            }
        }

        /**
         * Copies every assets/ file of the AAR under dst and returns dst for the -A option.
         */
        Path extractAssets(Path dst) throws IOException {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : java.util.Collections.list(z.entries())) {
                    if (e.isDirectory() || !e.getName().startsWith("assets/")) continue;
                    // substring(7) drops "assets/", so assets/fonts/a.ttf lands at
                    // dst/fonts/a.ttf.
                    Path f = dst.resolve(e.getName().substring(7)).normalize();
                    // Skips entries whose path, once ".." is normalized, would point outside dst.
                    if (!f.startsWith(dst)) continue;
                    Files.createDirectories(f.getParent());
                    Files.write(f, z.getInputStream(e).readAllBytes());
                }
            }
            return dst;
        }

        /**
         * Drops the "res/" prefix (4 characters) and runs each file through writeSanitized, so
         * library resources get the same rewriting as the app's.
         */
        Path sanitizeRes(Path dst, Map<String, String> macros) throws IOException {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : java.util.Collections.list(z.entries())) {
                    if (e.isDirectory() || !e.getName().startsWith("res/")) continue;
                    String rel = e.getName().substring(4);
                    writeSanitized(rel, z.getInputStream(e).readAllBytes(), dst, macros);
                }
            }
            return dst;
        }
    }

    /**
     * Trimmed text of the first direct child with the tag, or "" when there is none, so a missing
     * groupId gives an empty string, never null.
     */
    static String child(Element parent, String tag) {
        Element e = childEl(parent, tag);
        return e == null ? "" : e.getTextContent().trim();
    }

    /**
     * Looks at direct children only, so the groupId inside a POM's parent element is not mistaken
     * for the project's own.
     */
    static Element childEl(Element parent, String tag) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) return (Element) n;
        }
        return null;
    }

    /** Dependents before their dependencies (aapt: the first -S wins), otherwise Maven's order. */
    static List<Lib> topoOrder(List<Lib> libs) {
        // A ga shared by two AARs maps to the later one.
        Map<String, Lib> byGa = new LinkedHashMap<>();
        for (Lib l : libs) byGa.put(l.ga, l);
        List<Lib> post = new ArrayList<>();
        Set<Lib> seen = new HashSet<>();
        // Visits in Maven's order; visit appends a library only after its dependencies, giving a
        // post-order.
        for (Lib l : libs) visit(l, byGa, seen, post);
        List<Lib> order = new ArrayList<>();
        // Reversing the post-order puts dependents first: if A depends on B, post is [B, A] and
        // order is [A, B], so A's -S comes before B's.
        for (int i = post.size() - 1; i >= 0; i--) order.add(post.get(i));
        return order;
    }

    static void visit(Lib l, Map<String, Lib> byGa, Set<Lib> seen, List<Lib> post) {
        // Marking a library before its dependencies stops revisits and ends recursion on a
        // dependency cycle.
        if (!seen.add(l)) return;
        for (String d : l.deps) {
            Lib dep = byGa.get(d);
            // Dependencies that are not among the AARs, such as plain jars, are ignored.
            if (dep != null) visit(dep, byGa, seen, post);
        }
        post.add(l);
    }

    /** classes.jar and libs/*.jar of an AAR, unpacked into dest. */
    static void extractJars(Path aar, Path dest) throws IOException {
        // Unpacks classes.jar and every .jar under libs/ into dest; a file from a later jar
        // overwrites one with the same path from an earlier jar.
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(z.entries())) {
                String n = e.getName();
                if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                    for (ZipEntry je; (je = in.getNextEntry()) != null; ) {
                        String jn = je.getName();
                        // Directories, the jar manifest and META-INF signature files (.SF, .RSA,
                        // .DSA, .EC) are not copied, so the merged directory carries no signature
                        // describing jar contents it no longer matches.
                        if (je.isDirectory() || jn.equalsIgnoreCase("META-INF/MANIFEST.MF")
                                || jn.startsWith("META-INF/") && jn.matches("(?i).*\\.(SF|RSA|DSA|EC)$")) continue;
                        Path f = dest.resolve(jn).normalize();
                        // Entries whose normalized path leaves dest are skipped.
                        if (!f.startsWith(dest)) continue;
                        Files.createDirectories(f.getParent());
                        // readAllBytes on a ZipInputStream reads only to the end of the current
                        // entry.
                        Files.write(f, in.readAllBytes());
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------- resources

    static void sanitizeDir(Path src, Path dst, Map<String, String> macros) throws IOException {
        // Relative paths use '/' even on Windows, because writeSanitized tests
        // startsWith("values") and other code splits on '/'.
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                writeSanitized(src.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f), dst, macros);
            }
        }
    }

    /**
     * The leading \s* removes a definition together with its indentation and preceding line break.
     */
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro name=\"[^\"]+\">[^<]*</macro>");
    /**
     * Macro names may contain dots and word characters.
     */
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");

    /**
     * AAPT2-only syntax found in current AndroidX/Material AARs, rewritten for AAPT1:
     *  - {@code <macro>} definitions (Material) are dropped and every {@code @macro/x} is inlined;
     *  - {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>};
     *  - {@code <dimen>30%</dimen>} becomes {@code <item type="dimen">30%</item>} (fractions);
     *  - {@code <attr format="..." name="android:x"/>} in a styleable loses the format (AAPT1 treats it as a redefinition);
     *  - {@code "@id/x"} in layouts becomes {@code "@+id/x"} (AAPT2 allows references to ids declared later).
     */
    static void writeSanitized(String rel, byte[] data, Path dst, Map<String, String> macros) throws IOException {
        // Files whose normalized path would leave dst are not written.
        Path f = dst.resolve(rel).normalize();
        if (!f.startsWith(dst)) return;
        Files.createDirectories(f.getParent());
        if (rel.endsWith(".xml")) {
            String t = new String(data, StandardCharsets.UTF_8);
            // "values" also covers qualified directories such as values-night or values-v21.
            boolean values = rel.startsWith("values");
            // Definitions are removed before expansion so their bodies are not expanded in place
            // and left behind.
            if (values) t = MACRO_DEF.matcher(t).replaceAll("");
            // Expansion runs on every XML file, layouts and drawables included.
            t = expandMacros(t, macros, 0);
            if (values) {
                t = t.replace("<id name=", "<item type=\"id\" name=");
                // Only dimens whose text ends in '%' are rewritten, e.g. <dimen
                // name="w">30%</dimen> becomes <item type="dimen" name="w">30%</item>; other
                // dimens are untouched.
                t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                t = stripFrameworkAttrFormats(t);
            } else {
                // Only references directly after a double quote are changed, so "@id/x" in an
                // attribute value becomes "@+id/x".
                t = t.replace("\"@id/", "\"@+id/");
                // extractInlineResources writes the parent file itself, so the return skips the
                // write below.
                if (t.contains("http://schemas.android.com/aapt")) {
                    extractInlineResources(rel, t, dst);
                    return;
                }
            }
            data = t.getBytes(StandardCharsets.UTF_8);
        }
        // Non-XML files such as PNGs are copied byte for byte.
        Files.write(f, data);
    }

    static final String AAPT_NS = "http://schemas.android.com/aapt";

    /**
     * AAPT2 inline resources, e.g. in Material's animated vectors:
     * {@code <target><aapt:attr name="android:animation"><objectAnimator .../></aapt:attr></target>}.
     * Like AAPT2, move each inline element into its own file next to the parent
     * (drawable/NAME__0.xml) and point the parent's attribute at it (android:animation="@drawable/NAME__0").
     * AAPT1 would otherwise keep the element and the animated vector would silently have no animation.
     */
    static void extractInlineResources(String rel, String xml, Path dst) throws IOException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(xml)));
            // For rel "drawable/foo.xml", dir is "drawable" and base is "foo".
            String dir = rel.substring(0, rel.lastIndexOf('/'));
            String base = rel.substring(rel.lastIndexOf('/') + 1).replaceFirst("\\.xml$", "");
            // The one-element array is a counter shared through the recursion, so every extracted
            // file of this parent gets its own suffix __0, __1, and so on.
            extractInline(doc.getDocumentElement(), doc.getDocumentElement(), dir, base, new int[1], dst, f);
            writeXml(doc, dst.resolve(rel));
        } catch (IOException e) {
            // IOExceptions pass through unchanged; parser and transformer errors are wrapped with
            // the file's path.
            throw e;
        } catch (Exception e) {
            throw new IOException("inline resources in " + rel + ": " + e, e);
        }
    }

    /**
     * Depth-first over element children: each aapt:attr child has its first element moved into a
     * new document, which is itself searched, written as dir/base__N.xml and referenced from el's
     * attribute, and then the aapt:attr is removed.
     */
    static void extractInline(Element root, Element el, String dir, String base, int[] n, Path dst,
                              DocumentBuilderFactory f) throws Exception {
        // The children are copied to a list first because removeChild during a nextSibling walk
        // would cut the walk short.
        List<Element> kids = new ArrayList<>();
        for (Node c = el.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) kids.add((Element) c);
        for (Element c : kids) {
            if (!(AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName()))) {
                extractInline(root, c, dir, base, n, dst, f);
                continue;
            }
            String attr = c.getAttribute("name");
            Element inner = null;
            for (Node k = c.getFirstChild(); k != null && inner == null; k = k.getNextSibling()) if (k instanceof Element) inner = (Element) k;
            if (inner == null) fail("empty aapt:attr in " + dir + "/" + base);
            // The first extract of drawable/foo.xml is named foo__0, the next foo__1.
            String name = base + "__" + n[0]++;
            Document nd = f.newDocumentBuilder().newDocument();
            Element ni = (Element) nd.importNode(inner, true);
            nd.appendChild(ni);
            // Copies the xmlns declarations of the outermost root into the new file, so prefixes
            // such as android: still resolve there; a declaration the inner element already has is
            // kept.
            org.w3c.dom.NamedNodeMap rootAttrs = root.getAttributes();
            for (int i = 0; i < rootAttrs.getLength(); i++) {
                org.w3c.dom.Attr a = (org.w3c.dom.Attr) rootAttrs.item(i);
                if (a.getName().startsWith("xmlns") && !ni.hasAttribute(a.getName())) {
                    ni.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
                }
            }
            // The new element is passed as root, so deeper extracts copy their namespace
            // declarations from it.
            extractInline(ni, ni, dir, base, n, dst, f);
            writeXml(nd, dst.resolve(dir).resolve(name + ".xml"));
            int colon = attr.indexOf(':');
            String ns = colon < 0 ? null : c.lookupNamespaceURI(attr.substring(0, colon));
            // The resource type is the directory name before the first '-', so drawable-v21 gives
            // "@drawable/foo__0"; the namespace comes from the attribute's prefix, e.g.
            // android:animation resolves to the Android namespace.
            el.setAttributeNS(ns, attr, "@" + dir.split("-")[0] + "/" + name);
            el.removeChild(c);
        }
    }

    static void writeXml(Document doc, Path file) throws Exception {
        // An identity transformer serializes the DOM unchanged, in UTF-8.
        javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, "UTF-8");
        Files.createDirectories(file.getParent());
        try (OutputStream os = Files.newOutputStream(file)) {
            t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(os));
        }
    }

    /**
     * Matches any attr start tag whose name begins with "android:", whether or not it is
     * self-closing.
     */
    static final Pattern FRAMEWORK_ATTR = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]*\"[^>]*>");

    static String stripFrameworkAttrFormats(String t) {
        Matcher m = FRAMEWORK_ATTR.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        m.appendTail(sb);
        return sb.toString();
    }

    static String expandMacros(String t, Map<String, String> macros, int depth) {
        // Recursion stops after ten levels of nesting, returning the text with its references left
        // in.
        if (depth > 10 || !t.contains("@macro/")) return t;
        Matcher m = MACRO_REF.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // An undefined macro ends the build; a defined value is expanded again, so "@macro/a"
            // whose value is "@macro/b" becomes b's value.
            String v = macros.get(m.group(1));
            if (v == null) fail("undefined macro @macro/" + m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(expandMacros(v, macros, depth + 1)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Group 1 is the resource type and group 2 the name; the first two patterns have an
     * always-empty group 1, so their hits count as attrs.
     */
    static final Pattern[] REF_PATTERNS = {
            Pattern.compile("()\\bandroid:([A-Za-z_][A-Za-z0-9_]*)\\s*="),           // android:foo="..."
            Pattern.compile("name=\"()android:([A-Za-z0-9_]+)\""),                  // <item name="android:foo"> / <attr name="android:foo"/>
            Pattern.compile("[@?]android:(?:(\\w+)/)?([A-Za-z0-9_.]+)"),            // @android:color/foo, ?android:attr/foo, ?android:foo
    };

    static void scanAndroidRefs(String xml, Set<String> refs) {
        for (Pattern p : REF_PATTERNS) {
            Matcher m = p.matcher(xml);
            while (m.find()) {
                String type = m.group(1) == null || m.group(1).isEmpty() ? "attr" : m.group(1);
                refs.add(type + "/" + m.group(2));
            }
        }
    }

    /** An "android" package holding only the missing public resources, with the IDs android-all's android.R gives them. */
    static Path buildFrameworkStub(Set<String> missing, Path dir, String aapt) throws Exception {
        // Required only here, since the stub is built only when references are missing.
        String androidAll = req("androidAll");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        StringBuilder values = new StringBuilder("<resources>\n");
        StringBuilder pub = new StringBuilder("<resources>\n");
        List<String> unknown = new ArrayList<>();
        // With a null parent, classes resolve from the android-all jar and the bootstrap loader
        // only, not from the build's own class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(androidAll).toUri().toURL()}, null)) {
            for (String r : missing) {
                String type = r.substring(0, r.indexOf('/'));
                String name = r.substring(r.indexOf('/') + 1);
                int id;
                try {
                    // Names map to R fields by turning dots into underscores: style
                    // "Theme.Material" is field Theme_Material of android.R$style.
                    Field fld = Class.forName("android.R$" + type, true, cl).getField(name.replace('.', '_'));
                    id = fld.getInt(null);
                } catch (ReflectiveOperationException e) {
                    // A name with no public field in android-all is reported rather than failing
                    // the build.
                    unknown.add(r);
                    continue;
                }
                String decl;
                switch (type) {
                    case "attr": decl = "<attr name=\"" + name + "\"/>"; break;
                    // Values are placeholders of the right kind for each type.
                    case "color": decl = "<color name=\"" + name + "\">#ff000000</color>"; break;
                    case "dimen": decl = "<dimen name=\"" + name + "\">0dp</dimen>"; break;
                    case "string": decl = "<string name=\"" + name + "\">" + name + "</string>"; break;
                    case "integer": decl = "<integer name=\"" + name + "\">0</integer>"; break;
                    case "bool": decl = "<bool name=\"" + name + "\">false</bool>"; break;
                    case "drawable": decl = "<drawable name=\"" + name + "\">#00000000</drawable>"; break;
                    case "id": decl = "<item type=\"id\" name=\"" + name + "\"/>"; break;
                    case "style": decl = "<style name=\"" + name + "\"/>"; break;
                    // Types without a case here, such as layout or anim, are reported like unknown
                    // names.
                    default: unknown.add(r); continue;
                }
                values.append("  ").append(decl).append('\n');
                // public.xml pins each resource to android-all's id; %08x pads it to eight hex
                // digits.
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
            }
        }
        if (!unknown.isEmpty()) System.out.println("[android-prep] WARNING: not public in android-all, left to aapt: " + unknown);
        Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("framework-stub.apk");
        // -x makes aapt assign ids in package 0x01, the same package id as framework-res.
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), false);
        return apk;
    }

    /**
     * Writes one R class for pkg from the app's R.txt lines; symbols the app's R.txt lacks are
     * counted and left out.
     */
    static void writeRClass(String pkg, Set<String> symbols, Map<String, String> appSymbols, Path gen)
            throws IOException {
        // The TreeMap sorts the nested type classes by name; fields keep the order of the symbol
        // set.
        Map<String, StringBuilder> types = new TreeMap<>();
        int missing = 0;
        for (String sym : symbols) {
            String line = appSymbols.get(sym);
            if (line == null) { missing++; continue; }
            String[] f = line.split(" ", 4);   // int|int[]  type  name  value
            // "{ 0x1, 0x2 }" loses its braces and outer spaces, giving "0x1, 0x2", which is
            // wrapped again as "{ 0x1, 0x2 }".
            String value = f[0].equals("int[]") ? f[3].replace('{', ' ').replace('}', ' ').trim() : f[3];
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("        public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
                    .append(f[0].equals("int[]") ? "{ " + value + " }" : value).append(";\n");
        }
        StringBuilder src = new StringBuilder("/* generated by build/AndroidPrep.java from the AAR's R.txt */\n")
                .append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("    public static final class ").append(t.getKey()).append(" {\n        private ")
                    .append(t.getKey()).append("() {}\n").append(t.getValue()).append("    }\n");
        }
        src.append("}\n");
        // The file goes under gen in the package's directory, e.g. com/x/R.java for com.x.
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, src);
        if (missing > 0) {
            // e.g. Material 1.9.0's R.txt still lists appcompat 1.5 drawables that appcompat 1.6.1 dropped
            System.out.println("[android-prep] " + pkg + ": skipped " + missing + " R.txt symbols the resolved resources no longer define");
        }
    }

    // ---------------------------------------------------------------- utilities

    static String req(String key) {
        // An empty value fails the same way as a missing key.
        String v = opt.get(key);
        if (v == null || v.isEmpty()) fail("missing argument " + key + "=...");
        return v;
    }

    static List<Path> readList(String file) throws IOException {
        List<Path> l = new ArrayList<>();
        Path p = Paths.get(file);
        if (!Files.exists(p)) return l;
        // The separator is ':' on Unix-like systems and ';' on Windows; blank pieces are skipped.
        for (String s : Files.readString(p).trim().split(java.io.File.pathSeparator)) {
            if (!s.isBlank()) l.add(Paths.get(s.trim()));
        }
        return l;
    }

    /** Runs a command; returns its output. Fails the build on a non-zero exit. */
    static String run(List<String> cmd, boolean quiet) throws Exception {
        // stderr is merged into stdout, and the output is read fully before waitFor so a full pipe
        // buffer cannot stall the process.
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = pr.getInputStream()) {
            in.transferTo(bo);
        }
        int rc = pr.waitFor();
        String outText = bo.toString(StandardCharsets.UTF_8);
        if (rc != 0) {
            System.out.println(outText);
            // Only the first two command words are named, e.g. "aapt package".
            fail(String.join(" ", cmd.subList(0, Math.min(2, cmd.size()))) + " failed with exit code " + rc);
        }
        if (!quiet) {
            // aapt chatters about the stub package sharing id 0x01 with framework-res; keep real messages only
            for (String line : outText.split("\n")) {
                // Blank lines, resource-type warnings and the stub's package-id messages are
                // dropped.
                if (line.isBlank() || line.contains("ResourceType W") || line.contains("Package not found for resource #01")) continue;
                System.out.println("[aapt] " + line);
            }
        }
        return outText;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts children before their parents, so each directory is empty
            // when it is deleted.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }

    /**
     * System.exit does not return normally, so statements after a fail call are not reached.
     */
    static void fail(String msg) {
        System.err.println("[android-prep] ERROR: " + msg);
        System.exit(1);
    }
}
