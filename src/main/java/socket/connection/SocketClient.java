/*
 * Owns the Netty client connection and wires its parts together. connect lazily builds one
 * Bootstrap, the ChannelConnector reconnect manager and a shared ConnectionWatch, then starts a
 * reconnect. Each attempt closes the previous channel, resolves the host and connects; a listener
 * passes the outcome to the manager's single-thread executor, which stores the channel and either
 * writes the init message or schedules another attempt. disconnect marks the connection dead and
 * closes the channel on that same executor. connect must run before disconnect, since the manager
 * is only created in initBootstrap.
 */
package socket.connection;

import android.text.TextUtils;

import app.socket.ElbeViaClient;
import app.socket.ElbeViaConfig;
import app.socket.ListenerHub;
import app.socket.MessageSender;

import com.quarinex.elbevia.core.channel.SocketHost;
import com.quarinex.elbevia.exception.KWReconnectionException;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.CharsetUtil;

import java.util.concurrent.TimeUnit;

public class SocketClient {

    /**
     * The name under which the IdleStateHandler is registered in each pipeline.
     */
    public static final String IDLE_HANDLER_NAME = "kw_indle_handler_name";


    public Bootstrap bootstrap = null;
    public ReconnectManager reconnectManager;
    /**
     * Volatile because it is written on the executor thread and read from other threads through
     * getmChannel.
     */
    public volatile Channel channel;
    public ElbeViaClient clientContext;
    public ListenerHub messageCallback;
    public MessageSender heartbeatSender;
    public SocketHost socketHost;
    public ConnectionWatch connectionWatch;


    public SocketClient(ElbeViaClient clientContext, ListenerHub messageCallback, MessageSender heartbeatSender) {
        this.clientContext = clientContext;
        this.messageCallback = messageCallback;
        this.heartbeatSender = heartbeatSender;
    }

    private synchronized void initBootstrap() {
        // Runs only once; later connect calls reuse the same bootstrap, event loop group, manager
        // and watch.
        if (bootstrap == null) {
            bootstrap = new Bootstrap();
            NioEventLoopGroup group = new NioEventLoopGroup();
            bootstrap.group(group);
            bootstrap.channel(NioSocketChannel.class);
            //关闭延迟发送
            bootstrap.option(ChannelOption.TCP_NODELAY, true);
            initReconnector();
        }
    }

    private void initReconnector() {
        reconnectManager = new ChannelConnector(clientContext,
                bootstrap,
                messageCallback,
                clientContext.config());

        connectionWatch = new ConnectionWatch(clientContext, heartbeatSender, reconnectManager);
    }

    /**
     * Deregisters and then closes the current channel; the field still points at it afterwards.
     */
    private void closeChannel() {
        if (channel != null) {
            Channel current = channel;
            current.deregister();
            current.close();
        }
    }

    private void resolveSocketHost() {
        // The previous host is passed in so the assist can resolve against the last result. When
        // it returns null or an empty host, a default on port 8981 is used.
        socketHost = clientContext.config().getiSocketAssist().resolveHost(clientContext.config().getHostUrl(), socketHost);
        if (socketHost == null || TextUtils.isEmpty(socketHost.getHost())) {
            clientContext.config().getiSocketAssist().log("mSocketHost为空，设置为默认的IP地址", null);
            socketHost = new SocketHost("", 8981);
        } else {
            clientContext.config().getiSocketAssist().log("socket target" + socketHost.getHost() + ":" + socketHost.getPort(), null);
        }
    }


    public Channel getmChannel() {
        return channel;
    }

    public void disconnect() {
        // Set before anything is queued, so any pending timer or reconnect stops at its deadConn
        // check, and the channelInactive caused by the close schedules nothing.
        reconnectManager.setDeadConn(true);
        reconnectManager.getExec().execute(new Runnable() {
            @Override
            public void run() {
                if (channel == null) {
                    clientContext.config().getiSocketAssist().log("通道尚未建立成功,忽略disConnect", null);
                } else {
                    clientContext.config().getiSocketAssist().log("执行disConnect 断开链接操作", null);
                    closeChannel();
                }
            }
        });

    }

    public synchronized void connect() {
        initBootstrap();
        // Clears a dead flag left by an earlier disconnect, then connects at once rather than
        // after the timer delay.
        reconnectManager.setDeadConn(false);
        reconnectManager.reconnect();
    }

    public class ChannelConnector extends ReconnectManager {

        public ChannelConnector(ElbeViaClient clientContext, Bootstrap bootstrap, ListenerHub messageCallback, ElbeViaConfig pipelineHandler) {
            super(clientContext, bootstrap, messageCallback, pipelineHandler);
        }

        @Override
        public void initPipeline(Channel channel) {
            ChannelPipeline cp = channel.pipeline();
            // idle events drive the read timeout and the heartbeat ping
            cp.addLast(IDLE_HANDLER_NAME, new IdleStateHandler(
                    clientContext.config().getMaxIdletime(),
                    clientContext.config().getHeartSeconds(),
                    0L,
                    TimeUnit.SECONDS));
            // On the way out, StringEncoder runs first, then this prepender adds a 2-byte length
            // equal to the encoded size minus 6. A 10-byte message therefore gets length 4.
            cp.addLast(new LengthFieldPrepender(2, -6, false));
            // The inbound mirror of the prepender: the 2-byte field plus 6 gives the number of
            // bytes that follow. Length 4 reads 10 bytes, and the length field is stripped before
            // StringDecoder.
            cp.addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 2, 6, 2));
            cp.addLast("decoder", new StringDecoder(CharsetUtil.UTF_8));
            cp.addLast("encoder", new StringEncoder(CharsetUtil.UTF_8));
            // The single shared watch goes into every pipeline, while the MessageHandler after it
            // is new for each channel.
            cp.addLast("watch", connectionWatch);
            cp.addLast("message",
                    new MessageHandler(reconnectManager,
                            messageCallback,
                            clientContext, heartbeatSender));
        }

        @Override
        public void startConnect() {
            try {
                closeChannel();
                resolveSocketHost();
                bootstrap.remoteAddress(socketHost.getHost(), socketHost.getPort());
                clientContext.config().getiSocketAssist().log("start connect channel", null);
                ChannelFuture cf = bootstrap.connect();
                if (cf == null) {
                    clientContext.config().getiSocketAssist().log("bootstrap.connect 对应的cf==null, 请求重连", null);
                    reconnectManager.scheduleReconnect();
                } else {
                    cf.addListener(new ConnectListener(cf));
                }
            } catch (Throwable e) {
                // Errors here are only logged, so the loop stops until a later event schedules a
                // reconnect or connect is called again.
                clientContext.config().getiSocketAssist().log("通道建立失败，程序异常,不触发重连", new KWReconnectionException(new Throwable("通道建立失败，程序异常,不触发重连")));
            }
        }

        public class ConnectListener implements ChannelFutureListener {

            public final ChannelFuture future;

            public ConnectListener(ChannelFuture future) {
                this.future = future;
            }

            @Override
            public void operationComplete(final ChannelFuture f) throws Exception {
                // The result is handled on the manager's executor rather than the event loop,
                // which keeps it in order with connect attempts and disconnects.
                reconnectManager.getExec().execute(new ConnectResultTask(f));
            }

            public class ConnectResultTask implements Runnable {

                public final ChannelFuture future;

                public ConnectResultTask(ChannelFuture future) {
                    this.future = future;
                }

                @Override
                public void run() {
                    // Closes the previous channel and then stores the new one. If disconnect ran
                    // in the meantime, the new channel is closed as well.
                    closeChannel();
                    if (future != null) {
                        channel = ConnectListener.this.future.channel();
                        if (reconnectManager.isDeadConn()) {
                            closeChannel();
                            return;
                        }
                    }
                    if (future.isSuccess()
                            && future.channel() != null
                            && future.channel().isActive()
                            && future.channel().isWritable()
                            && future.channel().isOpen()) {
                        clientContext.config().getiSocketAssist().log("channel build success", null);
                        // Sends the app info JSON as the init message. A type 2 packet in reply
                        // makes MessageHandler send the first ping.
                        heartbeatSender.writeInitMessage(ConnectListener.this.future.channel(),
                                clientContext.config().getKidAppInfo().toJson());
                    } else {
                        if (future != null) {
                            clientContext.config().getiSocketAssist().log("connect fail response:", new KWReconnectionException(future.cause()));
                            // A failed or unusable connect schedules the next attempt with the
                            // usual delay.
                            reconnectManager.scheduleReconnect();
                        }
                    }
                }
            }
        }

    }
}
