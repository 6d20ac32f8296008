/*
 * Keeps the registered PrintCallback and passes numbered status messages to it on the main thread.
 * Subclasses call sendMessage from any thread. mHandler is bound to the main looper; it reads the
 * bundle's "msg" string and turns codes 1, 2 and 3 into onSuccess, onFailure(-1001, msg) and
 * onPrinting. The callback is looked up when a message is handled, not when it is sent. Bean-list
 * printing and printer checks are handed to CallbackPrintFlow together with this printer.
 */
package com.quarinex.printer.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quarinex.printer.base.model.PrintBean;

import printerapi.PrintCallback;
import printerapi.Printer2;
import printerbase.CallbackPrintFlow;
import printerbase.PrinterCheckCallback;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BasePrinter implements Printer2 {
    public PrintCallback mPrinterCallback;
    public Context mContext;
    public ExecutorService singleExecutorService = Executors.newSingleThreadExecutor();

    @Override
    public void registerPrintCallback(PrintCallback callback) {
        this.mPrinterCallback = callback;
    }

    @Override
    public void unregisterPrintCallback() {
        this.mPrinterCallback = null;
    }

    @Override
    public void printText(List<PrintBean> printMessage, PrintCallback callback) {
        CallbackPrintFlow.printBeans(this, printMessage, callback);
    }

    @Override
    public void checkPrinter(PrinterCheckCallback split) {
        CallbackPrintFlow.check(this, split);
    }

    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message handled after unregisterPrintCallback, or before any callback is
            // registered, is dropped rather than kept for later.
            if (mPrinterCallback == null) {
                return;
            }
            Bundle bundle = msg.getData();
            String tr = "";
            if(bundle!=null){
                tr = bundle.getString("msg");
            }

            // Other codes are ignored. Example: sendMessage(2, "no paper") ends as
            // onFailure(-1001, "no paper").
            switch (msg.what) {
                case 1:
                    mPrinterCallback.onSuccess();
                    break;

                case 2:
                    mPrinterCallback.onFailure(-1001, tr);
                    break;

                case 3:
                    mPrinterCallback.onPrinting();
                    break;
            }
        }
    };

    public void sendMessage(int what, String msg) {
        Message message = mHandler.obtainMessage();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

}
