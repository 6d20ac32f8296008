/*
 * Switches the screen wake lock, the print service and the automatic ticket printer on or off
 * together from one boolean.
 */
package com.daldenia.printer.utils;

import android.content.Context;
import android.content.Intent;

import com.daldenia.printer.print.TicketPrinter;

import app.util.AppMetaData;

public class PrintManagerUtil {

    public static void managerPrintService(Context context, boolean isScreenOn) {
        PowerMangerHelper.getInstance().screenOn(context, isScreenOn);

        Intent intent = new Intent();
        intent.setAction("com.daldenia.printer.printerService");
        // The target package name is read from app metadata, so the service intent is explicit
        // rather than resolved by action alone.
        intent.setPackage(AppMetaData.getString("BASE_APPLICATIONID"));

        // Steps run in reverse order between the two branches: the service starts before auto
        // printing, and the printer shuts down before the service stops.
        if (isScreenOn) {
            context.startService(intent);
            TicketPrinter.getInstance().startAutoPrinter();
        } else {
            TicketPrinter.getInstance().shutdown();
            context.stopService(intent);
        }
    }
}
