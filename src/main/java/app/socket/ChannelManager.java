/*
 * Owns the socket client for one ElbeVia instance and sends connect, disconnect, heartbeat changes
 * and outgoing writes through it. The SocketClient is created lazily on the first start and then
 * reused. Every other method first checks that the client and its Netty channel exist; if not, it
 * logs through the config's ISocketAssist and returns early or returns null. Writes are framed by
 * the shared MessageSender built in the constructor.
 */
package app.socket;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.timeout.IdleStateHandler;
import socket.connection.SocketClient;

import java.util.concurrent.TimeUnit;

public class ChannelManager {

	public ElbeViaClient client;
	public SocketClient channelClient;
	public ListenerHub listeners;
	public volatile int currentHeartSeconds = 0;// 当前的心跳时间间隔，避免重复设置
	public MessageSender sender;

	public ChannelManager(ElbeViaClient client, ListenerHub listeners) {
		this.client = client;
		this.listeners = listeners;
		// The channel version is copied from the config once here, so a config replaced later
		// through setConfig does not change the version written into frames.
		sender = new MessageSender(client, client.config().getChannelVersion());
	}

	/**
	 * Synchronized so concurrent callers cannot each create a SocketClient. The ConnectTask runs
	 * inline on the calling thread, so connect happens while this lock is held.
	 */
	public synchronized void start() {
		if (channelClient == null) {
			channelClient = new SocketClient(client, listeners, sender);
		}
		ConnectTask connectTask = new ConnectTask(channelClient, client,
				listeners, sender);
		connectTask.run();
	}

	public void disconnect() {
		if (channelClient == null) {
			client.config()
					.getiSocketAssist()
					.log("channelClient 为空，disConnect cancel",
							null);
			return;
		}
		channelClient.disconnect();
	}

	public void changeIdleState(int heartSeconds) {
		try {
			if (channelClient == null) {
				client.config()
						.getiSocketAssist()
						.log("channelClient 为空，kwChangeChannelIdleState cancel",
								null);
				return;
			}
			Channel channel = channelClient.getmChannel();
			if (channel == null) {
				client.config()
						.getiSocketAssist()
						.log("channel 为空，kwChangeChannelIdleState cancel",
								null);
				return;
			}
			ChannelPipeline channelPipeline = channel.pipeline();
			if (channelPipeline == null) {
				client.config()
						.getiSocketAssist()
						.log("channelPipeline 为空，kwChangeChannelIdleState cancel",
								null);
				return;
			}
			// 更换心跳的时间，注意的是更换的时候，把时间空闲时间延后5s
			if (currentHeartSeconds == heartSeconds) {
				client.config()
						.getiSocketAssist()
						.log("kwChangeChannelIdleState  hearts cancel,as same heats",
								null);
				return;
			}
			// For heartSeconds 30 the new handler fires reader idle after 35 s and writer idle
			// after 30 s, and all-idle is disabled by the 0. Netty's replace throws if no handler
			// has that name; the throw lands in the catch below and leaves currentHeartSeconds
			// unchanged.
			channelPipeline.replace(
					"kw_indle_handler_name",
					"kw_indle_handler_name",
					new IdleStateHandler(heartSeconds + 5, heartSeconds, 0,
							TimeUnit.SECONDS));
			currentHeartSeconds = heartSeconds;
			client.config()
					.getiSocketAssist()
					.log("kwChangeChannelIdleState executed hearts is="
							+ heartSeconds, null);
			// A ping is written as soon as the handler is swapped, without waiting for the new
			// idle timers.
			if (sender != null) {
				sender.sendPing(channel);
			}
		} catch (Throwable e) {
			client.config()
					.getiSocketAssist()
					.log("kwChangeChannelIdleState exception", e);
		}
	}

	public ChannelFuture writeInitMessage(String message) {
		if (channelClient == null) {
			client.config()
					.getiSocketAssist()
					.log("发送socket消息失败，因为channelClient=null",
							null);
			return null;
		}
		Channel channel = channelClient.getmChannel();
		if (channel == null) {
			client.config()
					.getiSocketAssist()
					.log("发送socket消息失败，因为channel=null",
							null);
			return null;
		}
		return sender.writeInitMessage(channel, message);
	}

	public ChannelFuture sendBusinessMessage(String message) {
		if (channelClient == null) {
			client.config()
					.getiSocketAssist()
					.log("发送socket消息失败，因为channelClient=null",
							null);
			return null;
		}
		Channel channel = channelClient.getmChannel();
		if (channel == null) {
			client.config()
					.getiSocketAssist()
					.log("发送socket消息失败，因为channel=null",
							null);
			return null;
		}
		ChannelFuture channelFuture = sender.sendBusinessMessage(channel,
				message);
		if (channelFuture != null) {
			// This listener only logs. MessageSender has already attached its own listener, which
			// reconnects on failure.
			channelFuture.addListener(new ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture channelFuture)
						throws Exception {
					if (channelFuture != null && channelFuture.isSuccess()) {
						client.config()
								.getiSocketAssist()
								.log("sendMessageBySocket发送成功",
										null);
					} else {
						client.config()
								.getiSocketAssist()
								.log("sendMessageBySocket发送失败",
										null);
					}
				}
			});
		}
		return channelFuture;
	}

}
