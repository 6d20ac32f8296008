package net.talbetia;

import app.log2.KibanaLogger;

/**
 * Extends KeyValueStore with clearing and access to a KibanaLogger client.
 */
public interface ExtendedStore extends KeyValueStore {

    KibanaLogger getClient();

    void clear();

    /**
     * The address a request is sent to; a store may rewrite it, and by default it stays as it is.
     */
    default String processUrl(String url) {
        return url;
    }

}
