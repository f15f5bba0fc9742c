import java.io.File;
import java.io.IOException;
import java.nio.file.*;
import java.util.Collections;
import java.util.zip.*;

/** java AarClasses.java OUT_DIR AAR_LIST [OUT_DIR AAR_LIST]... : copies the contents of each AAR's classes.jar and
 *  libs/*.jar into OUT_DIR. AAR_LIST: File.pathSeparator list from dependency:build-classpath, may be empty. */
public class AarClasses {
    public static void main(String[] args) throws IOException {
        // Arguments are read in pairs; a trailing argument with no partner is ignored, because i +
        // 1 must still be in range.
        for (int i = 0; i + 1 < args.length; i += 2) {
            Path out = Paths.get(args[i]).toAbsolutePath().normalize();
            int aars = 0, files = 0;
            for (String aar : args[i + 1].trim().split(File.pathSeparator)) {
                if (aar.isEmpty() || aar.startsWith("${")) continue;   // no AARs / property unset
                aars++;
                try (ZipFile zip = new ZipFile(aar)) {
                    for (ZipEntry jar : Collections.list(zip.entries())) {
                        String n = jar.getName();
                        if (!n.equals("classes.jar") && !(n.startsWith("libs/") && n.endsWith(".jar"))) continue;
                        try (ZipInputStream in = new ZipInputStream(zip.getInputStream(jar))) {
                            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                                if (e.isDirectory() || e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
                                Path target = out.resolve(e.getName()).normalize();
                                if (!target.startsWith(out)) throw new IOException("bad entry " + e.getName() + " in " + aar);
                                Files.createDirectories(target.getParent());
                                // REPLACE_EXISTING lets a later jar overwrite a file of the same
                                // name from an earlier one, so the last jar to contain a path
                                // wins.
                                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                                files++;
                            }
                        }
                    }
                }
            }
            System.out.println("[AarClasses] " + files + " files from " + aars + " AARs -> " + out);
        }
    }
}
