/*
 * Makes Android library archives usable by a build that runs the old aapt. main unpacks each
 * archive into its own folder under aar and merges its jars into classes, then rewrites the
 * archives' resource folders into aar-res, and then runs aapt once over the app's resources and
 * those folders. Last, it writes one R.java per library package, taking the names from that
 * library's R.txt and the ids from the R.txt that aapt wrote. A .done marker in each unpacked
 * folder, and the time of resources.ap_, decide how much of this is redone.
 */
import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Run by exec-maven-plugin (java single-file source launch) in generate-sources, after
 * maven-dependency-plugin:copy-dependencies put every AAR (all scopes) in TARGET/aar-files.
 *  1. unzips each new/changed AAR to TARGET/aar/NAME and its classes.jar + libs/*.jar into
 *     TARGET/classes (on every compile and test class path);
 *  2. copies each AAR's res/ to TARGET/aar-res/NAME, rewriting aapt2-only syntax for Debian's
 *     aapt (v1): &lt;id&gt; tags, &lt;macro&gt;s, format= on android: attrs in styleables,
 *     duplicate styleable attrs, fraction dimens, forward @id refs; dirs whose -vNN is above
 *     the framework's API level are dropped;
 *     (packages whose R.java the tree already holds get none);
 *  3. runs aapt: R.java for the app package and, via --extra-packages, for every AAR package
 *     into TARGET/generated-sources/r, and the binary resource table TARGET/resources.ap_.
 * Usage: java AarPrep.java TARGET FRAMEWORK_APK_OR_ANDROID_ALL_JAR FRAMEWORK_API [minSdk targetSdk [extraPkg:extraPkg]]
 */
public class AarPrep {
    /**
     * Finds an API-level qualifier in a resource folder name: values-v31-night and drawable-v21
     * match, but values-v2x does not, because the digits must be followed by the end of the name
     * or by another '-'.
     */
    static final Pattern VQUAL = Pattern.compile("-v(\\d+)(?:$|-)");

    /**
     * a[0] is the build output folder, and its parent is the module root, whose src/main holds the
     * manifest, res and assets. a[2] must parse as an int.
     */
    public static void main(String[] a) throws Exception {
        Path target = Paths.get(a[0]).toAbsolutePath();
        Path base = target.getParent();
        String framework = a[1];
        int fwApi = Integer.parseInt(a[2]);
        // Only passed on to aapt's version flags, so they stay strings.
        String minSdk = a.length > 3 ? a[3] : "21", targetSdk = a.length > 4 ? a[4] : "35";
        String extraPackages = a.length > 5 ? a[5] : null;   // tree packages that read the app's resources as their own R
        Path aarFiles = target.resolve("aar-files"), aars = target.resolve("aar"),
             classes = target.resolve("classes"), fixed = target.resolve("aar-res"),
             gen = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), appRes = base.resolve("src/main/res");
        Files.createDirectories(aars);
        Files.createDirectories(classes);

        // 1. unzip new or changed AARs
        List<Path> files;
        // Sorted, so archives are handled in file-name order. Among archives unpacked in the same
        // run, a later one's jar entry replaces an earlier one's entry with the same path in
        // classes.
        try (Stream<Path> s = Files.list(aarFiles)) {
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // Folder names of the archives present now; the clean-up below removes every other folder
        // under aar.
        Set<String> names = new HashSet<>();
        boolean changed = false;
        for (Path f : files) {
            String name = f.getFileName().toString().replaceAll("\\.aar$", "");
            names.add(name);
            Path d = aars.resolve(name), done = d.resolve(".done");
            // Skipped when the marker is at least as new as the archive; an archive copied again
            // with a newer time is unpacked afresh.
            if (Files.exists(done) && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(f)) >= 0) continue;
            changed = true;
            // Clears only this archive's own folder. Entries it put into classes earlier are
            // overwritten by the new unpack, not removed first.
            deleteTree(d);
            // Keeps res/, R.txt and AndroidManifest.xml, which the later steps read.
            unzip(f, d, n -> !n.startsWith("jni/") && !n.equals("lint.jar"));
            // Each jar's META-INF/MANIFEST.MF is left out of classes.
            if (Files.exists(d.resolve("classes.jar"))) unzip(d.resolve("classes.jar"), classes, n -> !n.equals("META-INF/MANIFEST.MF"));
            if (Files.isDirectory(d.resolve("libs")))
                try (Stream<Path> s = Files.list(d.resolve("libs"))) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                        unzip(j, classes, n -> !n.equals("META-INF/MANIFEST.MF"));
                }
            // The marker is written last, so an unpack that threw leaves no marker, and the next
            // run unpacks that archive again.
            Files.write(done, new byte[0]);
        }
        // Any folder under aar that has no matching archive counts as a change, so aapt runs
        // again.
        try (Stream<Path> s = Files.list(aars)) {   // AARs no longer depended on
            for (Path d : s.collect(Collectors.toList()))
                if (!names.contains(d.getFileName().toString())) { deleteTree(d); changed = true; }
        }

        // 3 (check). Skip aapt when neither the app's res/manifest/assets nor any AAR changed
        if (!changed && Files.exists(apk) && !newerThan(apk, manifest, appRes, base.resolve("src/main/assets"))) return;

        // 2. normalise the AARs' res for aapt v1
        deleteTree(fixed);
        // Macro name to its trimmed text, gathered from the values files of every archive before
        // any file is rewritten, so a reference resolves whichever archive defines it. A name
        // defined twice keeps the text from the later archive in file order.
        Map<String, String> macros = new HashMap<>();
        Pattern macroDef = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
        List<String> pkgs = new ArrayList<>();
        String appPkg = pkgOf(manifest);
        List<Path> resDirs = new ArrayList<>();
        for (Path f : files) {
            Path d = aars.resolve(f.getFileName().toString().replaceAll("\\.aar$", ""));
            String p = pkgOf(d.resolve("AndroidManifest.xml"));
            if (p != null && !p.equals(appPkg) && !pkgs.contains(p)) pkgs.add(p);
            if (!Files.isDirectory(d.resolve("res"))) continue;
            resDirs.add(d);
            for (Path x : xmlFiles(d.resolve("res"))) {
                Matcher m = macroDef.matcher(Files.readString(x));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        // The app's res is the first -S folder, followed by one rewritten folder per archive, in
        // file-name order.
        List<String> resArgs = new ArrayList<>(List.of("-S", appRes.toString()));
        for (Path d : resDirs) {
            Path src = d.resolve("res"), dst = fixed.resolve(d.getFileName()).resolve("res");
            List<Path> all;
            try (Stream<Path> s = Files.walk(src)) { all = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path x : all) {
                Path rel = src.relativize(x);
                String dir = rel.getName(0).toString();
                Matcher vq = VQUAL.matcher(dir);
                // With fwApi 30, layout-v31 is dropped and values-v28 is kept; folders without
                // -vNN are always kept.
                if (vq.find() && Integer.parseInt(vq.group(1)) > fwApi) continue;
                Path out = dst.resolve(rel);
                Files.createDirectories(out.getParent());
                // Non-XML files are copied byte for byte. XML files are rewritten, and the
                // values-only rewrites apply just in folders whose name starts with values.
                if (!x.toString().endsWith(".xml")) { Files.copy(x, out); continue; }
                Files.writeString(out, fix(Files.readString(x), dir.startsWith("values"), macros));
            }
            resArgs.add("-S");
            resArgs.add(dst.toString());
        }

        // 3. aapt
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m makes aapt create the package folders under gen. The table goes to a .tmp file, so
        // resources.ap_ is replaced only at the very end.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", minSdk, "--target-sdk-version", targetSdk,
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
                "-F", apk + ".tmp"));
        // Each package in the colon-separated list gets a full R.java written by aapt.
        if (extraPackages != null) cmd.addAll(List.of("--extra-packages", extraPackages));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(resArgs);
        // --output-text-symbols makes aapt write R.txt here; step 4 takes the final ids from it.
        Path symbols = target.resolve("aapt-symbols");
        deleteTree(symbols);
        Files.createDirectories(symbols);
        cmd.addAll(List.of("--output-text-symbols", symbols.toString()));
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        // On failure the process ends with status 1, and resources.ap_ keeps its old contents.
        if (pr.waitFor() != 0) { System.err.println("aapt failed: " + String.join(" ", cmd)); System.exit(1); }

        // 4. R.java for each library package, holding just the symbols of that library's R.txt
        //    (what AGP does), with the final IDs from the app's R.txt.
        Map<String, String[]> fin = new HashMap<>();   // "type name" -> {javaType, value}
        // A line such as "int id title 0x7f0a0001" splits into Java type, resource type, name and
        // value. The limit of 4 keeps an array value such as "{ 0x1, 0x2 }" whole.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] t = line.split(" ", 4);
            if (t.length == 4) fin.put(t[1] + " " + t[2], new String[]{t[0], t[3]});
        }
        // Sorted maps and sets keep the packages, types and names of each R.java in the same order
        // on every run.
        Map<String, TreeMap<String, TreeSet<String>>> byPkg = new TreeMap<>();  // pkg -> type -> names
        for (Path f : files) {
            Path d = aars.resolve(f.getFileName().toString().replaceAll("\\.aar$", ""));
            String p = pkgOf(d.resolve("AndroidManifest.xml"));
            Path rtxt = d.resolve("R.txt");
            // Skips archives with no package, those sharing the app's package (aapt writes that R
            // itself) and those without R.txt.
            if (p == null || p.equals(appPkg) || !Files.exists(rtxt)) continue;
            // the tree holds its own R for this package (ids pinned in res/values/public.xml)
            if (Files.exists(base.resolve("src/main/java").resolve(p.replace('.', '/')).resolve("R.java"))) continue;
            // Only the names are taken from the library's R.txt; the values come from fin. Two
            // archives with the same package merge into one set.
            for (String line : Files.readAllLines(rtxt)) {
                String[] t = line.split(" ", 4);
                if (t.length == 4)
                    byPkg.computeIfAbsent(p, k -> new TreeMap<>()).computeIfAbsent(t[1], k -> new TreeSet<>()).add(t[2]);
            }
        }
        int missing = 0;
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> e : byPkg.entrySet()) {
            StringBuilder sb = new StringBuilder("/* generated by tools/AarPrep.java */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
            for (Map.Entry<String, TreeSet<String>> te : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(te.getKey()).append(" {\n    private ")
                  .append(te.getKey()).append("() {}\n");
                for (String name : te.getValue()) {
                    String[] v = fin.get(te.getKey() + " " + name);
                    // When the final table lacks a symbol, a styleable without '_' (MyView) is
                    // taken as the array and one with '_' (MyView_color) as an index. They get { }
                    // or 0.
                    boolean arr = v != null ? v[0].equals("int[]") : te.getKey().equals("styleable") && !name.contains("_");
                    if (v == null) missing++;
                    String val = v != null ? v[1] : (arr ? "{ }" : "0");
                    sb.append("    public static final ").append(arr ? "int[] " : "int ").append(name).append(" = ")
                      .append(val).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // For example, com.example.lib goes to gen/com/example/lib/R.java. This overwrites an
            // R.java that aapt wrote there for a package also named in --extra-packages.
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb);
        }
        // Only a warning; the run still finishes.
        if (missing > 0) System.err.println("AarPrep: " + missing + " library R symbols not in the final table (set to 0)");
        // Moved last, so resources.ap_ gets a new time only after the R.java files exist. The skip
        // check at the top compares against that time.
        Files.move(Paths.get(apk + ".tmp"), apk, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Turns <id name="x"/> or <id name="x"></id> into <item type="id" name="x"/>; group 1 carries
     * the name attribute with its spacing. An <id> with other attributes is not matched.
     */
    static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]+\"\\s*)(/>|>\\s*</id>)");
    /**
     * Takes in the leading whitespace, so a removed definition leaves no indented blank line.
     */
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"[^\"]+\"\\s*>[^<]*</macro>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * (?s) lets the block span lines, and the lazy .*? stops at the first closing tag, so each
     * styleable is handled on its own.
     */
    static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable\\b[^>]*>.*?</declare-styleable>");
    static final Pattern ATTR = Pattern.compile("<attr\\b([^>]*?)(/>|>)");
    // gap-map copy: unitless dimens (Braze 33: <dimen name="..._weight">4</dimen>) are float items for aapt v1
    static final Pattern BARE_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+)\\s*</dimen>");
    /**
     * Matches values such as 50% or 50%p, which become <item name="w" type="dimen"
     * format="fraction">50%</item>.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");

    static String fix(String s, boolean values, Map<String, String> macros) {
        for (int i = 0; i < 5 && s.contains("@macro/"); i++)
            s = MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
        if (!values) return s.replace("\"@id/", "\"@+id/");   // aapt v1 wants ids defined before use
        // Definitions are removed only after the references were replaced, because a values file
        // may hold both.
        s = MACRO_DEF.matcher(s).replaceAll("");
        s = ID_TAG.matcher(s).replaceAll(m -> Matcher.quoteReplacement("<item type=\"id\"" + m.group(1) + "/>"));
        s = FRACTION_DIMEN.matcher(s).replaceAll(m -> Matcher.quoteReplacement(
                "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>"));
        s = BARE_DIMEN.matcher(s).replaceAll(m -> Matcher.quoteReplacement(
                "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"float\">" + m.group(2) + "</item>"));
        // Styleables are rewritten last, after the id and dimen rewrites.
        s = STYLEABLE.matcher(s).replaceAll(m -> Matcher.quoteReplacement(fixStyleable(m.group())));
        return s;
    }

    /** drop format= on android: attrs (aapt v1 takes it for a redefinition) and duplicate attrs. */
    static String fixStyleable(String block) {
        // seen belongs to one block, so the same attr in two styleables stays in both. Only
        // self-closed tags are added to seen: an <attr> with enum or flag children is always kept,
        // and a later self-closed attr of that name is dropped only when a self-closed one came
        // before it.
        Set<String> seen = new HashSet<>();
        StringBuilder sb = new StringBuilder();
        Matcher m = ATTR.matcher(block);
        int last = 0;
        while (m.find()) {
            String attrs = m.group(1);
            Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(attrs);
            // A tag without a name gets "", so a second nameless self-closed attr in the block
            // counts as a duplicate.
            String name = n.find() ? n.group(1) : "";
            sb.append(block, last, m.start());
            last = m.end();
            if (m.group(2).equals("/>") && !seen.add(name)) continue;   // duplicate self-closed attr
            // For example, <attr name="android:text" format="string"/> becomes <attr
            // name="android:text"/>.
            if (name.startsWith("android:") && m.group(2).equals("/>"))
                attrs = attrs.replaceAll("\\s*format=\"[^\"]*\"", "");
            sb.append("<attr").append(attrs).append(m.group(2));
        }
        // Appends the text after the last attr tag, including the closing </declare-styleable>.
        sb.append(block.substring(last));
        return sb.toString();
    }

    /**
     * Reads the first package="..." that follows whitespace in the manifest text; gives null when
     * the file or the attribute is absent.
     */
    static String pkgOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("\\spackage=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Keeps only XML files directly inside a values* folder, where macro definitions are searched.
     */
    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values"))
                    .collect(Collectors.toList());
        }
    }

    /**
     * True when any file or folder under any existing input has a later time than ref. Inputs that
     * don't exist are skipped, and a time that can't be read counts as newer, so aapt runs.
     */
    static boolean newerThan(Path ref, Path... inputs) throws IOException {
        FileTime t = Files.getLastModifiedTime(ref);
        for (Path in : inputs) {
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                if (s.anyMatch(p -> { try { return Files.getLastModifiedTime(p).compareTo(t) > 0; } catch (IOException e) { return true; } }))
                    return true;
            }
        }
        return false;
    }

    /**
     * Gets the entry's path inside the zip, such as jni/arm64/lib.so.
     */
    interface Filter { boolean keep(String name); }

    /**
     * Directory entries are skipped, and folders are made from the file paths. An entry that
     * normalizes to a path outside dest, such as ../x, is skipped. Files already there are
     * replaced.
     */
    static void unzip(Path zip, Path dest, Filter f) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !f.keep(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Reverse order puts each path before its parent, so files and subfolders are deleted before
     * the folders that hold them. A path that doesn't exist is left alone.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
