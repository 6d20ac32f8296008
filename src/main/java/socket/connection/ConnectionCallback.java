/*
 * Hooks for opening a connection and for installing each new channel's handlers.
 */
package socket.connection;

import io.netty.channel.Channel;

public interface ConnectionCallback {
    void startConnect();
    void initPipeline(Channel channel);
}
