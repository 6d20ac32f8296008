/*
 * Talks to a peripheral over a serial port with a framed protocol: STX, a two-byte little-endian
 * length, the payload, a two-byte additive checksum and ETX, answered by one-byte ACK or NAK.
 * connect runs a handshake with the open code, closes the port and then starts a background thread
 * that reopens the port and polls it for raw data. Each chunk goes to the SerialEventListener
 * inside a Parcel. disconnect stops that thread and repeats the handshake with the close code. One
 * shared instance, keyed by port name, lives in a static field.
 */
package app.reader2;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.text.TextUtils;

import com.landicorp.android.eptapi.device.SerialPort;

import app.callback.BaseCallback;
import app.util4.ByteUtils;
import app.util4.Logger;
import app.util4.SwitchableHandler;

import java.util.Arrays;

/**
 * 通过串口与外设交互
 */
@SuppressLint("Recycle")
public class SerialPrinter {

    /**
     * 日志标签
     */
    public static final String TAG = "a";

    /**
     * 帧开始标志
     */
    public static final byte STX = 0x02;

    /**
     * 控制命令结束标志
     */
    public static final byte ETX = 0x03;

    /**
     * 应答响应
     */
    public static final byte ACK = 0x05;

    /**
     * 非应答响应
     */
    public static final byte NAK = 0x15;

    /**
     * 开启指令
     */
    public static final String OPEN_CHECK_CODE = "SW00001";

    /**
     * 关闭指令
     */
    public static final String CLOSE_CHECK_CODE = "SW00000";

    /**
     * 写超时时间
     */
    public static final int WRITE_TIMEOUT = 5000;

    /**
     * 读超时时间
     */
    public static final int READ_TIMEOUT = 5000;

    /**
     * 轮询时间
     */
    public static final int POLL_TIMEOUT = 100;

    /**
     * 串口名称
     */
    public String portName;

    /**
     * 串口
     */
    public SerialPort serialPort;

    /**
     * 事件监听
     */
    public SerialEventListener listener;

    /**
     * 是否在监听中
     */
    public boolean listening;

    /**
     * 监听的线程
     */
    public Thread listenThread;

    /**
     * 默认的端口名称
     */
    public static final String DEFAULT_PORT = "/ttyACM0";

    /**
     * 单例对象
     */
    public static SerialPrinter instance;

    /**
     * 构造
     */
    public SerialPrinter(String portName) {
        // portName keeps the raw argument, which isInstanceFor compares later, while the port
        // falls back to DEFAULT_PORT when the argument is null or empty; so getInstance("") opens
        // DEFAULT_PORT, but a later getDefault() does not match it and builds a new instance.
        this.portName = portName;
        String port = TextUtils.isEmpty(portName) ? DEFAULT_PORT : portName;
        this.serialPort = new SerialPort(port);
    }

    /**
     * 用于请求校验和（简单累加求和）
     */
    public static short checksum(byte[] data) {
        // Adds the bytes as signed values into a 16-bit short that wraps on overflow, so 0x80 to
        // 0xFF count as negatives: {0x7F, 0x01} gives 0x0080, while {(byte) 0xFF} gives -1, sent
        // as FF FF. buildCommand and receiveReply both use this sum.
        short sum = 0;
        for (byte b : data) {
            sum += b;
        }
        return sum;
    }

    /**
     * 关闭串口
     */
    private boolean closeDevice() {
        int ret = serialPort.close();
        Logger.log(TAG, "/// closeDevice | close | ret = " + ret);
        return ret == 0;
    }

    /**
     * 是否是该串口的实例
     */
    public static boolean isInstanceFor(String portName) {
        if (instance == null) {
            return false;
        }
        if (!instance.portName.equalsIgnoreCase(portName)) {
            return false;
        }
        return true;
    }

    /**
     * 获取默认实例
     */
    public static SerialPrinter getDefault() {
        return getInstance(DEFAULT_PORT);
    }

    /**
     * 获取某个串口的实例
     */
    public static SerialPrinter getInstance(String portName) {
        // Double-checked under the class lock; asking for a different port replaces the single
        // static instance, so only the most recently requested port stays reachable through it.
        if (!isInstanceFor(portName)) {
            synchronized (SerialPrinter.class) {
                if (!isInstanceFor(portName)) {
                    instance = new SerialPrinter(portName);
                }
            }
        }
        return instance;
    }

    /**
     * 是否有缓冲数据
     */
    private boolean hasBufferedData() {
        return !serialPort.isBufferEmpty(true);
    }

    /**
     * 构建指令
     */
    public static byte[] buildCommand(byte[] data) {
        // The frame is the payload length plus 6 bytes. Example: payload {0x41, 0x42} becomes 02
        // 02 00 41 42 83 00 03, that is STX, length 2 low byte first, the payload, checksum 0x0083
        // low byte first, then ETX.
        int length = data.length;

        // 创建发送缓冲区
        // 1个字节的起始标志，2个长度的字节数，n个控制指令内容
        // 2个字节的校验和，1个字节的终止标志
        byte[] cmd = new byte[1 + 2 + length + 2 + 1];

        // 写入帧开始标志
        int i = 0;
        cmd[i++] = STX;

        // 写入长度的字节数
        for (int shift = 0; shift <= 8; shift += 8) {
            // Shift 0 and then 8 writes the low byte before the high byte; only 16 bits are kept,
            // so a length above 65535 loses its upper bits.
            cmd[i++] = (byte) ((length >> shift) & 0xFF);
        }

        // 写入控制指令内容
        System.arraycopy(data, 0, cmd, i, length);
        i += length;

        // 写入校验码
        short checkSum = checksum(data);
        for (int shift = 0; shift <= 8; shift += 8) {
            cmd[i++] = (byte) ((checkSum >> shift) & 0xFF);
        }

        // 写入帧结束标志
        cmd[i++] = ETX;

        Logger.log(TAG, "/// makeCommand | cmd = " + ByteUtils.bytesToHexString(cmd));
        return cmd;
    }

    /**
     * 向应用发送串口数据
     */
    private void dispatchResult(int status, String data) {
        if (listener != null) {
            // Status is written before data, and handleEvent reads them in that order. The
            // position is reset so reading starts at the beginning.
            Parcel parcel = Parcel.obtain();
            parcel.writeInt(status);
            parcel.writeString(data);
            parcel.setDataPosition(0);
            listener.onEvent(parcel);
        }
    }

    /**
     * 打开串口
     */
    private boolean openDevice() {
        int ret = serialPort.open();
        if (ret != 0) {
            Logger.log(TAG, "/// openDevice | open | devName = " + portName + ", ret = " + ret);
            return false;
        }

        // If init fails, the port is closed before false is returned, so callers call closeDevice
        // only after a true result.
        ret = serialPort.init(9, 78, 8);
        if (ret != 0) {
            Logger.log(TAG, "/// openDevice | init | ret = " + ret);
            serialPort.close();
            return false;
        }

        return true;
    }

    /**
     * 通过串口接收数据
     */
    private byte[] receiveData() {
        // Takes up to 1024 bytes per poll with the short POLL_TIMEOUT; the result is trimmed to
        // the returned count, and a zero or negative count gives null, which the listen loop
        // reports as status 1.
        byte[] buffer = new byte[1024];
        int iRet = serialPort.read(buffer, POLL_TIMEOUT);
        Logger.log(TAG, "/// receiveData | iRet = " + iRet + ", buffer = " + ByteUtils.bytesToHexString(buffer));
        if (iRet > 0) {
            return Arrays.copyOf(buffer, iRet);
        }
        return null;
    }

    /**
     * 通过串口接收应答
     */
    private byte[] receiveReply() {
        int ret;
        byte[] buffer = new byte[32];

        // 读取帧开始标志
        ret = serialPort.a(buffer, 0, 1, WRITE_TIMEOUT);
        // Every failing check in this method sends NAK and returns null; only a frame that passes
        // all of them gets ACK, and then its payload is returned without checksum and ETX.
        if (ret != 1) {
            Logger.log(TAG, "/// receiveReply | read1 | iRet = " + ret);
            sendReply(NAK);
            return null;
        }
        Logger.log(TAG, "/// receiveReply | read1 | buffer = " + ByteUtils.bytesToHexString(buffer));
        if (buffer[0] != STX) {
            sendReply(NAK);
            return null;
        }

        // 读取数据长度
        ret = serialPort.a(buffer, 1, 2, WRITE_TIMEOUT);
        if (ret != 2) {
            Logger.log(TAG, "/// receiveReply | read2 | iRet = " + ret);
            sendReply(NAK);
            return null;
        }
        Logger.log(TAG, "/// receiveReply | read2 | buffer = " + ByteUtils.bytesToHexString(buffer));

        // 解析出数据长度
        short dataLen = (short) (((0x00 | (buffer[1] & 0xFF)) | ((0xFF00 & (buffer[2] << 8)))) & 0xFFFF);
        // The length arrives low byte first in buffer[1] and buffer[2], so bytes 07 00 give 7. The
        // rest of the frame is the payload, two checksum bytes and ETX, so dataBuff has dataLen +
        // 3 slots: for 7, the checksum sits at indexes 7 and 8 and ETX at 9.
        byte[] dataBuff = new byte[dataLen + 2 + 1];

        // 读取数据
        ret = serialPort.read(dataBuff, WRITE_TIMEOUT);
        // The read must fill dataBuff exactly; a short read is treated as a bad frame.
        if (ret != dataBuff.length) {
            Logger.log(TAG, "/// receiveReply | read3 | iRet = " + ret);
            sendReply(NAK);
            return null;
        }
        Logger.log(TAG, "/// receiveReply | read | dataLen = " + dataLen + ", dataBuff = " + ByteUtils.bytesToHexString(dataBuff));

        // The received checksum is rebuilt low byte first and compared with checksum over the
        // first dataLen bytes only.
        short recvSum = (short) ((0x00 | (dataBuff[dataLen] & 0xFF)) |
                (0xFF00 & (dataBuff[dataLen + 1] << 8)));
        short checkSum = checksum(Arrays.copyOf(dataBuff, dataLen));

        if (recvSum != checkSum) {
            Logger.log(TAG, "/// receiveReply | checkSum | recvSum = " + recvSum + ", checkSum = " + checkSum);
            sendReply(NAK);
            return null;
        }

        if (dataBuff[dataBuff.length - 1] != ETX) {
            sendReply(NAK);
            return null;
        }

        sendReply(ACK);
        return Arrays.copyOf(dataBuff, dataLen);
    }

    /**
     * 发送应答
     */
    private boolean sendReply(byte code) {
        byte[] buffer = new byte[1];
        buffer[0] = code;
        int iRet = serialPort.write(buffer, WRITE_TIMEOUT);
        Logger.log(TAG, "/// sendReply | write | iRet = " + iRet);
        if (iRet == -1) {
            return false;
        }
        return true;
    }

    /**
     * 发送请求
     */
    private boolean sendRequest(byte[] data) {
        byte[] cmd = buildCommand(data);
        Logger.log(TAG, "/// sendRequest | cmd = " + ByteUtils.bytesToHexString(cmd));
        int iRet = serialPort.write(cmd, WRITE_TIMEOUT);
        Logger.log(TAG, "/// sendRequest | write | iRet = " + iRet);
        // The whole frame must be written; after that, the call on serialPort.a must return 1 and
        // buffer[0] must hold ACK, and NAK or any other byte gives false.
        if (iRet != cmd.length) {
            return false;
        }
        byte[] buffer = new byte[10];
        iRet = serialPort.a(buffer, 0, 1, WRITE_TIMEOUT);
        Logger.log(TAG, "/// sendRequest | read | iRet = " + iRet);
        if (iRet != 1) {
            return false;
        }
        if (buffer[0] == ACK) {
            return true;
        }
        return false;
    }

    /***
     * 开始监听串口
     */
    private void startListening() {
        // Any previous thread is stopped and joined first, so at most one listening thread runs
        // per instance.
        stopListening();

        listenThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.log(TAG, "----------- listenThread started --------------");
                // The thread opens its own port session, because connect closes the port after the
                // handshake; if opening fails, it clears listening and exits.
                if (!openDevice()) {
                    listening = false;
                    return;
                }
                Logger.log(TAG, "----------- listenThread running --------------");
                // The loop ends only on interrupt. Each time buffered data is seen, it dispatches
                // status 1 with an empty string when the read yields nothing, and status 0 with
                // the converted text otherwise.
                while (!listenThread.isInterrupted()) {
                    if (hasBufferedData()) {
                        byte[] recvBuff = receiveData();
                        if (recvBuff == null) {
                            dispatchResult(1, "");
                            continue;
                        }
                        Logger.log(TAG, "/// listenThread | recvData = " + ByteUtils.bytesToHexString(recvBuff));
                        dispatchResult(0, ByteUtils.bytesToLatin1String(recvBuff));
                    }
                }
                Logger.log(TAG, "----------- listenThread exit!!! --------------");
                closeDevice();
                listening = false;
            }
        });
        listenThread.start();
        listening = true;
    }

    private void stopListening() {
        if (listenThread != null) {
            if (listenThread.isAlive()) {
                // join keeps the caller waiting until the loop sees the interrupt and closes the
                // port, so the port is free when stopListening returns.
                listenThread.interrupt();
                try {
                    listenThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            listenThread = null;
        }
    }

    /**
     * 发送开启指令并开始监听
     */
    public boolean connect(SerialEventListener listener) {
        // 若在监听当中，则先停止监听
        if (listening) {
            disconnect();
        }

        // 打开串口
        if (!openDevice()) {
            return false;
        }

        // 发送请求
        if (!sendRequest(ByteUtils.latin1StringToBytes(OPEN_CHECK_CODE))) {
            closeDevice();
            return false;
        }

        // After the device ACKs the request frame, it must send back a frame whose payload equals
        // the open code bytes; every failure path closes the port.
        byte[] recvBuff = receiveReply();
        if (recvBuff == null || recvBuff.length == 0) {
            closeDevice();
            return false;
        }

        // 判断应答是否正确
        if (!Arrays.equals(recvBuff, ByteUtils.latin1StringToBytes(OPEN_CHECK_CODE))) {
            closeDevice();
            return false;
        }
        // The port is closed even on success, and the listening thread reopens it.
        closeDevice();

        // The listener is stored before the thread starts, so the first dispatchResult already
        // sees it.
        this.listener = listener;
        startListening();
        return true;
    }

    /**
     * 停止监听并发送关闭指令
     */
    public boolean disconnect() {
        // The thread is stopped and the listener cleared before the close handshake, so no more
        // events arrive, even when that handshake then fails and false is returned.
        stopListening();
        listener = null;
        listening = false;

        if (!openDevice()) {
            return false;
        }

        // 发送请求
        if (!sendRequest(ByteUtils.latin1StringToBytes(CLOSE_CHECK_CODE))) {
            closeDevice();
            return false;
        }

        byte[] recvBuff = receiveReply();
        if (recvBuff == null || recvBuff.length == 0) {
            closeDevice();
            return false;
        }

        // 判断应答是否正确
        if (!Arrays.equals(recvBuff, ByteUtils.latin1StringToBytes(CLOSE_CHECK_CODE))) {
            closeDevice();
            return false;
        }
        closeDevice();

        return true;
    }

    /**
     * 串口事件回调
     */
    public abstract static class SerialEventListener extends BaseCallback {

        /**
         * 成功
         */
        public static final int CODE_ZERO = 0;

        /**
         * 没有数据
         */
        public static final int CODE_ONE = 1;

        public static final int CODE_TWO = 2;

        /**
         * 构造
         */
        public SerialEventListener() {
            super();
        }

        /**
         * 构造
         */
        public SerialEventListener(SwitchableHandler handler) {
            super(handler);
        }

        @Override
        public final int getEventId() {
            return 0;
        }

        @Override
        public final void handleEvent(Parcel parcel) {
            // Reads in the order dispatchResult wrote: the status int, then the data string.
            // CODE_ZERO goes to onSuccess with the data, and any other code goes to onResultCode
            // without it.
            int resultCode = parcel.readInt();
            String data = parcel.readString();
            if (resultCode == CODE_ZERO) {
                onSuccess(data);
            } else {
                onResultCode(resultCode);
            }
        }

        /**
         * 成功回调
         */
        public abstract void onSuccess(String data);

        /**
         * 异常回调
         */
        public abstract void onResultCode(int resultCode);

    }


}
