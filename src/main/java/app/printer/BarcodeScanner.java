package app.printer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import com.jalnevel.mylibrary.KeyEventDATAReceiver;

/**
 * The BarcodeScanner class receives SCAN_ACTION broadcasts to detect a new scanned barcode
 */
public class BarcodeScanner {

    /**
     * The interface that gets called when a barcode
     * has been detected.
     */
    public interface ScanListener {
        void onScan(String data);
    }

    /**
     * The application context
     */
    public Context context;

    /**
     * The OnScanListener
     */
    public ScanListener listener;

    /**
     * The SCAN_ACTION
     */
    public static final String SCAN_ACTION = "com.android.scancontext";

    /**
     * The handler used to send back messages when a
     * barcode has been detected.
     */
    public Handler handler;

    /**
     * The default message what sent back in a message when a
     * barcode has been detected.
     * <p/>
     * This is user definable and can be set here.
     */
    public int messageWhat = 11;

    /**
     * Registered by both constructors. The action and the "Scan_context" key must match the
     * broadcast sent by ScanManager.
     */
    public BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(SCAN_ACTION)) {
                // ScanManager already removes all whitespace. trim strips only leading and
                // trailing whitespace, for senders that did not.
                String data = intent.getStringExtra("Scan_context").trim();
                if (null != listener) {
                    listener.onScan(data);
                }
                // Vibration happens only on the handler path, so a listener alone gets no
                // vibration. The listener and the handler both receive the same string.
                if (null != handler) {
                    Message msg = new Message();
                    msg.obj = data;
                    msg.what = messageWhat;
                    vibrate();
                    handler.sendMessage(msg);
                }
            }
        }
    };

    /**
     * Initialize a new instance of BarcodeScanner
     *
     * @param ctx     (Context) The current Activity context
     * @param handler (Handler) The handler used to send messages
     * @param message (int) The default message what sent when a
     *                barcode has been detected.
     */
    public BarcodeScanner(Context ctx, Handler handler, int message) {
        this.context = ctx;
        this.handler = handler;
        // Construction registers two receivers and broadcasts scan-on. Call stop to undo both.
        this.messageWhat = message;
        this.registerReceivers();
        this.sendScanOn();
    }

    /**
     * Initialize a new instance of BarcodeScanner
     *
     * @param context  (Context) The current Activity context
     * @param listener (Scanlistener) The receiver that listens to scan changes
     */
    public BarcodeScanner(Context context, ScanListener listener) {
        // messageWhat keeps its default of 11 with this constructor.
        this.context = context;
        this.listener = listener;
        this.registerReceivers();
        this.sendScanOn();
    }

    /**
     * Stops the scanner and dumps receivers
     */
    public void stop() {
        Intent ScanIntent = new Intent("com.android.scanservice.scan.off", null);
        // A second call to stop makes unregisterReceiver throw IllegalArgumentException, because
        // the receivers are already unregistered.
        context.sendOrderedBroadcast(ScanIntent, null);//stop

        this.unregisterReceivers();
    }

    /**
     * Which handler is to be used by this BarcodeScanner
     *
     * @param handler (Handler) The new handler to be used by this BarcodeScanner
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Register the broadcast receiver used to capture barcode data
     */
    private void registerReceivers() {
        IntentFilter iscanFilter = new IntentFilter();
        iscanFilter.addAction(SCAN_ACTION);
        this.context.registerReceiver(scanReceiver, iscanFilter);
        IntentFilter iscanFilter1 = new IntentFilter();
        iscanFilter1.addAction("Start.Rfid.BarCode");
        // A new receiver is created on each registration. unregisterReceivers relies on this field
        // holding the one that was registered.
        keyReceiver = new KeyEventDATAReceiver();
        context.registerReceiver(keyReceiver, iscanFilter1);
    }

    /*
    *  Receiver for the key event broadcast
    */
    public KeyEventDATAReceiver keyReceiver;

    /**
     * Register Scan Intent to be received
     */
    private void sendScanOn() {
        Intent ScanIntent = new Intent("com.android.scanservice.scan.on", null);
        // Sent as an ordered broadcast that requires no permission from receivers.
        this.context.sendOrderedBroadcast(ScanIntent, null);
    }

    /**
     * Unregister scan receivers
     */
    private void unregisterReceivers() {
        this.context.unregisterReceiver(scanReceiver);
        this.context.unregisterReceiver(keyReceiver);
    }

    /**
     * Vibrate when barcode has been detected
     */
    private void vibrate() {
        Vibrator mVibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        // hasVibrator skips devices that have none. The duration is fixed at 150 ms.
        if (mVibrator.hasVibrator()) {
            mVibrator.vibrate(150);
        }
    }


}
