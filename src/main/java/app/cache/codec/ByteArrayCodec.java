/*
 * Stores raw byte arrays in a DiskLruCache entry and reads them back. write puts the bytes into
 * value slot 0 of an editor and commits, or aborts the edit on any exception; read drains a whole
 * stream into memory.
 */
package app.cache.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.jakewharton.disklrucache.DiskLruCache;

public class ByteArrayCodec implements CacheCodec<byte[]> {

    /**
     * Returns null for a null stream or on an IOException, and leaves the stream open for the
     * caller to close.
     */
    @Override
    public byte[] read(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        byte[] bytes = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Copies in 256-byte chunks, so a 600-byte entry takes three reads of 256, 256 and 88
        // bytes.
        byte[] buffer = new byte[256];
        int n = 0;
        try {
            while ((n = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            bytes = output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    @Override
    public void write(DiskLruCache.Editor editor, byte[] data) {
        // A null editor is ignored; a null data array throws inside the try and leads to abort.
        if (editor == null) {
            return;
        }
        OutputStream out = null;
        try {
            out = editor.newOutputStream(0);
            out.write(data);
            out.flush();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                editor.abort();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
