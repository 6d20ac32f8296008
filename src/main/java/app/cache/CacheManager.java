/*
 * Holds a process-wide cache facade over a TieredCache built from a memory cache and a disk cache.
 * The instance is created once through init, can be replaced through setSingleton, and is read
 * back through getInstance. Builder fills in a default for any part left unset and hands the
 * encryptor to the disk layer before construction. Reads, removals and clears run on the caller's
 * thread. put only validates on the caller's thread and hands the write to the executor, so a get
 * issued right after put may still miss.
 */
package app.cache;

import android.content.Context;
import android.text.TextUtils;

import app.cache2.DiskCache;
import app.cache2.MemoryCache;
import app.cache2.TieredCache;
import app.crypto.Base64Codec;
import app.crypto.Encryptor;
import app.store.CacheEntry;

import concurrent.TaskExecutor;
import concurrent.ThreadPoolTaskExecutor;

/**
 * Cache Manager
 */

public class CacheManager {

    /**
     * Volatile so that the unlocked first check in init sees a fully built instance published by
     * another thread.
     */
    public static volatile CacheManager instance;
    public final TieredCache engine;
    public TaskExecutor executor;

    public CacheManager(MemoryCache memoryCache, DiskCache diskCache, TaskExecutor executor) {
        engine = new TieredCache(memoryCache, diskCache);
        this.executor = executor;
    }


    /**
     * 全局使用KWCacher前必须先初始化实例
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Double-checked: the outer test skips the lock once the instance is set, and the inner
        // test stops two racing callers from each building one. A null context only throws while
        // no instance exists; after that, init returns quietly for any argument.
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    if (context == null) {
                        throw new IllegalStateException("context is null");
                    }
                    instance = new Builder(context).build();
                }
            }
        }
    }

    /**
     * 获取实例对象，必须初始化。{@link CacheManager#init(Context)}
     *
     * @return
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("instance is not initial");
        }
        return instance;
    }

    /**
     * 替换内部实例
     *
     * @param cacheManager
     */
    public static void setSingleton(CacheManager cacheManager) {
        if (cacheManager == null) {
            throw new IllegalArgumentException("KWCacher must not be null");
        }
        // Overwrites any existing instance, including one made by init, under the same lock that
        // init uses.
        synchronized (CacheManager.class) {
            instance = cacheManager;
        }
    }

    /**
     * 清理本地缓存
     */
    public void clear() {
        engine.clear();
    }


    /**
     * 获取缓存对象
     *
     * @param <T>
     * @param entry
     * @return
     */
    public <T> T get(CacheEntry<T> entry) {
        // The value is read from the entry after engine.get runs, so the lookup hands its result
        // back through the entry object rather than through a return value.
        CacheEntry cacheEntry = entry;
        engine.get(cacheEntry);
        return (T) cacheEntry.getValue();
    }

    /**
     * 异步保存对象到内存和磁盘
     *
     * @param entry
     */
    public void put(final CacheEntry entry) {
        // Validation runs on the calling thread, so bad input fails at once rather than inside the
        // executor; an empty key counts as missing.
        if (entry == null || TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
            throw new IllegalArgumentException("KWCacher arguments should not be null");
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                CacheEntry cacheEntry = entry;
                engine.put(cacheEntry);
            }
        };
        executor.execute(runnable);

    }

    /**
     * 删除缓存对象
     *
     * @param entry
     */
    public void remove(CacheEntry entry) {
        engine.remove(entry);
    }

    /**
     * 存在：true
     * 不存在：false
     *
     * @param entry
     */
    public boolean contains(CacheEntry entry) {
        // Returns the boolean that engine.get reports, which is the same lookup that get uses.
        return engine.get(entry);
    }

    public static class Builder {
        public Context context;
        public DiskCache diskCache;
        public MemoryCache memoryCache;
        public Encryptor encryptor;
        public TaskExecutor executor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder diskCache(DiskCache diskCache) {
            this.diskCache = diskCache;
            return this;
        }

        public Builder encryptor(Encryptor encryptor) {
            this.encryptor = encryptor;
            return this;
        }

        public Builder executor(TaskExecutor executor) {
            this.executor = executor;
            return this;
        }

        public Builder memoryCache(MemoryCache memoryCache) {
            this.memoryCache = memoryCache;
            return this;
        }

        public CacheManager build() {

            if (memoryCache == null) {
                memoryCache = new MemoryCache();
            }

            if (executor == null) {
                executor = new ThreadPoolTaskExecutor();
            }

            if (diskCache == null) {
                diskCache = new DiskCache(context);
            }

            if (encryptor == null) {
                encryptor = new Base64Codec();
            }

            // Runs on every build, so a DiskCache supplied by the caller also gets the encryptor,
            // which defaults to Base64Codec.
            diskCache.setEncrypt(encryptor);
            return new CacheManager(memoryCache, diskCache, executor);
        }
    }
}
