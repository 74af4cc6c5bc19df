import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build step for a plain Maven build (run by exec-maven-plugin in generate-sources,
 * as a JDK single-file program: java scripts/AndroidPrepare.java ...). Needs only the JDK and
 * Debian's aapt + android-framework-res.
 *
 * 1. unpacks the AARs that dependency:build-classpath listed (target/aar/main-aars.txt, test-aars.txt),
 * 2. pours classes.jar + libs/*.jar of runtime AARs into target/classes, of test-only AARs into
 *    target/test-classes, so javac, kotlinc and surefire see them,
 * 3. copies each AAR's res/ with the fixes aapt 1 (API 29 framework) needs, links app res + library
 *    res into a resources apk, R.java for the app package and R.java for every library package,
 * 4. writes com/android/tools/test_config.properties for Robolectric's binary resources mode, naming the
 *    manifest and resources apk whose HomePageClass meta-data is the home page the features setting chooses
 *    (see homes()); the other homes' manifest and apk go to target/homes/<home>/ for the tests that run them;
 *    each manifest's MARS links take the server setting's host (see mobileHost()),
 * 5. copies src/main/java and the app-side stand-ins in stubs/app, less the files that
 *    excluded-sources.txt lists, into target/staged-src, the one source root that kotlinc and javac compile.
 *
 * usage: AndroidPrepare <basedir> <target> <local-repo> <app-package> <framework-res.apk> [rmode]
 *   rmode = "rtxt" (default: library R classes hold only their own R.txt symbols)
 *         | "extra" (aapt --extra-packages: every library R holds every symbol)
 */
public class AndroidPrepare {
    static Path basedir, target, repo, aarDir, unpacked;
    static String appPkg;
    static Path framework;
    static final Set<String> fwPublic = new HashSet<>(); // "attr/name", "color/name", ... public in framework-res.apk
    static final Map<String, String> macros = new HashMap<>();
    static final List<String> notes = new ArrayList<>();
    static final Map<String, Integer> fixCount = new TreeMap<>();
    static final Map<String, String> fixExample = new HashMap<>();

    /** count one resource fix of a kind, remember the first example */
    static void fix(String kind, String example) {
        fixCount.merge(kind, 1, Integer::sum);
        fixExample.putIfAbsent(kind, example);
    }

    public static void main(String[] a) throws Exception {
        long t0 = System.currentTimeMillis();
        basedir = Paths.get(a[0]).toAbsolutePath();
        target = Paths.get(a[1]).toAbsolutePath();
        repo = Paths.get(a[2]).toAbsolutePath();
        appPkg = a[3];
        framework = Paths.get(a[4]);
        String rmode = a.length > 5 ? a[5] : "rtxt";
        aarDir = target.resolve("aar");
        if (!Files.exists(framework))
            throw new IllegalStateException(framework + " missing: apt-get install -y aapt android-framework-res");
        unpacked = aarDir.resolve("unpacked");
        List<Path> main = readList(aarDir.resolve("main-aars.txt"));
        List<Path> testOnly = readList(aarDir.resolve("test-aars.txt"));
        testOnly.removeAll(main);

        stageSources();
        String home = homes();
        Path manifest = target.resolve("homes/" + home + "/AndroidManifest.xml");

        // 1 + 2
        for (Path aar : concat(main, testOnly)) unpack(aar);
        pour(main, target.resolve("classes"));
        pour(testOnly, target.resolve("test-classes"));
        long t1 = System.currentTimeMillis();

        // 3
        loadFramework();
        Path resOut = aarDir.resolve("res");
        deleteTree(resOut);
        List<Path> libRes = new ArrayList<>();
        Map<String, List<Path>> pkgRtxt = new TreeMap<>();
        // the app's own res goes through the same fixes (forward @id references in layouts, mostly)
        Path appRes = resOut.resolve("app");
        copyRes(basedir.resolve("src/main/res"), appRes);
        int i = 0;
        for (Path aar : main) {
            Path d = dirOf(aar);
            Path res = d.resolve("res");
            if (Files.isDirectory(res) && hasEntries(res)) {
                Path out = resOut.resolve(String.format("%03d-%s", i++, d.getFileName()));
                copyRes(res, out);
                libRes.add(out);
            }
            Path man = d.resolve("AndroidManifest.xml");
            Path rtxt = d.resolve("R.txt");
            if (Files.exists(man) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(man));
                if (m.find() && !m.group(1).equals(appPkg))
                    pkgRtxt.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rtxt);
            }
        }
        if (!macros.isEmpty()) substituteMacros(resOut);

        Path gen = target.resolve("generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(),
                "-I", framework.toString(), "-S", appRes.toString()));
        for (Path p : libRes) { cmd.add("-S"); cmd.add(p.toString()); }
        Path assets = basedir.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", aarDir.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        if (rmode.equals("extra") && !pkgRtxt.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", pkgRtxt.keySet()));
        }
        Files.writeString(aarDir.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed (command in " + aarDir.resolve("aapt-command.txt") + ")");
        long t2 = System.currentTimeMillis();

        if (rmode.equals("rtxt")) writeLibraryRs(aarDir.resolve("R.txt"), pkgRtxt, gen);
        // the same resources under each other home's manifest
        Files.copy(target.resolve("resources.ap_"), target.resolve("homes/" + home + "/resources.ap_"), StandardCopyOption.REPLACE_EXISTING);
        for (String other : HOME_PAGES.keySet()) {
            if (other.equals(home)) continue;
            List<String> otherCmd = new ArrayList<>(cmd.subList(0, cmd.indexOf("-J")));
            otherCmd.remove("-m");
            otherCmd.set(otherCmd.indexOf("-M") + 1, target.resolve("homes/" + other + "/AndroidManifest.xml").toString());
            otherCmd.addAll(List.of("-F", target.resolve("homes/" + other + "/resources.ap_").toString()));
            if (new ProcessBuilder(otherCmd).inheritIO().start().waitFor() != 0) throw new RuntimeException("aapt failed for home " + other);
        }

        // 4
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPkg + "\n");
        for (Map.Entry<String, Integer> e : fixCount.entrySet())
            System.out.println("[AndroidPrepare] res fix x" + e.getValue() + ": " + e.getKey() + " (e.g. " + fixExample.get(e.getKey()) + ")");
        for (String n : notes) System.out.println("[AndroidPrepare] " + n);
        System.out.printf("[AndroidPrepare] %d runtime AARs, %d test-only AARs, %d res dirs, %d library R packages; "
                + "unpack+pour %d ms, res+aapt %d ms, total %d ms%n", main.size(), testOnly.size(), libRes.size(),
                pkgRtxt.size(), t1 - t0, t2 - t1, System.currentTimeMillis() - t0);
    }

    // ---------------------------------------------------------------- source staging
    /** src/main/java and stubs/app less the paths in excluded-sources.txt (one a line, relative to the root, # comments) */
    static void stageSources() throws IOException {
        Path staged = target.resolve("staged-src");
        Set<String> out = new HashSet<>();
        Path list = basedir.resolve("excluded-sources.txt");
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) {
                l = l.replaceAll("#.*", "").trim();
                if (!l.isEmpty()) out.add(l);
            }
        deleteTree(staged);
        int n = 0;
        for (Path src : List.of(basedir.resolve("src/main/java"), basedir.resolve("stubs/app"))) {
            if (!Files.isDirectory(src)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                if (out.contains(rel)) continue;
                Path to = staged.resolve(rel);
                Files.createDirectories(to.getParent());
                Files.copy(f, to);
                n++;
            }
        }
        System.out.println("[AndroidPrepare] staged " + n + " source files, " + out.size() + " left out (excluded-sources.txt)");
    }

    // ---------------------------------------------------------------- AAR unpacking
    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return new ArrayList<>();
        return Arrays.stream(read(f).trim().split(Pattern.quote(File.pathSeparator)))
                .filter(s -> !s.isBlank()).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    static Path dirOf(Path aar) {
        Path rel = aar.startsWith(repo) ? repo.relativize(aar) : Paths.get(aar.getFileName().toString());
        return unpacked.resolve(rel.toString().replaceAll("\\.aar$", ""));
    }

    static void unpack(Path aar) throws IOException {
        Path d = dirOf(aar);
        if (Files.exists(d.resolve(".done"))) return;
        deleteTree(d);
        Files.createDirectories(d);
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory() || n.contains("..")) continue;
                if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")
                        || n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    Path out = d.resolve(n);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
        Files.createFile(d.resolve(".done"));
    }

    /** Extract every class of the AARs' jars into dest; re-done only when the AAR list changes. */
    static void pour(List<Path> aars, Path dest) throws Exception {
        Path stamp = dest.resolve("META-INF/aar-classes.stamp");
        String want = sha(aars.toString());
        if (Files.exists(stamp) && read(stamp).equals(want)) return;
        Files.createDirectories(dest);
        for (Path aar : aars) {
            Path d = dirOf(aar);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
            if (Files.isDirectory(d.resolve("libs")))
                try (Stream<Path> s = Files.list(d.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add); }
            for (Path jar : jars) {
                try (ZipFile z = new ZipFile(jar.toFile())) {
                    for (ZipEntry e : Collections.list(z.entries())) {
                        String n = e.getName();
                        if (e.isDirectory() || n.contains("..") || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                                || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                        Path out = dest.resolve(n);
                        byte[] bytes;
                        try (InputStream in = z.getInputStream(e)) { bytes = in.readAllBytes(); }
                        if (n.endsWith(".kotlin_module") && Files.exists(out) && !Arrays.equals(Files.readAllBytes(out), bytes)) {
                            // two AARs with the same Kotlin module name: keep both files so kotlinc sees both
                            String base = n.substring(0, n.length() - ".kotlin_module".length());
                            int k = 2;
                            while (Files.exists(dest.resolve(base + "-" + k + ".kotlin_module"))) k++;
                            out = dest.resolve(base + "-" + k + ".kotlin_module");
                            notes.add("kotlin_module name clash, kept as " + out.getFileName() + " (" + aar.getFileName() + ")");
                        }
                        Files.createDirectories(out.getParent());
                        Files.write(out, bytes);
                    }
                }
            }
        }
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, want);
    }

    // ---------------------------------------------------------------- resources for aapt 1
    static void loadFramework() throws Exception {
        Path cache = aarDir.resolve("framework-public.txt");
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).redirectErrorStream(true).start();
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z-]+/[A-Za-z0-9_.]+): flags=0x40000000");
            StringBuilder sb = new StringBuilder();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                for (String l; (l = r.readLine()) != null; ) {
                    Matcher m = spec.matcher(l);
                    if (m.find()) sb.append(m.group(1)).append('\n');
                }
            }
            if (p.waitFor() != 0 || sb.length() == 0) throw new RuntimeException("aapt dump resources " + framework + " failed");
            Files.createDirectories(aarDir);
            Files.writeString(cache, sb.toString());
        }
        fwPublic.addAll(Files.readAllLines(cache));
    }

    /** literal stand-in for a framework resource newer than API 29 (e.g. @android:color/system_accent1_100 of
     *  Material You), or null if the reference should be dropped */
    static String fallback(String ref) {
        if (ref.startsWith("@android:color/")) return "#FF808080";
        if (ref.startsWith("@android:dimen/")) return "0dp";
        return null;
    }

    static boolean fwAttr(String name) { return fwPublic.contains("attr/" + name); }

    /** @android:type/name, ?android:attr/name, ?android:name present in the framework? */
    static boolean fwRefOk(String ref) {
        Matcher m = Pattern.compile("^[@?]\\*?android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)$").matcher(ref.trim());
        if (!m.find()) return true;
        String type = m.group(1) == null ? "attr" : m.group(1);
        if (type.equals("id") || m.group(0).startsWith("@*")) return true;
        return fwPublic.contains(type + "/" + m.group(2));
    }

    static void copyRes(Path res, Path out) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        for (Path dir : dirs) {
            String dn = dir.getFileName().toString();
            Path od = out.resolve(dn);
            Files.createDirectories(od);
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
            for (Path f : files) {
                String fn = f.getFileName().toString();
                if (fn.endsWith(".xml")) {
                    String s = read(f);
                    s = dn.startsWith("values") ? fixValues(s, f) : fixXml(s, f);
                    Files.writeString(od.resolve(fn), s);
                } else {
                    Files.copy(f, od.resolve(fn), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern ATTR = Pattern.compile("\\s*<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern ITEM = Pattern.compile("\\s*<item\\s+name=\"([^\"]+)\"[^>]*>(.*?)</item>", Pattern.DOTALL);
    static final Pattern SIMPLE_VALUE = Pattern.compile("\\s*<(color|dimen|drawable|string|integer|bool)\\s+name=\"([^\"]+)\"[^>]*>([^<]*)</\\1>");
    static final Pattern XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"([^\"]*)\"");

    static String fixValues(String s, Path f) {
        // aapt2-only <macro>: remember the value, substitute @macro/x later
        Matcher m = MACRO.matcher(s);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
        s = MACRO.matcher(s).replaceAll("");
        // aapt2 writes <id name="x"/>; aapt 1 wants <item type="id" name="x"/>
        s = replace(ID_TAG, s, m2 -> { fix("<id name=x/> -> <item type=id name=x/>", m2.group(1)); return "<item type=\"id\" name=\"" + m2.group(1) + "\"/>"; });
        // aapt 2 takes a fraction in <dimen>; aapt 1 wants it spelled as an item with format="fraction"
        s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // declare-styleable: drop duplicate attrs; android attrs newer than API 29 become local attrs
        // named android_x, so the R field Styleable_android_x keeps its name (the value is never set)
        s = replace(STYLEABLE, s, ds -> {
            Set<String> seen = new HashSet<>();
            String body = replace(ATTR, ds.group(2), at -> {
                String name = at.group(1);
                if (!seen.add(name)) { fix("duplicate attr in a declare-styleable dropped", name); return ""; }
                if (name.startsWith("android:") && !fwAttr(name.substring(8))) {
                    fix("styleable attr android:X newer than API 29 -> local attr android_X", name);
                    return "\n        <attr name=\"" + name.replace(':', '_') + "\" format=\"float|integer|boolean|color|dimension|reference|string|fraction\"/>";
                }
                // a framework attr can't be given a format again (aapt 1: "has already been defined")
                if (name.startsWith("android:")) {
                    if (!at.group(0).trim().equals("<attr name=\"" + name + "\"/>")) fix("format/enum of a framework attr in a declare-styleable dropped", name);
                    return "\n        <attr name=\"" + name + "\"/>";
                }
                return at.group(0);
            });
            return ds.group(1) + body + ds.group(3);
        });
        // style items setting android attrs newer than API 29, or pointing at newer android resources: drop
        s = replace(ITEM, s, it -> {
            String name = it.group(1), val = it.group(2).trim();
            if (name.startsWith("android:") && !fwAttr(name.substring(8))) { fix("style item for android attr newer than API 29 dropped", name); return ""; }
            if ((val.startsWith("@") || val.startsWith("?")) && !fwRefOk(val)) {
                String fb = fallback(val);
                fix(fb == null ? "style item pointing at a newer framework resource dropped" : "style item pointing at a newer framework resource: literal stand-in", name + "=" + val);
                return fb == null ? "" : it.group(0).replace(val, fb);
            }
            return it.group(0);
        });
        // <color name="x">@android:color/newer_than_29</color> and the like: literal stand-in
        s = replace(SIMPLE_VALUE, s, sv -> {
            String val = sv.group(3).trim();
            if ((val.startsWith("@") || val.startsWith("?")) && !fwRefOk(val)) {
                String fb = fallback(val);
                fix("value pointing at a newer framework resource: literal stand-in", sv.group(2) + "=" + val);
                return fb == null ? "" : sv.group(0).replace(val, fb);
            }
            return sv.group(0);
        });
        return s;
    }

    static String fixXml(String s, Path f) {
        // aapt 1 can't see an id that is declared (@+id) further down the same file: declare at every use
        s = s.replace("\"@id/", "\"@+id/");
        return replace(XML_ATTR, s, m -> {
            if (!fwAttr(m.group(1))) { fix("xml attribute android:X newer than API 29 dropped", m.group(1) + " in " + f.getFileName()); return ""; }
            if (!fwRefOk(m.group(2))) {
                String fb = fallback(m.group(2));
                fix(fb == null ? "xml attribute pointing at a newer framework resource dropped" : "xml attribute pointing at a newer framework resource: literal stand-in", m.group(1) + "=" + m.group(2));
                return fb == null ? "" : m.group(0).replace(m.group(2), fb);
            }
            return m.group(0);
        });
    }

    static void substituteMacros(Path root) throws IOException {
        Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(root)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : xmls) {
            String s = read(f);
            if (!s.contains("@macro/")) continue;
            for (int pass = 0; pass < 5 && s.contains("@macro/"); pass++)
                s = replace(ref, s, m -> macros.getOrDefault(m.group(1), m.group(0)));
            Files.writeString(f, s);
        }
        notes.add("substituted " + macros.size() + " <macro> definitions");
    }

    // ---------------------------------------------------------------- library R classes from R.txt
    static void writeLibraryRs(Path appRtxt, Map<String, List<Path>> pkgRtxt, Path gen) throws IOException {
        Map<String, String> values = new HashMap<>(); // "type name" -> "int 0x7f..." / "int[] {...}"
        for (String l : Files.readAllLines(appRtxt)) {
            String[] p = l.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        int missing = 0;
        for (Map.Entry<String, List<Path>> e : pkgRtxt.entrySet()) {
            Map<String, TreeMap<String, String>> byType = new TreeMap<>();
            for (Path rt : e.getValue())
                for (String l : Files.readAllLines(rt)) {
                    String[] p = l.split(" ", 4);
                    if (p.length < 3) continue;
                    String v = values.get(p[1] + " " + p[2]);
                    if (v == null) { missing++; v = p[0].equals("int[]") ? "int[] { }" : "int 0"; }
                    String[] tv = v.split(" ", 2);
                    byType.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], tv[0] + " " + p[2] + " = " + tv[1]);
                }
            StringBuilder sb = new StringBuilder("/* generated by AndroidPrepare from R.txt */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String decl : t.getValue().values()) sb.append("    public static final ").append(decl).append(";\n");
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
        if (missing > 0) notes.add(missing + " library R.txt symbols not in the linked resources (set to 0 / empty)");
    }

    // ---------------------------------------------------------------- helpers
    interface Fn { String apply(Matcher m); }

    static String replace(Pattern p, String s, Fn fn) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(fn.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    /** The home page class of each home (HomePageClass meta-data); the casino home is the features setting's choice "casinohome". */
    static final Map<String, String> HOME_PAGES = Map.of(
            "games", "com.calbeza.component.components.home_page.GamesHomePageFragment",
            "casinohome", "com.calbeza.component.components.casino.homepage.CasinoHomePageFragment");

    /**
     * Writes src/main/AndroidManifest.xml with its ${homePageClass} filled as target/homes/<home>/AndroidManifest.xml
     * for each home; returns the home that the features setting (casino.features, else CASINO_FEATURES, as the app
     * reads it) chooses.
     */
    static String homes() throws IOException {
        String source = read(basedir.resolve("src/main/AndroidManifest.xml"));
        for (Map.Entry<String, String> home : HOME_PAGES.entrySet()) {
            Path out = target.resolve("homes/" + home.getKey() + "/AndroidManifest.xml");
            Files.createDirectories(out.getParent());
            Files.writeString(out, source.replace("${homePageClass}", home.getValue()).replace("${mobileHost}", mobileHost()));
        }
        String setting = System.getProperty("casino.features", "");
        if (setting.isEmpty()) setting = Objects.requireNonNullElse(System.getenv("CASINO_FEATURES"), "");
        return Arrays.stream(setting.split(",")).anyMatch(c -> c.trim().equalsIgnoreCase("casinohome")) ? "casinohome" : "games";
    }

    /**
     * The host of the server setting (casino.server.url, else CASINO_SERVER_URL, else http://localhost:8080, as the
     * app reads it), which the manifest's MARS links go to.
     */
    static String mobileHost() {
        String url = System.getProperty("casino.server.url", "");
        if (url.isEmpty()) url = Objects.requireNonNullElse(System.getenv("CASINO_SERVER_URL"), "http://localhost:8080");
        return java.net.URI.create(url).getHost();
    }

    static String read(Path p) throws IOException { return Files.readString(p, StandardCharsets.UTF_8); }

    private static boolean hasEntries(Path d) throws IOException {
        try (Stream<Path> s = Files.list(d)) { return s.findAny().isPresent(); }
    }

    static String sha(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static <T> List<T> concat(List<T> a, List<T> b) { List<T> r = new ArrayList<>(a); r.addAll(b); return r; }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
