package printerapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import java.io.IOException;
import java.util.List;

import printerbase.PrinterCheckCallback;

/**
 * One receipt or label printer. Drivers that have no shared print or check flow of their own
 * forward printText(List, PrintCallback) and checkPrinter to printerbase.CallbackPrintFlow.
 */
public interface Printer2 {

    void initPrinter(Context context);

    void initUse(Context context);

    boolean isInit();

    void reset();

    void destroyPrinter();

    void printText(String text);

    void printText(String text, LocationType locationType);

    void printText(String text, LocationType locationType, boolean bold);

    void printText(String text, LocationType locationType, boolean bold, int fontSize);

    void printText(List<PrintContent> contents);

    void printText(Context context, List<PrintBean> beans);

    /**
     * Prints a whole ticket; the callback hears how it went.
     */
    void printText(List<PrintBean> beans, PrintCallback callback);

    void printBitmap(Context context, Bitmap bitmap);

    void printBarCode(String content, int width, int height) throws Exception;

    void printBarCode(String content, int width, int height, int extra) throws Exception;

    void printBarCode(String content, int mode, int width, int height, int position) throws Exception;

    void printQRCode(String content) throws RemoteException;

    void printQRCode(String content, int size, int level) throws RemoteException;

    void printFullLine() throws RemoteException;

    void printImaginaryLine() throws RemoteException;

    void lineWarp(int lines) throws RemoteException, IOException;

    void cutPager();

    void registerPrintCallback(PrintCallback callback);

    void unregisterPrintCallback();

    /**
     * Makes sure the printer can take a job: PrinterCheckCallback.onConnectionSuccess gets this printer once
     * it can, onFailure otherwise.
     */
    void checkPrinter(PrinterCheckCallback config);
}
