/*
 * Implements ElbeViaClient by wiring one ListenerHub and one ChannelManager to a validated config,
 * and exposes pushed payloads as a single shared Flowable. Connection calls go straight to the
 * ChannelManager, and outgoing JSON is handed to it as business or init frames. Each Flowable
 * subscriber adds its own listener to the hub; that listener receives a copy of every payload and
 * is removed when the subscription is cancelled. The reset, onUserChanged and onReceive overrides
 * have empty bodies.
 */
package app.socket;

import android.text.TextUtils;

import app.device.DataPacket;
import app.device.DeviceInfo;
import app.device.JsonSerializable;
import app.device.PushPayload;
import com.quarinex.elbevia.core.exception.ElbeViaException;

import io.netty.channel.ChannelFuture;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class ElbeVia implements ElbeViaClient {

	public String instrumentId;
	public ElbeViaConfig config;
	public ListenerHub listeners;
	public ChannelManager channelManager;
	public Flowable flowable;

	public ElbeVia(ElbeViaBuilder elbeViaBuilder) {
		this.instrumentId = ElbeViaBuilder.getInstrumentId(elbeViaBuilder);
		this.config = ElbeViaBuilder.getConfig(elbeViaBuilder);
		this.listeners = new ListenerHub();
		this.channelManager = new ChannelManager(this,listeners);
		// config must be non-null here; ElbeViaBuilder.build() enforces that.
		config.getiSocketAssist().log("ElbeViaInstrument init start",
						null);

		// BUFFER keeps, without bound, every payload a slow subscriber has not yet consumed.
		flowable = Flowable.create(new FlowableOnSubscribe<PushPayload>() {
			@Override
			public void subscribe(final FlowableEmitter<PushPayload> emitter)
					throws Exception {
				final MessageListener messageListener = new MessageListener() {
					@Override
					public void onMessage(final PushPayload pushPayload) {
						if (pushPayload == null) {
							return;
						}
						// 禁止把原始数据返回共业务方
						final DataPacket dataPacket = ((DataPacket) pushPayload)
								.copy();
						// The cast requires the hub to deliver DataPacket instances; the copy, not
						// the hub's object, is passed to toPushPayload.
						emitter.onNext(config.getiSocketAssist().toPushPayload(
								dataPacket));
					}
				};
				// Cancelling or disposing the subscription unregisters this subscriber's listener
				// from the hub.
				emitter.setCancellable(new Cancellable() {
					@Override
					public void cancel() throws Exception {
						listeners.removeListener(messageListener);
					}
				});
				listeners.addListener(messageListener);
			}
		}, BackpressureStrategy.BUFFER);
	}

	@Override
	public void reset() {
	}

	@Override
	public void onUserChanged(String newUserId) {
	}

	@Override
	public void connect() {
		channelManager.start();
	}

	@Override
	public void disconnect() {
		channelManager.disconnect();
	}

	@Override
	public Flowable observeMessages() {
		return flowable;
	}

	@Override
	public ElbeViaConfig config() {
		return config;
	}

	@Override
	public void setConfig(ElbeViaConfig elbeViaConfig) {
		this.config = elbeViaConfig;
	}

	@Override
	public ChannelFuture refreshUserInfo(final String customerId,
										 final String ssoUserId, String ssoToken, String platformNo) {
		try {
			if (config == null) {
				return null;
			}
			final DeviceInfo tmp = config.getKidAppInfo();
			if (tmp == null) {
				return null;
			}
			// Only when at least one of the four values differs from the stored DeviceInfo are the
			// fields updated and an init frame sent; otherwise the call logs and returns null.
			if (!TextUtils.equals(tmp.getCustomerId(), customerId)
					|| !TextUtils.equals(tmp.getSsoUserId(), ssoUserId)
					|| !TextUtils.equals(tmp.getSsoToken(), ssoToken)
					|| !TextUtils.equals(tmp.getPlatformNo(),
							platformNo)) {
				// Login state is 2 when an existing customerId is being cleared, 0 when both old
				// and new customerId are empty, and 1 whenever the new one is non-empty. For
				// example, a stored a and a new empty value give 2.
				if (TextUtils.isEmpty(customerId)
						&& !TextUtils.isEmpty(tmp.getCustomerId())) {
					tmp.setLoginState(2);// 由已登录变为未登录
				} else {
					if (TextUtils.isEmpty(customerId)) {
						tmp.setLoginState(0);// 未登录
					} else {
						tmp.setLoginState(1);// 已登录
					}
				}
				tmp.setCustomerId(customerId);
				tmp.setSsoUserId(ssoUserId);
				tmp.setSsoToken(ssoToken);
				// An empty platformNo leaves the stored one in place, while the other three fields
				// are overwritten even with empty values.
				if (!TextUtils.isEmpty(platformNo)) {
					tmp.setPlatformNo(platformNo);
				}
				return sendInitMessage();
			}
			config.getiSocketAssist().log("ignore refreshSocketInfo,userinfo not change",
							null);
		} catch (Throwable e) {
			config.getiSocketAssist().log("refreshUid", e);
		}
		return null;
	}

	@Override
	public void changeHeartSeconds(int heartSeconds) {
		channelManager.changeIdleState(heartSeconds);
	}

	@Override
	public void onReceive(String msg) {
	}

	@Override
	public ChannelFuture sendMessage(JsonSerializable jsonSerializable) {
		if (jsonSerializable == null) {
			return null;
		}
		return channelManager.sendBusinessMessage(jsonSerializable.toJson());
	}

	@Override
	public ChannelFuture sendInitMessage() {
		// Serializes the config's DeviceInfo as it is at call time, so updates made by
		// refreshUserInfo are included; returns null when no channel exists.
		return channelManager.writeInitMessage(config.getKidAppInfo().toJson());
	}

	public static class ElbeViaBuilder {

		public String instrumentId;
		public ElbeViaConfig config;

		public ElbeViaBuilder setInstrumentId(String instrumentId) {
			this.instrumentId = instrumentId;
			return this;
		}

		public ElbeViaBuilder setConfig(ElbeViaConfig config) {
			this.config = config;
			return this;
		}

		public static String getInstrumentId(
				ElbeViaBuilder elbeViaBuilder) {
			return elbeViaBuilder.instrumentId;
		}

		public static ElbeViaConfig getConfig(
				ElbeViaBuilder elbeViaBuilder) {
			return elbeViaBuilder.config;
		}

		public ElbeVia build() throws ElbeViaException {
			// instrumentId is checked before config, so the log line is written only when a config
			// was supplied.
			if (TextUtils.isEmpty(instrumentId)) {
				if (config != null) {
					config.getiSocketAssist().log(
							"instrumentId is need", null);
				}
				throw new ElbeViaException("instrumentId is need");
			}
			if (config == null) {
				throw new ElbeViaException("configuration is need");
			}
			return new ElbeVia(this);
		}

	}

}
