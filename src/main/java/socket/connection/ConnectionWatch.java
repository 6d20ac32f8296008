/*
 * Watches a channel's lifecycle for the reconnect loop. A lost connection schedules a reconnect,
 * and any inbound read resets the retry count. An exception closes the channel, and idle events
 * either close a silent channel or send a heartbeat ping. The exception and read-timeout paths
 * both lead to a reconnect by closing the channel, because the close raises channelInactive, which
 * calls scheduleReconnect.
 */
package socket.connection;

import app.netty.ChannelIdleUtil;
import app.socket.ElbeViaClient;
import app.socket.MessageSender;

import com.quarinex.elbevia.exception.KWChannelReadTimeOutException;
import com.quarinex.elbevia.exception.KWInactiveException;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * Marked sharable because SocketClient builds one instance and adds it to every new pipeline on
 * each reconnect, so it keeps no per-channel state.
 */
@ChannelHandler.Sharable
public class ConnectionWatch extends ChannelInboundHandlerAdapter {


    public ElbeViaClient clientContext;
    public MessageSender heartbeatSender;
    public ReconnectManager reconnectManager;

    public ConnectionWatch(ElbeViaClient clientContext, MessageSender heartbeatSender, ReconnectManager reconnectManager) {
        this.heartbeatSender = heartbeatSender;
        this.reconnectManager = reconnectManager;
        this.clientContext = clientContext;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        ctx.fireChannelActive();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // The event is not passed further down the pipeline; apart from logging, scheduling the
        // reconnect is its only effect.
        clientContext.config().getiSocketAssist().log("detect inactive", null);
        reconnectManager.scheduleReconnect();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // any inbound read resets the retry counter
        reconnectManager.resetRetryCount();
        // Forwards the message so that MessageHandler, which sits after this handler, still
        // receives it.
        super.channelRead(ctx, msg);
    }


    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        clientContext.config().getiSocketAssist().log("ChannelConnectionWatch exceptionCaught execute", new KWInactiveException(cause));
        // Closing raises channelInactive, which schedules the reconnect.
        ctx.close();
    }
    @Override
    public void userEventTriggered(ChannelHandlerContext context, Object evt) throws Exception {
        if (IdleStateEvent.class.isAssignableFrom(evt.getClass())) {
            IdleStateEvent event = (IdleStateEvent) evt;
            try {
                if (event.state() == IdleState.READER_IDLE) {
                    clientContext.config().getiSocketAssist().log("channel " + context.channel().id().asLongText() + "read timeout", new KWChannelReadTimeOutException(new Throwable("channl read timeout：" + ChannelIdleUtil.getIdleTimeInfo(context))));
                    // 断开, 会在channelInactive触发重连
                    context.close();
                } else if (event.state() == IdleState.WRITER_IDLE) {
                    clientContext.config().getiSocketAssist().log("channel " + context.channel().id().asLongText() + "write a ping", null);
                    // Writer idle means nothing was written for the heartbeat interval set in
                    // IdleStateHandler, so a ping keeps the link alive.
                    heartbeatSender.sendPing(context.channel());
                }
            } catch (Throwable throwable) {
                // Errors from logging or sending are swallowed, so an idle event never surfaces as
                // a pipeline exception.
                clientContext.config().getiSocketAssist().log("userEventTriggered error", throwable);
            }

        }
    }
}
