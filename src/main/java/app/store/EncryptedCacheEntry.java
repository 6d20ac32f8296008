/*
 * Adds an optional Encryptor for subclasses; it stays null until setEncrypt is called, and until
 * then subclasses store plain text.
 */
package app.store;

import app.crypto.Encryptor;

/**
 * 加密缓存信息.
 *
 */
public abstract class EncryptedCacheEntry<T> extends BaseCacheEntry<T> {

    public Encryptor encryptor;

    public EncryptedCacheEntry(String key, T v) {
        super(key, v);
    }

    public void setEncrypt(Encryptor encryptor) {
        this.encryptor = encryptor;
    }
}
