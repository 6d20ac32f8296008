/*
 * Contract for a store that reads and removes string values by key and encrypts or decrypts
 * strings.
 */
package net.talbetia;

public interface KeyValueStore {

    void remove(String key);

    String get(String key);

    String decrypt(String value);

    String encrypt(String s);
}
