// Stand-in for the Landi terminal SDK's IBlackFile (com.landicorp.android.eptapi.file), which no
// registry serves. Written from the app's caller (app.storage.BlackFileStore): a file of
// fixed-size records (a blacklist) looked up by key. The file lives in the folder named by the
// system property "eptapi.file.dir" (default: <java.io.tmpdir>/eptapi-files); it starts with the
// record count and size, then the records. add/appendBase answer 0 on success, -1 when there is
// no file, -2 when it is full.
package com.landicorp.android.eptapi.file;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IBlackFile {
    private final File file;
    private int count;
    private int size;
    private final List<byte[]> records = new ArrayList<>();

    public IBlackFile(String filename) {
        File dir = new File(System.getProperty("eptapi.file.dir",
                new File(System.getProperty("java.io.tmpdir"), "eptapi-files").getPath()));
        this.file = new File(dir, filename);
    }

    public synchronized boolean createFile(int recordCount, int recordSize) {
        count = recordCount;
        size = recordSize;
        records.clear();
        return save();
    }

    public synchronized boolean deleteFile() {
        records.clear();
        return file.delete();
    }

    public synchronized boolean cleanFile() {
        if (!load()) {
            return false;
        }
        records.clear();
        return save();
    }

    /** Adds one record made of the first len bytes of data; an existing record is kept once. */
    public synchronized int add(byte[] data, int len) {
        if (!load()) {
            return -1;
        }
        byte[] r = Arrays.copyOf(data, size);
        if (len < size) {
            Arrays.fill(r, Math.max(len, 0), size, (byte) 0);
        }
        if (find(r, size) >= 0) {
            return 0;
        }
        if (records.size() >= count) {
            return -2;
        }
        records.add(r);
        return save() ? 0 : -1;
    }

    /** Adds the first len bytes of data as consecutive records. */
    public synchronized int appendBase(byte[] data, int len) {
        if (!load()) {
            return -1;
        }
        for (int off = 0; off + size <= Math.min(len, data.length); off += size) {
            if (records.size() >= count) {
                return -2;
            }
            records.add(Arrays.copyOfRange(data, off, off + size));
        }
        return save() ? 0 : -1;
    }

    /** Deletes the record whose first klen bytes equal key. */
    public synchronized boolean delete(byte[] key, int klen) {
        if (!load()) {
            return false;
        }
        int i = find(key, klen);
        if (i < 0) {
            return false;
        }
        records.remove(i);
        return save();
    }

    /** True when a record starts with key. */
    public synchronized boolean isExists(byte[] key) {
        return key != null && load() && find(key, key.length) >= 0;
    }

    private int find(byte[] key, int klen) {
        int n = Math.min(klen, key.length);
        for (int i = 0; i < records.size(); i++) {
            byte[] r = records.get(i);
            if (n <= r.length && Arrays.equals(Arrays.copyOf(r, n), Arrays.copyOf(key, n))) {
                return i;
            }
        }
        return -1;
    }

    private boolean load() {
        if (!file.exists()) {
            return false;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            count = in.readInt();
            size = in.readInt();
            records.clear();
            byte[] r = new byte[size];
            while (in.read(r) == size) {
                records.add(r.clone());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private boolean save() {
        file.getParentFile().mkdirs();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(count);
            out.writeInt(size);
            for (byte[] r : records) {
                out.write(r);
            }
        } catch (IOException e) {
            return false;
        }
        try (FileOutputStream fo = new FileOutputStream(file)) {
            fo.write(bytes.toByteArray());
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
