/*
 * Keeps cache entries in a DiskLruCache directory, one value per entry, filed under the MD5 hash
 * of each entry's key. put and get hand the stored Encryptor to encrypted entries, then let the
 * entry write itself to an editor or parse itself from a snapshot stream. I/O failures are printed
 * and turn into a no-op or a false result rather than being thrown. Until setEncrypt is called,
 * encrypted entries receive a null Encryptor.
 */
package app.cache2;

import android.content.Context;

import app.cache.CacheUtils;
import app.crypto.Encryptor;
import com.jakewharton.disklrucache.DiskLruCache;
import app.store.CacheEntry;
import app.store.EncryptedCacheEntry;

import java.io.File;
import java.io.IOException;

/**
 * Disk LRU Cache, backed by a {@link DiskLruCache}.
 */
public class DiskCache implements CacheStore {

    public static final int VERSION = 1;
    public static final int VALUE_COUNT = 1;
    // Default cache dir
    public static final String DEFAULT_DIR_NAME = "diskCache";
    // Default cache size
    public static final int MAX_SIZE = 20 * 1024 * 1024;

    public DiskLruCache diskLruCache;
    public Encryptor encryptor;

    public DiskCache(Context context) {
        this(context, DEFAULT_DIR_NAME, MAX_SIZE);
    }

    public DiskCache(Context context, String dirName, int maxSize) {
        try {
            File directory = CacheUtils.getCacheFile(context, dirName);
            // If opening fails, the exception is only printed and diskLruCache stays null.
            diskLruCache = DiskLruCache.open(directory, VERSION, VALUE_COUNT, maxSize);
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    public DiskCache(File directory, int maxSize) {
        // Unlike the context-based constructor, this one requires a directory that already exists.
        if (!directory.exists() || !directory.isDirectory()) {
            throw new IllegalStateException(directory + " does not exist or is not a directory!");
        }

        try {
            diskLruCache = DiskLruCache.open(directory, VERSION, VALUE_COUNT, maxSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void put(CacheEntry entry) {
        if (entry instanceof EncryptedCacheEntry) {
            ((EncryptedCacheEntry)entry).setEncrypt(encryptor);
        }
        // The key is replaced in place, so the caller's entry holds the hashed key after this
        // call.
        entry.setKey(CacheUtils.md5(entry.getKey()));
        try {
            entry.write(diskLruCache.edit(entry.getKey()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean get(CacheEntry entry) {
        if (entry instanceof EncryptedCacheEntry) {
            ((EncryptedCacheEntry)entry).setEncrypt(encryptor);
        }
        entry.setKey(CacheUtils.md5(entry.getKey()));
        try {
            DiskLruCache.Snapshot snapshot = diskLruCache.get(entry.getKey());
            // Index 0 is the only value slot because VALUE_COUNT is 1; a null snapshot means no
            // entry exists for this key.
            if (snapshot != null && entry.parse(snapshot.getInputStream(0))) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean remove(CacheEntry entry) {
        try {
            // Hashes the key without changing the entry, unlike put and get.
            return diskLruCache.remove(CacheUtils.md5(entry.getKey()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void clear() {
        try {
            // Directory and size are read before delete, which closes the cache and removes its
            // files, so it can be reopened empty with the same settings.
            File directory = diskLruCache.getDirectory();
            long maxSize = diskLruCache.getMaxSize();
            diskLruCache.delete();
            diskLruCache = DiskLruCache.open(directory, VERSION, VALUE_COUNT, maxSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setEncrypt(Encryptor encryptor) {
        this.encryptor = encryptor;
    }
}
