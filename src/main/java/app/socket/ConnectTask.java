/*
 * Runnable that calls connect on one SocketClient. ChannelManager.start builds one per call and
 * runs it directly, so no thread is started here; a null client does nothing.
 */
package app.socket;

import socket.connection.SocketClient;

public class ConnectTask implements Runnable {

	public SocketClient channelClient;
	public ElbeViaClient client;
	public ListenerHub listeners;
	public MessageSender sender;

	public ConnectTask(SocketClient channelClient, ElbeViaClient client,
			ListenerHub listeners, MessageSender sender) {
		this.channelClient = channelClient;
		this.client = client;
		this.listeners = listeners;
		this.sender = sender;
	}

	@Override
	public void run() {
		if (channelClient == null) {
			return;
		}

		// connect
		channelClient.connect();

	}

}
