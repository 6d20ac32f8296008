/*
 * Holds the texts used to log the push channel's writes and reads, where the suffixes begin with a
 * space so they can follow an event name. Also gives a blank-text check and a one-line description
 * of a channel's state.
 */
package app.netty;

import android.text.TextUtils;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;

/**
 * Log texts of the push socket's channel events, and small checks around them.
 */
public class ChannelIdleUtil {

    public static final String writePingEvent = "write ping";
    public static final String writeBEvent = "write business message";
    public static final String writeInitEvent = "write init message";
    public static final String channelReadEvent = "channel read";
    public static final String startSuffix = " start ";
    public static final String successSuffix = " success";
    public static final String failSuffix = " fail, will reconnect";

    /**
     * True for null, "" or text that is only whitespace, such as "  ".
     */
    public static boolean isBlank(String text) {
        return TextUtils.isEmpty(text) || text.trim().length() == 0;
    }

    /**
     * The channel's id, remote address and state, for the read-timeout report.
     */
    public static String getIdleTimeInfo(ChannelHandlerContext context) {
        // A null context or a context without a channel gives "no channel" instead of throwing.
        Channel channel = context == null ? null : context.channel();
        if (channel == null) {
            return "no channel";
        }
        return "id=" + channel.id().asShortText() + ", remote=" + channel.remoteAddress()
                + ", active=" + channel.isActive() + ", writable=" + channel.isWritable();
    }
}
