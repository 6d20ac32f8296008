package app.socket.assist;

import com.quarinex.elbevia.core.channel.SocketHost;

import java.util.Map;

import app.device.DataPacket;
import app.device.PushPayload;

/**
 * What the push socket asks of its user: logging, the host to connect to, reconnect policy and
 * the conversion of received packets into typed messages.
 */
public interface ISocketAssist {

    void log(String message, Throwable throwable);

    /**
     * Multiplies the reconnect delay; values below 1 count as 1.
     */
    int getReconnectRatio();

    /**
     * True to skip this reconnect attempt and schedule the next one.
     */
    boolean giveUpThisReconnect();

    /**
     * The host to connect to, looked up at hostUrl; the current one when the look-up fails.
     */
    SocketHost resolveHost(String hostUrl, SocketHost current);

    /**
     * Message type name to payload class, used by toPushPayload.
     */
    void registerMessageTypes(Map<String, Class> typeClassMap);

    PushPayload toPushPayload(DataPacket packet);

    /**
     * The connection was given up for good.
     */
    void abort();
}
