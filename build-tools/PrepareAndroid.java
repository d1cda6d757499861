import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Android build step for a plain Maven build (run by maven-antrun-plugin as a single-file
 * Java program in generate-sources).
 *
 * <p>Maven resolves AARs but neither unpacks them nor puts them on a class path. This step:
 * <ol>
 *   <li>unpacks every AAR listed by dependency:build-classpath;</li>
 *   <li>rewrites the few aapt2-only spellings in the AARs' res/ that Debian's aapt (aapt 1) rejects;</li>
 *   <li>runs aapt: R.java for the app and its extra packages, plus the resource apk; writes and compiles the R class
 *       of every AAR package;</li>
 *   <li>copies each AAR's classes.jar (and libs/*.jar) into target/classes, or target/test-classes
 *       for test-scoped AARs such as androidx.test:monitor, jetifying the few support-library names they still use;</li>
 *   <li>writes com/android/tools/test_config.properties, which Robolectric reads to find the
 *       manifest and resource apk (binary resources mode).</li>
 * </ol>
 * Arguments are key=value pairs; see the pom.
 */
public class PrepareAndroid {

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new LinkedHashMap<>();
        for (String a : args) {
            int i = a.indexOf('=');
            o.put(a.substring(0, i), a.substring(i + 1));
        }
        Path work = Paths.get(req(o, "work"));
        Path classes = Paths.get(req(o, "classes"));
        Path testClasses = Paths.get(req(o, "testClasses"));
        Path manifest = Paths.get(req(o, "manifest"));
        Path appRes = Paths.get(req(o, "res"));
        Path apk = Paths.get(req(o, "apk"));
        Path rDir = Paths.get(req(o, "rDir"));
        String appPackage = req(o, "package");

        deleteTree(work);
        List<Path> mainAars = unpackAll(readList(Paths.get(req(o, "mainAars"))), work.resolve("main"));
        List<Path> testAars = unpackAll(readList(Paths.get(req(o, "testAars"))), work.resolve("test"));

        // aapt
        List<String> cmd = new ArrayList<>(List.of(o.getOrDefault("aapt", "aapt"), "package", "-f",
                "--no-crunch", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", req(o, "frameworkRes")));
        if (o.containsKey("assets") && Files.isDirectory(Paths.get(o.get("assets")))) {
            cmd.add("-A");
            cmd.add(o.get("assets"));
        }
        if (Files.isDirectory(appRes)) {
            // a sanitized copy: the app's own layouts may also use aapt2-only forward "@id/" references
            Path appResCopy = work.resolve("app/res");
            copyTree(appRes, appResCopy);
            sanitizeRes(appResCopy);
            cmd.add("-S");
            cmd.add(appResCopy.toString());
        }
        for (Path dir : mainAars) {
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                sanitizeRes(res);
                cmd.add("-S");
                cmd.add(res.toString());
            }
        }
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Files.createDirectories(apk.getParent());
        Path symbols = work.resolve("symbols");
        Files.createDirectories(symbols);
        cmd.addAll(List.of("-F", apk.toString(), "-m", "-J", rDir.toString(),
                "--output-text-symbols", symbols.toString()));
        if (o.containsKey("extraPackages")) {
            // other packages of the app's own code that import an R over the same table
            cmd.addAll(List.of("--extra-packages", o.get("extraPackages")));
        }
        Process p;
        try {
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot run aapt: install it with"
                    + " 'apt-get install -y aapt android-framework-res'", e);
        }
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        }

        // R classes of the libraries: each AAR's R.txt names its symbols, the app's table gives the ids
        // (what --extra-packages would do, without 39 copies of the whole table to compile)
        Map<String, String> table = readSymbols(symbols.resolve("R.txt"));
        Map<String, Set<String>> perPackage = new LinkedHashMap<>();
        for (Path dir : mainAars) {
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg == null || pkg.equals(appPackage)) {
                continue;
            }
            Set<String> keys = perPackage.computeIfAbsent(pkg, k -> new java.util.TreeSet<>());
            Path rTxt = dir.resolve("R.txt");
            keys.addAll(Files.exists(rTxt) ? readSymbols(rTxt).keySet() : table.keySet());
        }
        // The library R classes are compiled here, straight into the classes: the source tree holds decompiled
        // copies of two of them, which the compiler excludes by a path that would also match generated sources.
        Path libR = work.resolve("library-r");
        Set<String> missing = new java.util.TreeSet<>();
        List<String> javac = new ArrayList<>(List.of("-d", classes.toString(), "-nowarn"));
        for (Map.Entry<String, Set<String>> e : perPackage.entrySet()) {
            missing.addAll(writeR(libR, e.getKey(), e.getValue(), table));
            javac.add(libR.resolve(e.getKey().replace('.', '/')).resolve("R.java").toString());
        }
        Files.createDirectories(classes);
        if (!perPackage.isEmpty()
                && javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) {
            throw new IllegalStateException("compiling the library R classes failed");
        }
        if (!missing.isEmpty()) {
            // e.g. material 1.4.0's R.txt still names resources of the older appcompat/constraintlayout it was built with
            System.out.println("[PrepareAndroid] note: not in the linked table, left out of library R classes: "
                    + missing);
        }

        // AAR classes onto the class paths
        for (Path dir : mainAars) {
            copyJars(dir, classes);
        }
        for (Path dir : testAars) {
            copyJars(dir, testClasses);
        }

        // Robolectric: com/android/tools/test_config.properties on the test class path
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + esc(manifest) + "\n"
                + "android_resource_apk=" + esc(apk) + "\n"
                + "android_custom_package=" + appPackage + "\n");
        System.out.println("[PrepareAndroid] " + mainAars.size() + " AARs linked, " + testAars.size()
                + " test AARs; R for " + appPackage + " + " + perPackage.size() + " library packages");
    }

    /** R.txt lines: "int type name value" or "int[] styleable name { v, ... }"; key "type name". */
    private static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
            String[] f = line.trim().split(" ", 4);
            if (f.length < 4) {
                continue;
            }
            out.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        return out;
    }

    private static Set<String> writeR(Path rDir, String pkg, Set<String> keys, Map<String, String> table)
            throws IOException {
        Map<String, StringBuilder> types = new java.util.TreeMap<>();
        Set<String> missing = new java.util.TreeSet<>();
        for (String key : keys) {
            String v = table.get(key);
            if (v == null) {
                missing.add(key);
                continue;
            }
            String type = key.substring(0, key.indexOf(' '));
            String name = key.substring(key.indexOf(' ') + 1);
            String javaType = v.substring(0, v.indexOf(' '));
            String value = v.substring(v.indexOf(' ') + 1);
            types.computeIfAbsent(type, t -> new StringBuilder())
                    .append("    public static final ").append(javaType).append(' ').append(name).append(" = ")
                    .append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package ").append(pkg).append(";\n\n")
                .append("/** Generated by build-tools/PrepareAndroid.java from the AAR's R.txt. */\n")
                .append("public final class R {\n  private R() {}\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
                    .append(t.getKey()).append("() {}\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src, StandardCharsets.UTF_8);
        return missing;
    }

    private static String req(Map<String, String> o, String k) {
        String v = o.get(k);
        if (v == null) {
            throw new IllegalArgumentException("missing argument " + k + "=...");
        }
        return v;
    }

    private static String esc(Path p) {
        return p.toAbsolutePath().toString().replace("\\", "\\\\");
    }

    /** dependency:build-classpath output: paths joined by the path separator (may be empty). */
    private static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) {
            return List.of();
        }
        String s = Files.readString(f).trim();
        List<Path> out = new ArrayList<>();
        if (s.isEmpty()) {
            return out;
        }
        for (String e : s.split(Pattern.quote(java.io.File.pathSeparator))) {
            if (!e.isBlank()) {
                out.add(Paths.get(e.trim()));
            }
        }
        out.sort(Comparator.comparing(Path::toString));
        return out;
    }

    private static List<Path> unpackAll(List<Path> aars, Path into) throws IOException {
        List<Path> dirs = new ArrayList<>();
        Set<String> used = new LinkedHashSet<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            String n = name;
            for (int i = 2; !used.add(n); i++) {
                n = name + "-" + i;
            }
            Path dir = into.resolve(n);
            unzip(Files.newInputStream(aar), dir, null);
            dirs.add(dir);
        }
        return dirs;
    }

    private static void unzip(InputStream in, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String name = e.getName();
                if (skipPrefix != null && (name.equals("META-INF/MANIFEST.MF") || name.startsWith(skipPrefix)
                        || name.endsWith("module-info.class"))) {
                    continue;
                }
                Path out = dest.resolve(name).normalize();
                if (!out.startsWith(dest)) {
                    throw new IOException("bad zip entry " + name);
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else if (skipPrefix != null && name.endsWith(".class")) {
                    // classes going onto a class path: jetified like the Android build does
                    Files.createDirectories(out.getParent());
                    Files.write(out, jetify(z.readAllBytes()));
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Support-library classes that served AARs (SmartRefreshLayout 2.0.x) still name, and their AndroidX homes. */
    private static final Map<String, String> JETIFIER = Map.ofEntries(
            Map.entry("android/support/annotation/", "androidx/annotation/"),
            Map.entry("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"),
            Map.entry("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"),
            Map.entry("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"),
            Map.entry("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"),
            Map.entry("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
            Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
            Map.entry("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout",
                    "androidx/coordinatorlayout/widget/CoordinatorLayout"));
    private static final Pattern SUPPORT_NAME = Pattern.compile("android/support/[A-Za-z0-9_/]*[A-Za-z0-9_]");

    /** Rewrites the class file's constant-pool strings that name a mapped support class (or annotation package). */
    static byte[] jetify(byte[] cls) throws IOException {
        if (!new String(cls, StandardCharsets.ISO_8859_1).contains("android/support/")) {
            return cls;
        }
        java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(cls));
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream(cls.length + 256);
        java.io.DataOutputStream out = new java.io.DataOutputStream(buf);
        out.writeInt(in.readInt()); // magic
        out.writeInt(in.readInt()); // minor, major
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    Matcher m = SUPPORT_NAME.matcher(in.readUTF());
                    StringBuilder s = new StringBuilder();
                    while (m.find()) {
                        m.appendReplacement(s, Matcher.quoteReplacement(androidx(m.group())));
                    }
                    m.appendTail(s);
                    out.writeUTF(s.toString());
                    break;
                }
                case 7: case 8: case 16: case 19: case 20:
                    out.write(in.readNBytes(2));
                    break;
                case 15:
                    out.write(in.readNBytes(3));
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.write(in.readNBytes(4));
                    break;
                case 5: case 6:
                    out.write(in.readNBytes(8));
                    i++;
                    break;
                default:
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        in.transferTo(out);
        return buf.toByteArray();
    }

    private static String androidx(String name) {
        String outer = name.contains("$") ? name.substring(0, name.indexOf('$')) : name;
        String mapped = JETIFIER.get(outer);
        if (mapped != null) {
            return mapped + name.substring(outer.length());
        }
        String annotations = "android/support/annotation/";
        return name.startsWith(annotations) ? JETIFIER.get(annotations) + name.substring(annotations.length()) : name;
    }

    private static void copyJars(Path aarDir, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) {
            jars.add(aarDir.resolve("classes.jar"));
        }
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                jars.addAll(s.filter(x -> x.toString().endsWith(".jar")).sorted().collect(Collectors.toList()));
            }
        }
        for (Path j : jars) {
            unzip(Files.newInputStream(j), dest, "META-INF/versions/");
        }
    }

    private static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);

    private static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        Matcher m = PKG.matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // aapt2 spellings that aapt 1 rejects, with their aapt 1 equivalents
    private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]*)\"\\s*(/>|>\\s*</id>)");
    private static final Pattern ANDROID_ATTR_FORMAT_1 =
            Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]*)\"");
    private static final Pattern ANDROID_ATTR_FORMAT_2 =
            Pattern.compile("<attr\\s+name=\"(android:[^\"]*)\"\\s+format=\"[^\"]*\"");
    private static final Pattern ID_REF = Pattern.compile("\"@id/");

    /**
     * In res/values*: {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>}, and a
     * declare-styleable's {@code <attr name="android:foo" format="..."/>} loses the format (aapt 1
     * takes it as redefining the framework attribute). Elsewhere (layouts ...): a reference
     * {@code "@id/x"} becomes {@code "@+id/x"}, since aapt 1 does not accept a reference to an id
     * that is only declared further down the same file.
     */
    private static void sanitizeRes(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(f, StandardCharsets.UTF_8);
                String out;
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    out = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    out = ANDROID_ATTR_FORMAT_1.matcher(out).replaceAll("<attr name=\"$1\"");
                    out = ANDROID_ATTR_FORMAT_2.matcher(out).replaceAll("<attr name=\"$1\"");
                } else {
                    out = ID_REF.matcher(text).replaceAll("\"@+id/");
                }
                if (!out.equals(text)) {
                    Files.writeString(f, out, StandardCharsets.UTF_8);
                }
            }
        }
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path x : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(x).toString());
                if (Files.isDirectory(x)) {
                    Files.createDirectories(t);
                } else {
                    Files.copy(x, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) {
            return;
        }
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(x);
            }
        }
    }
}
