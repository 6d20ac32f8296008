/*
 * Reads bar codes from a serial port on a background thread and hands each one to a ScanListener
 * as an event parcel. open opens and sets up the port once, startReading starts a single reading
 * thread guarded by the reading flag, and close clears both flags and closes the port. The thread
 * builds each code byte by byte and calls notifyResult, which packs the result code and text into
 * a rewound parcel for the listener's handleEvent to unpack.
 */
package app.reader2;

import android.os.Parcel;

import com.landicorp.android.eptapi.device.SerialPort;

import app.callback.BaseCallback;
import app.core3.MasterControlClient;
import app.util4.SwitchableHandler;

/**
 * 串口扫码器读取器
 * <p>
 * <h3>使用方法</h3>
 * <li>调用{@link #setOnScanListener(ScanListener)}，设置结果监听器</li>
 * <li>调用{@link #open()}，打开设备</li>
 * <li>调用{@link #startReading()}，开始读取</li>
 */
public class SerialScanner {
    public static final int NOTIFY_CMD_CLOSE = 141;
    public static final int NOTIFY_CMD_OPEN = 137;
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;
    /**
     * setOnScanListener never leaves this null, so notifyResult skips delivery only before that
     * method has been called.
     */
    public ScanListener listener;
    public boolean opened;
    public String packageName;
    public SerialPort port;
    /**
     * Shared by startReading, the reading thread and close; the thread keeps looping while it is
     * true.
     */
    public boolean reading;

    public static abstract class ScanListener extends BaseCallback {
        public static final int RESULT_SCAN_FAIL = 2;
        public static final int RESULT_SCAN_OK = 1;
        public static final int RESULT_SCAN_TIMEOUT = 3;

        public ScanListener() {
        }

        public ScanListener(SwitchableHandler handler) {
            super(handler);
        }

        public abstract void onScanError(int errorCode);

        public abstract void onScanResult(String code);

        /**
         * Result code 0 goes to onScanResult with the text. Any other code, including the 1 the
         * reading thread sends after a failed read, goes to onScanError.
         */
        @Override
        public final void handleEvent(Parcel msg) {
            int resultCode = msg.readInt();
            String barCode = msg.readString();
            if (resultCode == 0) {
                onScanResult(barCode);
            } else {
                onScanError(resultCode);
            }
        }

        @Override
        public final int getEventId() {
            return 0;
        }
    }

    public SerialScanner(String portName) {
        this(MasterControlClient.getInstance().getClientPackageName(), portName);
    }

    public SerialScanner(String packageName, String portName) {
        this.opened = false;
        this.reading = false;
        this.packageName = packageName;
        this.port = new SerialPort(portName);
    }

    public static SerialPort accessPort(SerialScanner scanner) {
        return scanner.port;
    }

    public static boolean accessReading(SerialScanner scanner) {
        return scanner.reading;
    }

    public static void accessNotifyResult(SerialScanner scanner, int resultCode, String barCode) {
        scanner.notifyResult(resultCode, barCode);
    }

    public static void accessSetReading(SerialScanner scanner, boolean reading) {
        scanner.reading = reading;
    }

    /**
     * Clearing reading lets the thread leave its loop once its current read returns, which waits
     * up to the 1000 timeout passed to read.
     */
    public void close() {
        synchronized (this) {
            if (this.opened) {
                this.opened = false;
                this.reading = false;
                this.port.close();
            }
        }
    }

    /**
     * Returns 0 without touching the port when it is already open. If init fails, the port is
     * closed again and init's code is returned, leaving opened false.
     */
    public int open() {
        if (this.opened) {
            return 0;
        }
        int result = this.port.open();
        if (result != 0) {
            return result;
        }
        result = this.port.init(4, 78, 8);
        if (result != 0) {
            this.port.close();
            return result;
        }
        this.opened = true;
        return 0;
    }

    public void startReading() {
        synchronized (this) {
            // The flag is checked and set under the lock, so two concurrent calls start only one
            // thread.
            if (this.reading) {
                return;
            }
            this.reading = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                SerialScanner.accessPort(SerialScanner.this).clearInputBuffer();
                byte[] buffer = new byte[1];
                StringBuilder builder = new StringBuilder();
                String terminator = new String(new byte[]{13});
                // reads one byte at a time; a carriage return ends each code
                while (SerialScanner.accessReading(SerialScanner.this)) {
                    // A result of -1 ends reading with code 1 unless close has already cleared the
                    // flag. A result of 0 discards any partial code, and a positive result appends
                    // the byte, decoded on its own with the platform default charset.
                    int read = SerialScanner.accessPort(SerialScanner.this).read(buffer, 1000);
                    if (read != -1) {
                        if (read != 0) {
                            builder.append(new String(buffer));
                            String text = builder.toString();
                            if (text.endsWith(terminator)) {
                                // For the bytes of 49 followed by 13, the listener gets the text
                                // 49 with code 0, and the builder starts over.
                                SerialScanner.accessNotifyResult(SerialScanner.this, 0, text.substring(0, text.length() - terminator.length()));
                                builder.setLength(0);
                            }
                            continue;
                        }
                        builder.setLength(0);
                        continue;
                    }
                    if (!SerialScanner.accessReading(SerialScanner.this)) {
                        return;
                    }
                    // The partial text read so far is sent with code 1. Reading is then cleared so
                    // that startReading can start a new thread.
                    SerialScanner.accessNotifyResult(SerialScanner.this, 1, builder.toString());
                    synchronized (SerialScanner.this) {
                        SerialScanner.accessSetReading(SerialScanner.this, false);
                    }
                    return;
                }
            }
        }).start();
    }

    /**
     * A null listener is replaced by one whose callbacks do nothing.
     */
    public void setOnScanListener(ScanListener listener) {
        if (listener == null) {
            this.listener = new ScanListener() {
                @Override
                public void onRemoved() {
                }

                @Override
                public void onScanResult(String code) {
                }

                @Override
                public void onScanError(int errorCode) {
                }
            };
        } else {
            this.listener = listener;
        }
    }

    private void notifyResult(int resultCode, String barCode) {
        if (this.listener != null) {
            Parcel msg = Parcel.obtain();
            msg.writeInt(resultCode);
            if (barCode != null) {
                msg.writeString(barCode);
            }
            // Rewinds the parcel so handleEvent reads the code and text from the start.
            msg.setDataPosition(0);
            this.listener.onEvent(msg);
        }
    }
}
