/*
 * Pairs a push server host name with its port; the constructor sets both, and the getters return
 * them unchanged.
 */
package com.quarinex.elbevia.core.channel;

/**
 * Address of the push socket server.
 */
public class SocketHost {

    public String host;
    public int port;

    public SocketHost(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
