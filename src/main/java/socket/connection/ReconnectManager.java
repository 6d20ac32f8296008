/*
 * Drives the reconnect loop. scheduleReconnect arms a wheel-timer task after a scaled delay. The
 * timer calls run, which calls reconnect. reconnect queues a connect attempt on a single-thread
 * executor; that attempt installs the pipeline through initPipeline and then calls startConnect,
 * both supplied by a subclass. The volatile deadConn flag stops the loop and is checked when
 * scheduling, when the timer fires and when reconnecting.
 */
package socket.connection;

import app.device.DataPacket;
import app.socket.ElbeViaClient;
import app.socket.ElbeViaConfig;
import app.socket.ListenerHub;

import com.quarinex.elbevia.exception.KWReconnectionException;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.util.HashedWheelTimer;
import io.netty.util.Timeout;
import io.netty.util.TimerTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class ReconnectManager implements TimerTask, ConnectionCallback {
    public final HashedWheelTimer timer = new HashedWheelTimer();  //事件轮询器
    public int retryCount = 0;     //重试次数
    public int baseDelaySeconds = 5;//基准延迟时长
    public ElbeViaClient clientContext;
    public Bootstrap bootstrap;
    public ListenerHub messageCallback;
    public ElbeViaConfig pipelineHandler;
    /**
     * There is one worker thread, so connect attempts, and the connect results and disconnects
     * that SocketClient also queues here, run in submission order.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);

    public volatile boolean deadConn = false;

    public void sendInitPing() {
        messageCallback.onMessage(new DataPacket(300));
    }

    public void scheduleReconnect() {
        try {
            // Listeners get the 400 packet on every call, even after the connection has been
            // marked dead.
            messageCallback.onMessage(new DataPacket(400));
            if(deadConn){
                return;
            }
            // The delay is the base times the ratio, with the ratio floored at 1. A ratio of 3
            // gives 15 seconds, and a ratio of 0 or less gives 5.
            int connectRatio = clientContext.config().getiSocketAssist().getReconnectRatio();
            if(connectRatio < 1){
                connectRatio = 1;
            }
            int delay = baseDelaySeconds * connectRatio;
            retryCount ++;
            clientContext.config().getiSocketAssist().log(""+retryCount+""+delay+"s connect", null);
            timer.newTimeout(this, delay , TimeUnit.SECONDS);
        } catch (Throwable throwable) {
            clientContext.config().getiSocketAssist().log("receiveReConnectRequest 异常", null);
        }

    }

    public ExecutorService getExec(){
        return this.executor;
    }

    public ReconnectManager(ElbeViaClient clientContext, Bootstrap bootstrap, ListenerHub messageCallback, ElbeViaConfig pipelineHandler) {
        this.bootstrap = bootstrap;
        this.messageCallback = messageCallback;
        this.pipelineHandler = pipelineHandler;
        this.clientContext = clientContext;
    }

    synchronized public void reconnect() {
        if(deadConn){
            return;
        }
        try {
            if (clientContext.config().getiSocketAssist().giveUpThisReconnect()) {
                clientContext.config().getiSocketAssist().log("giveUpThisReconnect trigger next reconnect,return", null);

                // When the assist declines this attempt, a new delayed attempt is scheduled
                // instead. The loop goes on without connecting, and retryCount still grows.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        scheduleReconnect();
                    }
                });
            } else {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (retryCount > 0) {
                            clientContext.config().getiSocketAssist().log("发起重连 当前第"+retryCount+"",new KWReconnectionException());
                        }
                        // The handler is replaced on every attempt, so each new channel gets a
                        // fresh pipeline from initPipeline.
                        bootstrap.handler(new ChannelInitializer<SocketChannel>() {
                            @Override
                            public void initChannel(SocketChannel socketChannel) throws Exception {
                                initPipeline(socketChannel);
                            }
                        });
                        startConnect();
                    }
                });
            }
        } catch (Throwable throwable) {
            clientContext.config().getiSocketAssist().log("reconnect error",throwable);
        }

    }

    public void resetRetryCount() {
        this.retryCount = 0;
    }

    public boolean isDeadConn(){
        return this.deadConn;
    }

    @Override
    public void run(Timeout timeout) throws Exception { //重连触发入口

        if(deadConn){
            return;
        }

        reconnect();
    }

    public void setDeadConn(boolean deadConn) {
        this.deadConn = deadConn;
    }
}
