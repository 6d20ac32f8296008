/*
 * Stores one Java-serialized object per DiskLruCache entry and reads it back. write serializes
 * into value slot 0 and commits, aborting the edit on any exception; read deserializes a single
 * object from a stream.
 */
package app.cache.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

import com.jakewharton.disklrucache.DiskLruCache;

public class JavaSerializableCodec implements CacheCodec<Serializable> {
    /**
     * Returns null for a null stream, on an IOException, or on a ClassNotFoundException when the
     * stored class cannot be loaded.
     */
    @Override
    public Serializable read(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        Serializable value = null;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(inputStream);
            value = (Serializable) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closing the ObjectInputStream also closes the stream passed in, so once wrapped the
            // caller's stream is closed on return.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    @Override
    public void write(DiskLruCache.Editor editor, Serializable data) {
        // A null editor is ignored; a null data value is written as a serialized null reference
        // and read back as null.
        if (editor == null) {
            return;
        }
        ObjectOutputStream oos = null;
        try {
            OutputStream out = editor.newOutputStream(0);
            oos = new ObjectOutputStream(out);
            oos.writeObject(data);
            oos.flush();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                editor.abort();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
