/*
 * Frames outgoing ping, init and business messages and writes them to a Netty channel. Each send
 * checks that the channel exists and is writable, then prefixes a six-byte header whose first byte
 * is the configured channel version. It logs the start, writes and flushes, and attaches a
 * listener through logFutureResult. An unusable channel, a null future or a failed write makes it
 * call client.connect().
 */
package app.socket;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import app.netty.ChannelIdleUtil;

public class MessageSender {

	public ElbeViaClient client;
	public byte channelVersion;

	public MessageSender(ElbeViaClient client, byte channelVersion) {
		this.client = client;
		this.channelVersion = channelVersion;
	}

	/**
	 * The listener logs success with the event prefix, or on failure reconnects and then logs the
	 * failure; either way it detaches itself from the future once it has run.
	 */
	private void logFutureResult(final ChannelFuture channelFuture, final String prefix) {
		if (channelFuture == null) {
			client.config()
					.getiSocketAssist()
					.log(prefix
							+ "channelFuture is null,will reconnect",
							null);
			client.connect();
		} else {
			channelFuture.addListener(new ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture future)
						throws Exception {
					if (future != null && future.isSuccess()) {
						client.config()
								.getiSocketAssist()
								.log(prefix
										+ ChannelIdleUtil.successSuffix,
										null);
					} else {
						client.connect();
						client.config()
								.getiSocketAssist()
								.log(prefix
										+ ChannelIdleUtil.failSuffix, null);
					}
					channelFuture.removeListener(this);
				}
			});
		}
	}

	public ChannelFuture sendPing(Channel channel) {
		// isWritable is false while Netty's outbound buffer is above its high-water mark, so a
		// busy but open channel also takes this reconnect path and returns null.
		if (channel == null || !channel.isWritable()) {
			client.config()
					.getiSocketAssist()
					.log("pingMsg but channel不可用",
							null);
			client.connect();
			return null;
		}
		byte[] headers = new byte[] { channelVersion, (byte) 0x00, (byte) 0x00,
				(byte) 0x00, (byte) 0x00, (byte) 0x00 };
		// new String uses the platform default charset to turn the header bytes into text.
		String message = new String(headers);
		client.config()
				.getiSocketAssist()
				.log(ChannelIdleUtil.writePingEvent
						+ ChannelIdleUtil.startSuffix, null);
		ChannelFuture channelFuture = channel.writeAndFlush(message);
		logFutureResult(channelFuture, ChannelIdleUtil.writePingEvent);
		return channelFuture;
	}

	public ChannelFuture sendBusinessMessage(Channel channel, String body) {
		if (channel == null || !channel.isWritable()) {
			client.config()
					.getiSocketAssist()
					.log("send business msg but channel不可用",
							null);
			client.connect();
			return null;
		}
		// The three headers differ only in their second byte, and the body is appended directly
		// after the header.
		byte[] headers = new byte[] { channelVersion, (byte) 0x03,
				(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 };
		String message = new String(headers) + body;
		client.config()
				.getiSocketAssist()
				.log(ChannelIdleUtil.writeBEvent
						+ ChannelIdleUtil.startSuffix, null);
		ChannelFuture channelFuture = channel.writeAndFlush(message);
		logFutureResult(channelFuture, ChannelIdleUtil.writeBEvent);
		return channelFuture;
	}

	public ChannelFuture writeInitMessage(Channel channel, String initMsg) {
		if (channel == null || !channel.isWritable()) {
			client.config()
					.getiSocketAssist()
					.log("writeInitMsg but channel不可用",
							null);
			client.connect();
			return null;
		}
		byte[] headers = new byte[] { channelVersion, (byte) 0x02,
				(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 };
		String message = new String(headers) + initMsg;
		client.config()
				.getiSocketAssist()
				.log(ChannelIdleUtil.writeInitEvent
						+ ChannelIdleUtil.startSuffix
						+ initMsg, null);
		ChannelFuture channelFuture = channel.writeAndFlush(message);
		logFutureResult(channelFuture, ChannelIdleUtil.writeInitEvent);
		return channelFuture;
	}

}
