import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.InputStream;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom (generate-sources): unpacks the AARs copied to target/aar/{main,test}
 * (jetifying those whose name matches args[1]), puts their classes into target/classes (test ones:
 * target/test-classes), runs aapt for R.java of the app and every library plus target/resources.ap_,
 * and writes Robolectric's com/android/tools/test_config.properties.
 */
public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), t = base.resolve("target"), x = t.resolve("aar/x");
        Pattern jetify = Pattern.compile(args[1]);
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), apk = t.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        Set<String> pkgs = new TreeSet<>(), mainNames = new HashSet<>();
        for (Path aar : list(t.resolve("aar/main"))) {
            mainNames.add(aar.getFileName().toString());
            Path d = unpack(aar, x, jetify, t.resolve("classes"), false);
            if (Files.isDirectory(d.resolve("res"))) Collections.addAll(cmd, "-S", d.resolve("res").toString());
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
            if (m.find()) pkgs.add(m.group(1));
        }
        for (Path aar : list(t.resolve("aar/test")))
            if (!mainNames.contains(aar.getFileName().toString())) unpack(aar, x, jetify, t.resolve("test-classes"), true);
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) Collections.addAll(cmd, "-A", assets.toString());
        Path r = t.resolve("generated-sources/r");
        Files.createDirectories(r);
        Collections.addAll(cmd, "-J", r.toString(), "--extra-packages", String.join(":", pkgs), "-F", apk.toString());
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path cfg = t.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=com.fensavio.scanandcheck\n");
    }

    static List<Path> list(Path dir) throws Exception {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /** Unzips the AAR to x/NAME and its classes.jar and libs/*.jar into classes; returns x/NAME. */
    @SuppressWarnings("deprecation")
    static Path unpack(Path aar, Path x, Pattern jetify, Path classes, boolean classesOnly) throws Exception {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path d = x.resolve(name);
        if (jetify.matcher(name).find()) {
            Path out = x.resolve(name + "-jetified.aar");
            Files.createDirectories(x);
            Files.deleteIfExists(out);
            Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                    .transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
            aar = out;
        }
        unzip(aar, d, false);
        List<Path> jars = new ArrayList<>(List.of(d.resolve("classes.jar")));
        if (Files.isDirectory(d.resolve("libs")))
            try (Stream<Path> s = Files.list(d.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path jar : jars) if (Files.exists(jar)) unzip(jar, classes, classesOnly);
        return d;
    }

    static void unzip(Path zip, Path to, boolean classesOnly) throws Exception {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (classesOnly && !e.getName().endsWith(".class")) || e.getName().startsWith("META-INF/MANIFEST")) continue;
                Path p = to.resolve(e.getName()).normalize();
                if (!p.startsWith(to)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
