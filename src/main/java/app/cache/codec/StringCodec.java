/*
 * Stores text in a DiskLruCache entry and reads it back. read decodes the stream through
 * CacheUtils.readText using CacheUtils.UTF8; write encodes the string into value slot 0 and
 * commits, aborting the edit on any exception.
 */
package app.cache.codec;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import app.cache.CacheUtils;

import com.jakewharton.disklrucache.DiskLruCache;

public class StringCodec implements CacheCodec<String> {
    /**
     * Returns null for a null stream or when reading fails; the stream is closed here only on that
     * failure path, otherwise the caller keeps it.
     */
    @Override
    public String read(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        String json = null;
        try {
            json = CacheUtils.readText(new InputStreamReader(inputStream, CacheUtils.UTF8));
        } catch (IOException e) {
            e.printStackTrace();
            try {
                inputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return json;
    }

    @Override
    public void write(DiskLruCache.Editor editor, String data) {
        // A null editor is ignored; a null data string throws inside the try, which aborts the
        // edit.
        if (editor == null) {
            return;
        }
        BufferedWriter bw = null;
        try {
            OutputStream out = editor.newOutputStream(0);
            // The OutputStreamWriter is built without a charset, so it encodes with the platform
            // default.
            bw = new BufferedWriter(new OutputStreamWriter(out));
            bw.write(data);
            bw.flush();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                editor.abort();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
