package util;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves image bytes read from a device to a file, for decoding from there.
 */
public class ImageWriter {

    public void write(byte[] data, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        }
    }
}
