/*
 * Unpacks a zip file into a folder, streaming every entry through one 8 KB buffer.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /** Unpacks every entry of zipPath under outDir, refusing entries that would land outside it. */
    public static void unzip(String zipPath, String outDir) throws IOException {
        // Canonical paths resolve "..", so the check below compares resolved locations.
        File root = new File(outDir).getCanonicalFile();
        byte[] buf = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(root, entry.getName()).getCanonicalFile();
                // The separator is appended so a sibling such as "out2" does not pass as lying
                // inside "out".
                if (!target.getPath().startsWith(root.getPath() + File.separator)) {
                    // Throwing stops the unpacking, and files already written stay on disk.
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int len;
                    // read returns -1 at the end of the current entry, so this loop copies one
                    // entry only.
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }
            }
        }
    }
}
