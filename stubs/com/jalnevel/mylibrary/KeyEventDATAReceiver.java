// Stand-in for KeyEventDATAReceiver, the missing part of the scan-head library
// com.jalnevel.mylibrary (its Open and SerialPortModel are the app's own files); no registry
// serves it. Written from the app's caller (app.printer.BarcodeScanner), which registers it for
// the scan-trigger broadcast "Start.Rfid.BarCode". On that broadcast it asks for a scan the way
// the app does, with the ordered broadcast "com.android.scanservice.scan.on".
package com.jalnevel.mylibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KeyEventDATAReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "Start.Rfid.BarCode".equals(intent.getAction())) {
            context.sendOrderedBroadcast(new Intent("com.android.scanservice.scan.on"), null);
        }
    }
}
