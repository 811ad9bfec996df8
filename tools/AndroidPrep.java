// Build step run by exec-maven-plugin (java tools/AndroidPrep.java <basedir>): Maven puts no AAR on a class
// path, so this unzips each AAR's classes into target/classes, writes an R class per AAR package from its
// R.txt, runs Debian's aapt for the project's own R and resources.ap_, and writes Robolectric's test_config.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidPrep {
    /**
     * Shared by every writeR call in a run, so a type/name pair gets one id in all generated R
     * classes.
     */
    static final Map<String, Integer> IDS = new HashMap<>();
    /**
     * Per-type counters; insertion order sets each type's TT byte, so the first type seen gets 01.
     */
    static final Map<String, Integer> COUNTS = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath(), target = base.resolve("target");
        Path classes = target.resolve("classes"), aarR = target.resolve("generated-sources/aar-r");
        Path gen = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");
        Files.createDirectories(classes);
        Files.createDirectories(gen);
        Map<String, List<String>> rTxt = new TreeMap<>();
        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(target.resolve("aars"), "*.aar")) {
            ds.forEach(aars::add);
        }
        // Sorted so that a later AAR's same-named class file overwrites an earlier one, and AARs
        // sharing a package merge their R.txt lines in a fixed order.
        Collections.sort(aars);
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String pkg = null;
                List<String> lines = List.of();
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // The AAR's classes.jar and any bundled jars under libs/ are unpacked straight
                    // into target/classes.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The manifest is matched as text, and the first package attribute names
                        // the R package.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip.getInputStream(e)));
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        lines = Arrays.asList(read(zip.getInputStream(e)).split("\n"));
                    }
                }
                // An AAR without a package or R.txt gets no R class.
                if (pkg != null && !lines.isEmpty()) rTxt.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(lines);
            }
        }
        // TreeMap order writes packages alphabetically, which decides the order in which ids are
        // handed out.
        for (Map.Entry<String, List<String>> e : rTxt.entrySet()) writeR(aarR, e.getKey(), e.getValue());
        // aapt writes the project's R.java under generated-sources/r with non-final fields
        // (--non-constant-id) and packs resources into resources.ap_, linking against the system
        // framework-res.apk.
        Process p = new ProcessBuilder("aapt", "package", "-f", "-m", "--non-constant-id",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-S", base.resolve("src/main/res").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen.toString(), "-F", apk.toString())
                .inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Robolectric reads this file from the test class path to find the manifest, the resource
        // apk and the app's R package.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=com.dravizo.sdk.android\n");
    }

    static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), "UTF-8");
    }

    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // Every jar has its own MANIFEST.MF, and signature files would not match the merged
            // classes, so both are skipped.
            if (e.isDirectory() || e.getName().matches("META-INF/(MANIFEST.MF|.*\\.(SF|RSA|DSA))")) continue;
            Path out = dir.resolve(e.getName()).normalize();
            // Names that climb out of dir, such as ../x, are dropped.
            if (!out.startsWith(dir)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // Ids are 0x7e TT NNNN: resource-like (View.setTag needs that) and apart from aapt's 0x7f ids.
    static int id(String type, String name) {
        // A repeated type/name returns the cached id; a new one bumps its type's counter, so
        // numbers within a type start at 1.
        return IDS.computeIfAbsent(type + "/" + name, k -> {
            if (!COUNTS.containsKey(type)) COUNTS.put(type, 0);
            int n = COUNTS.merge(type, 1, Integer::sum);
            // TT is the type's insertion position plus one: after attr and then id have been seen,
            // the third id name gets 0x7e020003.
            return 0x7e000000 | ((new ArrayList<>(COUNTS.keySet()).indexOf(type) + 1) << 16) | n;
        });
    }

    /**
     * The first pass collects styleable arrays and gives ids to the other entries; the second
     * fills the array slots from the index lines.
     */
    static void writeR(Path root, String pkg, List<String> lines) throws IOException {
        Map<String, Map<String, String>> types = new TreeMap<>();
        Map<String, Integer> arrays = new TreeMap<>();
        for (String line : lines) {
            // Lines read kind, type, name, value, as in int string app_name 0x7f0e001b; blank or
            // short lines are skipped.
            String[] f = line.trim().split("\\s+");
            if (f.length < 4) continue;
            // For int[] lines only the array name is kept; its values are rebuilt below.
            if (f[0].equals("int[]")) arrays.put(f[2], 0);
            else if (!f[1].equals("styleable")) types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], "0x" + Integer.toHexString(id(f[1], f[2])));
        }
        Map<String, String> styleable = new TreeMap<>();
        Map<String, String[]> members = new HashMap<>();
        for (String line : lines) {
            String[] f = line.trim().split("\\s+");
            if (f.length < 4 || !f[0].equals("int") || !f[1].equals("styleable")) continue;
            String owner = null;
            // The longest matching array name wins: with arrays Foo and Foo_Bar, Foo_Bar_baz goes
            // to Foo_Bar as attribute baz.
            for (String a : arrays.keySet()) {
                if (f[2].startsWith(a + "_") && (owner == null || a.length() > owner.length())) owner = a;
            }
            // Index lines that match no array are dropped.
            if (owner == null) continue;
            styleable.put(f[2], f[3]);
            String attr = f[2].substring(owner.length() + 1);
            members.computeIfAbsent(owner, k -> new String[0]);
            int index = Integer.parseInt(f[3]);
            String[] m = members.get(owner);
            // The array grows to fit the index: index 3 on an empty array makes it length 4.
            if (m.length <= index) members.put(owner, m = Arrays.copyOf(m, index + 1));
            // android_ attributes become 0; others take the same id as R.attr through the shared
            // id cache.
            m[index] = attr.startsWith("android_") ? "0" : "0x" + Integer.toHexString(id("attr", attr));
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
            sb.append("    public static final class ").append(t.getKey()).append(" {\n");
            t.getValue().forEach((n, v) -> sb.append("        public static final int ").append(n).append(" = ").append(v).append(";\n"));
            sb.append("    }\n");
        }
        sb.append("    public static final class styleable {\n");
        for (String a : arrays.keySet()) {
            String[] m = members.getOrDefault(a, new String[0]);
            // Slots that no index line filled become 0.
            for (int i = 0; i < m.length; i++) if (m[i] == null) m[i] = "0";
            sb.append("        public static final int[] ").append(a).append(" = {").append(String.join(", ", m)).append("};\n");
        }
        styleable.forEach((n, v) -> sb.append("        public static final int ").append(n).append(" = ").append(v).append(";\n"));
        sb.append("    }\n}\n");
        Path out = root.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }
}
