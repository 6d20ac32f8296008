package app.printer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnevel.mylibrary.Open;
import com.jalnevel.mylibrary.SerialPortModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * The ScanManager class controls the Barcode Scanner and allows basic
 * operations to be performed.
 */
public class ScanManager {

    /*
     *
     * @Instance of ScanManager
     *
     */
    public static ScanManager instance = null;

    /**
     * The on demand thread scan action string
     */
    public static final String SCAN_ACTION = "com.android.scancontext";

    /**
     * Scanner hardware control
     */
    public Open device;

    public Handler handler;

    /**
     * The context of the scan manager
     */
    public static Context context;

    /**
     * Port used to scan data from serial port
     */
    public SerialPortModel port;

    /**
     * input and output stay null until the background open thread has finished. If opening the
     * port throws, they stay null.
     */
    public InputStream input;

    public OutputStream output;

    /**
     * Flag indicating whether the scan manager is enabled
     * i.e. whether the scanner is allowed to run.
     */
    public static boolean enabled = true;

    /**
     * Retry limit set through configure
     */
    public int retryCount = 11;

    /**
     * Flag indicating if the scanner is ready
     * i.e. if the scanner is able to be read
     */
    public boolean scanReady = true;

    /**
     * Whether the device is the new model
     */
    public static Boolean newModel = false;

    /**
     * The input buffer
     */
    public byte[] buffer = new byte[1025];

    /**
     * Retrieves the Serial Port Connection
     */
    public static SerialPortModel getPort(ScanManager scanManager) {
        return scanManager.port;
    }

    /**
     * Sets the serial port connection
     */
    public static SerialPortModel setPort(ScanManager scanManagerThread, SerialPortModel port) {
        return scanManagerThread.port = port;
    }

    /**
     * Sets the inputstream connection
     */
    public static InputStream setInput(ScanManager scanManagerThread, InputStream input) {
        return scanManagerThread.input = input;
    }

    /**
     * Sets the outputstream connection
     */
    public static OutputStream setOutput(ScanManager scanManagerThread, OutputStream output) {
        return scanManagerThread.output = output;
    }

    /**
     * Check if the scan manager is enabled
     *
     * @return enabled (boolean) Enabled flag
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Checks if the scanner is ready
     *
     * @return scanReady (boolean) Ready flag
     */
    public static boolean isScanReady(ScanManager scanManagerThread) {
        return scanManagerThread.scanReady;
    }

    /**
     * Set the scan ready flag
     *
     * @param scanReady (boolean) The scanner ready flag
     */
    public static boolean setScanReady(ScanManager scanManagerThread, boolean scanReady) {
        return scanManagerThread.scanReady = scanReady;
    }


    /*
    *
    * Create the instance of the ScanManager if there is none yet
    *
     */
    public static void getInstance() {
        // The constructor stores whatever the static context holds, so initialize must run first.
        // The constructor also assigns instance itself.
        if (instance == null) {
            synchronized (ScanManager.class) {
                if (instance == null) {
                    instance = new ScanManager(context);
                }
            }
        }
    }


    /**
     * Sets only the static enabled flag and leaves scanReady untouched.
     */
    private void resumeScanning() {
        enable();

    }

    /**
     * Read in the scan data
     *
     * @return The amount of data read into the buffer
     */
    private int readData() {
        int len = 0;
        try {
            // Polls every 100 ms for up to retryCount tries (11 by default, about 1.1 s), so a
            // scan that gets no reply then returns 0.
            for (int i = 0; i < retryCount; i++) { // up to retryCount tries, 0.1s each
                Thread.sleep(100);
                len = input.available();
                if (len > 0) {
                    break;
                }
            }
            if (len > 0) {
                // A single read is taken once data is seen. It fills at most the 1025-byte buffer,
                // and a -1 at end of stream is treated by the caller like no data.
                len = input.read(buffer);
            }
            return len;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return len;
    }

    /**
     * This method is called when the scan action
     * is received, and is used to perform the scan.
     */
    private void performScan() {
        if (input == null) {
            scanReady = true;
            return;
        }
        // The drain reads up to 1024 waiting bytes once, so they are not taken as this scan's
        // data. Only the first len bytes of the cleared buffer are used below.
        Arrays.fill(buffer, (byte) 0);
        drainInput();
        // Data is read only while channel three is active. It is deactivated after the broadcast.
        device.activateChannelThree();
        int len = readData();
        String barCode = "";
        if (len > 0) {
            barCode = new String(buffer, 0, len);
        }
        if (!TextUtils.isEmpty(barCode)) {
            barCode = removeWhitespace(barCode);
            noOp();
            Intent intent = new Intent();
            // The action and the "Scan_context" key must match what BarcodeScanner's receiver
            // expects.
            intent.putExtra("Scan_context", barCode);
            intent.setAction(SCAN_ACTION);
            context.sendBroadcast(intent);
        }
        // Re-arms scanning. startScan cleared this flag before calling, so triggers that arrive in
        // between do nothing.
        scanReady = true;
        device.deactivateChannelThree();
    }

    /**
     * Handles a key press; the trigger keys start a scan
     *
     * @param triggerKey (int) The trigger key, comparisons are made
     *                   based on this value
     */
    public static void onKeyDown(int triggerKey) {
        // Only these four key codes start a scan. Any other code is ignored, and so is a trigger
        // when there is no instance yet.
        if (triggerKey == 223 || triggerKey == 224 || triggerKey == 260 || triggerKey == 261) {
            if (instance != null) {
                instance.startScan();
            }
        }
    }

    /**
     * Remove whitespaces in the barcodeData
     *
     * @param barcodeData (String) The data from scanned barcode
     * @return (String) the removed whitespace barcodeData
     */
    private String removeWhitespace(String barcodeData) {
        if (barcodeData != null) {
            // Removes every whitespace character, not just those at the ends: "12 34\r\n" becomes
            // "1234".
            return Pattern.compile("\\s*|\t|\r|\n").matcher(barcodeData).replaceAll("");
        }
        return "";
    }

    /**
     * Configures the scan manager with the handler
     * and retrial limit.
     *
     * @param handler (Handler)  The handler to store
     * @param retry   (int) The retrial limit
     */
    public static void configure(Handler handler, int retry) {
        // Creates the instance from the static context if needed, so initialize must be called
        // before configure.
        if (ScanManager.instance == null) {
            ScanManager.getInstance();
        }
        ScanManager.instance.handler = handler;
        ScanManager.instance.retryCount = retry;
    }

    /**
     * Initialises the scanner with the application context
     * of the application calling the scan manager
     *
     * @param context (Context) the context of the application
     */
    public static void initialize(boolean isNew, Context context) {
        ScanManager.context = context;
        // Must be set before the constructors without a new7s argument run, because they pick the
        // port and baud rate from this flag.
        newModel = isNew;
    }

    /**
     * Enable the scanner to work
     * Allows scanning in ScanManager
     */
    public static void enable() {
        enabled = true;
    }

    /**
     * Disable the scanner, stop the scanner operations
     * Stops the scanning in ScanManager
     */
    public static void disable() {
        enabled = false;
    }

    /**
     * Clear the input stream
     */
    private void drainInput() {
        byte[] buf = new byte[1024];
        try {
            if (input.available() > 0) {
                input.read(buf);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The constructor of the scan manager class
     *
     * @param ctx (Context) the context to which to initialize
     *            the scanner
     */
    public ScanManager(Context ctx) {
        ScanManager.context = ctx;
        // Both branches create the device and pulse channel two in the same way. Only the port
        // differs: 115200 baud on /dev/ttyHSL1 for the new model, 9600 baud on /dev/ttyHSL2
        // otherwise.
        if (newModel) {
            device = new Open(newModel);
            device.pulseChannelTwo();
            openPort115200();
        } else {
            device = new Open(newModel);
            device.pulseChannelTwo();
            openPort9600();
        }
        // Each call of this constructor replaces the shared instance.
        instance = this;
    }

    /**
     * Opens the serial port /dev/ttyHSL2 at 9600 baud
     */
    private void openPort9600() {
        // The port is opened on a separate thread, so the constructor returns before input and
        // output are set.
        final Thread serialOpenThread = new Thread(new Runnable() {
            public void run() {
                try {
                    setPort(ScanManager.this, new SerialPortModel(new File("/dev/ttyHSL2"), 9600, 8, "None", 1, "None"));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                setInput(ScanManager.this, getPort(ScanManager.this).getInputStream());
                setOutput(ScanManager.this, getPort(ScanManager.this).getOutputStream());
            }
        });
        serialOpenThread.start();
    }

    private void openPort115200() {
        final Thread serialOpenThread = new Thread(new Runnable() {
            public void run() {
                try {
                    setPort(ScanManager.this, new SerialPortModel(new File("/dev/ttyHSL1"), 115200, 8, "None", 1, "None"));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                setInput(ScanManager.this, getPort(ScanManager.this).getInputStream());
                setOutput(ScanManager.this, getPort(ScanManager.this).getOutputStream());
            }
        });
        serialOpenThread.start();
    }

    public InputStream getis() {
        // Getting a stream also sets the static enabled flag as a side effect.
        resumeScanning();
        return input;
    }

    public OutputStream getos() {
        resumeScanning();
        return output;
    }

    /**
     * Engage the scan sequence
     * This is called by the trigger button
     */
    public void startScan() {
        resumeScanning();

        Runnable scanThread = new Runnable() {

            public void run() {
                ScanManager scanThread = ScanManager.this;
                // A trigger that arrives while a scan is running finds scanReady false and does
                // nothing.
                boolean ready;
                synchronized (scanThread) {
                    ready = isEnabled() && isScanReady(scanThread);
                    if (ready) {
                        setScanReady(scanThread, false);
                    }
                }
                if (ready) {
                    runScan(scanThread);
                }
            }
        };

        new Thread(scanThread).start();
    }

    /**
     * The No Operation function
     */
    private void noOp() {

    }

    /**
     * Close the connection on the scan
     * Close all connection if not already done
     */
    public void close() {
        try {
            // Channel one is deactivated even if the port never opened. The streams and port are
            // closed only when it did.
            device.deactivateChannelOne();
            if (port != null) {
                input.close();
                output.close();
                port.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void runScan(ScanManager scanThread) {
        scanThread.performScan();
    }

    /**
     * Creates a new ScanManager class
     *
     * @param context (Context) the context for launching the scanner
     * @param handler (Handler) the handler to use for callbacks
     */
    public ScanManager(Context context, Handler handler) {
        ScanManager.context = context;
        this.handler = handler;
        if (newModel) {
            device = new Open(newModel);
            device.pulseChannelTwo();
            openPort115200();
        } else {
            device = new Open(newModel);
            device.pulseChannelTwo();
            openPort9600();
        }
        instance = this;
    }

    /**
     * @param context
     * @param handler
     * @param new7s
     */
    public ScanManager(Context context, boolean new7s, Handler handler) {
        // Unlike the other constructors, this one sets newModel itself and does not assign
        // instance.
        ScanManager.context = context;
        newModel = new7s;
        this.handler = handler;
        if (new7s) {
            device = new Open(newModel);
            try {
                // Here the 15 ms pause comes between creating the device and pulsing channel two.
                // In the other branch it comes after the pulse and before the port opens.
                Thread.sleep(15);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            device.pulseChannelTwo();
            openPort115200();
        } else {
            device = new Open(newModel);
            device.pulseChannelTwo();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            openPort9600();
        }
    }
}
