/*
 * Sends queued label jobs, each a hex string, to a Bluetooth label printer on a single background
 * thread. add and addAll enqueue, then print starts a worker only if the queue is non-empty, a
 * label printer address is set and no worker exists. The worker writes each decoded label and
 * clears mPrintThread whenever it stops, so a later add can start another.
 */
package com.daldenia.printer.labelprint;

import com.quarinex.router.util.TextUtils;
import com.daldenia.printer.utils.LabelUtils;

import java.util.List;

import printer.bluetooth.BluetoothConnectionHolder;
import printer5.BluetoothHelper;

public class LabelPrinter {
    /**
     * 标签打印队列
     */
    public LabelPrinterQueue queue;

    public Thread mPrintThread;

    public static LabelPrinter getInstance() {
        return Single.instance;
    }

    public static class Single {
        public static LabelPrinter instance = new LabelPrinter();
    }

    private LabelPrinter() {
        queue = new LabelPrinterQueue();
    }


    public LabelPrinterQueue getQueue() {
        return queue;
    }


    public void add(String label) {
        getQueue().add(label);
        print();
    }

    public void addAll(List<String> mPrintBeans) {
        getQueue().addAll(mPrintBeans);
        print();
    }

    /**
     * Labels already queued stay in the queue when no address is set, and go out on a later add
     * once an address exists.
     */
    private synchronized void print() {
        if (queue.size() == 0) {
            return;
        }
        String mBluetoothAdr = BluetoothHelper.getLabelPrinterAddress();
        if (TextUtils.isEmpty(mBluetoothAdr)) {
            return;
        }

        //正常打印
        if (mPrintThread == null) {
            mPrintThread = new Thread(new LabelPrintRunnable(), "lsgc_label_print");
            mPrintThread.start();
        }
    }


    public class LabelPrintRunnable implements Runnable {
        private LabelPrintRunnable() {
        }

        @Override
        public void run() {
            String model;
            while (queue.size() > 0) {
                if (BluetoothConnectionHolder.getInstance() == null) {
                    if (mPrintThread != null) {
                        mPrintThread.interrupt();
                        mPrintThread = null;
                    }
                    // With no connection holder at all, every queued label is discarded; when
                    // merely disconnected below, the labels are kept.
                    queue.clean();
                    return;
                }
                if (!BluetoothConnectionHolder.getInstance().isConnected()) {
                    BluetoothConnectionHolder.closeConnection();
                    if (mPrintThread != null) {
                        mPrintThread.interrupt();
                        mPrintThread = null;
                    }
                    return;
                }
                try {
                    model = queue.poll();
                    byte[] data = LabelUtils.hexToByteArray(model);
                    BluetoothConnectionHolder.getInstance().write(data);
                } catch (Exception e) {
                }
                // print holds the same lock, so an add that lands after this emptiness check finds
                // a null thread and starts a new worker. An add that lands before the check keeps
                // this loop running.
                synchronized (LabelPrinter.this) {
                    if (queue.isEmpty() && mPrintThread != null) {
                        mPrintThread.interrupt();
                        mPrintThread = null;
                        return;
                    }
                }
            }
        }
    }

}
