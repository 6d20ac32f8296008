/*
 * Contract that ElbeVia implements. ChannelManager and MessageSender hold it to read config(), and
 * MessageSender also calls connect() when a write cannot go out or fails.
 */
package app.socket;

import app.device.JsonSerializable;
import io.netty.channel.ChannelFuture;
import io.reactivex.Flowable;

public interface ElbeViaClient {

	/**
	 * 初始化状态
	 */
	void connect();

	/**
	 * 移除状态
	 */
	void disconnect();

	void onUserChanged(String newUserId);

	void reset();

	Flowable observeMessages();

	ElbeViaConfig config();

	ChannelFuture refreshUserInfo(String customerId, String ssoUserId, String ssoToken, String platformNo);

	void changeHeartSeconds(int heartSeconds);

	void onReceive(String msg);

	ChannelFuture sendMessage(JsonSerializable jsonSerializable);

	void setConfig(ElbeViaConfig elbeViaConfig);

	ChannelFuture sendInitMessage();

}
