/*
 * Holds the settings one ElbeVia instance runs with: server address, heartbeat and idle limits,
 * frame version, the ISocketAssist used for logging and payload conversion, and the DeviceInfo
 * sent in init frames. Values are collected in the nested builder. Its build() validates them and
 * then hands the builder to the constructor, which copies each field through the builder's static
 * accessors.
 */
package app.socket;

import android.text.TextUtils;
import android.util.Log;

import app.device.DeviceInfo;
import app.socket.assist.ISocketAssist;
import com.quarinex.elbevia.core.exception.ElbeViaException;
import app.netty.ChannelIdleUtil;

public class ElbeViaConfig {

	public String hostUrl;// 链接地址，服务器地址
	public ISocketAssist iSocketAssist;
	/**
	 * After build() this is at least 1, and maxIdletime is at least this value.
	 */
	public int heartSeconds;
	/**
	 * Copied into MessageSender as the first byte of every frame header.
	 */
	public byte channelVersion;
	public int maxIdletime;
	/**
	 * Held by reference; ElbeVia.refreshUserInfo mutates this object in place.
	 */
	public DeviceInfo kidAppInfo;// app信息，以及用户信息，用于上传服务区

	/**
	 * The constructor validates nothing, so calling it directly skips every check in build().
	 */
	public ElbeViaConfig(ElbeViaConfigBuilder elbeViaConfigBuilder) {
		hostUrl = ElbeViaConfigBuilder.getHostUrl2(elbeViaConfigBuilder);
		kidAppInfo = ElbeViaConfigBuilder
				.getKidAppInfo2(elbeViaConfigBuilder);
		heartSeconds = ElbeViaConfigBuilder
				.getHeartSeconds2(elbeViaConfigBuilder);
		maxIdletime = ElbeViaConfigBuilder
				.getMaxIdletime2(elbeViaConfigBuilder);
		iSocketAssist = ElbeViaConfigBuilder
				.getiSocketAssist2(elbeViaConfigBuilder);
		channelVersion = ElbeViaConfigBuilder
				.getChannelVersion2(elbeViaConfigBuilder);
	}

	public int getHeartSeconds() {
		return heartSeconds;
	}

	public DeviceInfo getKidAppInfo() {
		return kidAppInfo;
	}

	public ISocketAssist getiSocketAssist() {
		return iSocketAssist;
	}

	public byte getChannelVersion() {
		return channelVersion;
	}

	public int getMaxIdletime() {
		return maxIdletime;
	}

	public String getHostUrl() {
		return hostUrl;
	}

	/**
	 * Setters store values without checks and return the builder for chaining. Validation happens
	 * only in build(), which must be called to get a config.
	 */
	public static class ElbeViaConfigBuilder {

		public String hostUrl;// 链接地址，服务器地址
		public DeviceInfo kidAppInfo;// app信息，以及用户信息，用于上传服务区
		public int heartSeconds;
		public int maxIdletime;
		public byte channelVersion;
		public ISocketAssist iSocketAssist;

		public ElbeViaConfigBuilder setiSocketAssist(
				ISocketAssist iSocketAssist) {
			this.iSocketAssist = iSocketAssist;
			return this;
		}

		public ElbeViaConfigBuilder setChannelVersion(byte channelVersion) {
			this.channelVersion = channelVersion;
			return this;
		}

		public ElbeViaConfigBuilder setMaxIdletime(int maxIdletime) {
			this.maxIdletime = maxIdletime;
			return this;
		}

		public ElbeViaConfigBuilder setHeartSeconds(int heartSeconds) {
			this.heartSeconds = heartSeconds;
			return this;
		}

		public ElbeViaConfigBuilder setHostUrl(String hostUrl) {
			this.hostUrl = hostUrl;
			return this;
		}

		public ElbeViaConfigBuilder setKidAppInfo(DeviceInfo kidAppInfo) {
			this.kidAppInfo = kidAppInfo;
			return this;
		}

		/**
		 * Checks run in this order; the first failure logs under tag "KSL" and throws
		 * ElbeViaException.
		 */
		public ElbeViaConfig build() throws ElbeViaException {
			// kidAppInfo is checked before its getters are read, so a missing DeviceInfo fails
			// with a message rather than a NullPointerException.
			if (kidAppInfo == null) {
				Log.i("KSL","kidAppInfo is need");
				throw new ElbeViaException("kidAppInfo is need");
			}
			if (TextUtils.isEmpty(kidAppInfo.getAppCode())) {
				Log.i("KSL","appCode is need");
				throw new ElbeViaException("appCode is need");
			}
			if (TextUtils.isEmpty(kidAppInfo.getDeviceToken())) {
				Log.i("KSL","deviceToken is need");
				throw new ElbeViaException("deviceToken is need");
			}
			// byte is signed in Java, so only 1 to 127 pass; a version of 0, or a cast value above
			// 127, is rejected.
			if (channelVersion < 1) {
				Log.i("KSL","channelVersion is need");
				throw new ElbeViaException("channelVersion is need");
			}
			if (ChannelIdleUtil.isBlank(hostUrl)) {
				Log.i("KSL","hostUrl is need");
				throw new ElbeViaException("hostUrl is need");
			}
			if (heartSeconds < 1) {
				Log.i("KSL","heartSeconds is need");
				throw new ElbeViaException("heartSeconds is need");
			}
			// Equal values pass: heartSeconds 30 with maxIdletime 30 builds, while maxIdletime 29
			// throws.
			if (maxIdletime < heartSeconds) {
				Log.i("KSL","maxIdletime 必须大于 heartSeconds");
				throw new ElbeViaException("maxIdletime 必须大于 heartSeconds");
			}
			// Required because the shown code calls getiSocketAssist().log and toPushPayload
			// without checking for null.
			if (iSocketAssist == null) {
				Log.i("KSL","iSocketAssist 必须被实现");
				throw new ElbeViaException("iSocketAssist 必须被实现");
			}
			return new ElbeViaConfig(this);
		}

		/**
		 * Static accessors used by the ElbeViaConfig constructor to read the builder.
		 */
		public static String getHostUrl2(
				ElbeViaConfigBuilder elbeViaConfig) {
			return elbeViaConfig.hostUrl;
		}

		public static DeviceInfo getKidAppInfo2(
				ElbeViaConfigBuilder elbeViaConfig) {
			return elbeViaConfig.kidAppInfo;
		}

		public static int getHeartSeconds2(
				ElbeViaConfigBuilder elbeViaConfig) {
			return elbeViaConfig.heartSeconds;
		}

		public static int getMaxIdletime2(
				ElbeViaConfigBuilder elbeViaConfig) {
			return elbeViaConfig.maxIdletime;
		}

		public static ISocketAssist getiSocketAssist2(
				ElbeViaConfigBuilder elbeViaConfig) {
			return elbeViaConfig.iSocketAssist;
		}

		public static byte getChannelVersion2(
				ElbeViaConfigBuilder elbeViaConfig) {
			return elbeViaConfig.channelVersion;
		}

	}

}
