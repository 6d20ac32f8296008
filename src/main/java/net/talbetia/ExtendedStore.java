package net.talbetia;

import app.log2.KibanaLogger;

/**
 * Extends KeyValueStore with clearing and access to a KibanaLogger client.
 */
public interface ExtendedStore extends KeyValueStore {

    KibanaLogger getClient();

    void clear();

}
