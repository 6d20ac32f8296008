/*
 * Handles each decoded text frame as the last inbound handler. It parses the header into a
 * DataPacket, deals with the control types itself and hands every other type to the ListenerHub.
 * An init packet starts the heartbeat by sending the first ping at once. An abort packet calls the
 * socket assist's abort.
 */
package socket.connection;

import app.device.DataPacket;
import app.netty.ChannelIdleUtil;
import app.socket.ElbeViaClient;
import app.socket.ListenerHub;
import app.socket.MessageSender;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class MessageHandler extends ChannelInboundHandlerAdapter {

    public ListenerHub messageCallback;
    public ElbeViaClient clientContext;
    public ReconnectManager reconnectManager;
    public MessageSender heartbeatSender;
    public MessageHandler(ReconnectManager reconnectManager, ListenerHub messageCallback, ElbeViaClient clientContext, MessageSender heartbeatSender) {
        this.messageCallback = messageCallback;
        this.clientContext = clientContext;
        this.heartbeatSender = heartbeatSender;
        this.reconnectManager = reconnectManager;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        clientContext.config().getiSocketAssist().log(ChannelIdleUtil.channelReadEvent, null);
        if (msg == null) {
            clientContext.config().getiSocketAssist().log("收到消息msg=null 不做任何处理", null);
            return;
        }
        // The cast holds because StringDecoder sits earlier in the pipeline, so frames arrive as
        // Strings.
        String text = (String) msg;
        DataPacket packet = MessageParser.parse(text);
        if (packet == null) {
            clientContext.config().getiSocketAssist().log("收到消息 解析错误!", null);
            return;
        }

        // packet types: 2 init, 1 heartbeat, 5 any, 4 abort
        if (packet.getType() == 2) {
            // Posts a DataPacket built with 300 to listeners. It then pings straight away instead
            // of waiting for the first writer-idle event.
            reconnectManager.sendInitPing();
            heartbeatSender.sendPing(ctx.channel());
            clientContext.config().getiSocketAssist().log("init_ok_sendping", null);
        } else if (packet.getType() == 1) {
            clientContext.config().getiSocketAssist().log("heart_ok", null);
        }else if (packet.getType() == 5){
            clientContext.config().getiSocketAssist().log("any_ok", null);
        }else if (packet.getType() == 4){
            clientContext.config().getiSocketAssist().log("abort", null);
            clientContext.config().getiSocketAssist().abort();
        } else {
            clientContext.config().getiSocketAssist().log("b receive" + text, null);
            messageCallback.onMessage(packet);
        }
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        // Flushes any writes queued while the read batch was handled.
        ctx.flush();
    }
}
