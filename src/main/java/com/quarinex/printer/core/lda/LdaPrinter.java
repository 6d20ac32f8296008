/*
 * Sends print jobs to a device printer through the Printer2 task API. Each print method builds an
 * anonymous task whose onPrint issues the printer commands, stores it in the shared progress
 * field, and then starts it. The list-of-PrintBean path is the richest: per entry it prints a
 * separator, formatted aligned text, a one-dimensional barcode or a QR code, then sets an indent
 * for later entries. Setup and teardown only touch UpdateHelper: initPrinter starts an update
 * check, and destroyPrinter drops the callback and cancels the update.
 */
package com.quarinex.printer.core.lda;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.printer.error.PrinterErrorMessages;
import app.util4.QrCodeGenerator;
import app.reader2.Printer2;

import com.quarinex.printer.base.BasePrinter;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

import update.landi.UpdateHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Each print call builds a Printer2.PrintTask and runs it with printAllJobs. A RequestException is
 * logged; only the tasks that report back through sendMessage also report it there.
 */
public class LdaPrinter extends BasePrinter {
    /**
     * Holds the same text as the literal tag used in the single-string printText's onResult log.
     */
    public static final String TAG = "ladprinter";

    /**
     * Refers only to the most recently built task, because every print method overwrites it before
     * starting the job; earlier tasks are no longer reachable through it.
     */
    public Printer2.PrintTask progress;

    @Override
    public void initPrinter(Context context) {
        // Initialisation only runs the update check in bindDeviceService; no printer handle is
        // opened or kept here.
        bindDeviceService(context);
    }

    @Override
    public void initUse(Context context) {

    }

    @Override
    public void destroyPrinter() {
        mPrinterCallback = null;
        // Counterpart of the UpdateHelper.checkUpdate call made during initPrinter.
        UpdateHelper.cancelUpdate();
    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {
        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer) throws Exception {
                // The bitmap reaches the printer as PNG-encoded bytes from getBytesByBitmap, not
                // as raw pixels, and the encoding runs only when the task's onPrint is invoked.
                printer.printRawBitmap(70, 200, 200, getBytesByBitmap(bitmap));
            }

            @Override
            public void onResult(int result) {

            }

            @Override
            public void onError() {

            }
        };
        try {
            progress.printAllJobs();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the buffer from getByteCount, the uncompressed pixel size (for example 384 x 200
     * ARGB_8888 gives 307200 bytes), and the stream grows if the PNG turns out larger. PNG is
     * lossless, so the quality value of 100 does not change the output.
     */
    public byte[] getBytesByBitmap(Bitmap bitmap) {
        int bytes = bitmap.getByteCount();
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    public void printQRCode(String qrCode, int size, int deep) throws RemoteException {
        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer) throws Exception {
                // Only size reaches the printer; the deep argument is not used.
                printer.printQrcodeFile(70, new QrCodeGenerator(qrCode, 2), size);
            }

            @Override
            public void onResult(int result) {

            }

            @Override
            public void onError() {

            }
        };
        try {
            progress.printAllJobs();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printQRCode(final String qrCode) throws RemoteException {
        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer) throws Exception {
                // The fixed 250 sits in the same position where the other overload passes size.
                printer.printQrcodeFile(70, new QrCodeGenerator(qrCode, 2), 250);
            }

            @Override
            public void onResult(int result) {

            }

            @Override
            public void onError() {

            }
        };
        try {
            progress.printAllJobs();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printBarCode(final String barCode, int width, int height) throws Exception {
        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer) throws Exception {
                // The code is printed as a centred barcode; width and height are not used.
                printer.printAlignedBarcode(Printer2.Alignment.CENTER, barCode);
            }

            @Override
            public void onResult(int result) {

            }

            @Override
            public void onError() {

            }
        };
        try {
            progress.printAllJobs();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printBarCode(final String barCode, int width, int height, int fontSize) throws Exception {
        // Delegates to the three-argument overload; fontSize is dropped.
        printBarCode(barCode, width, height);
    }

    @Override
    public void printBarCode(final String barCode, int width, int height, int fontSize, int deep) throws Exception {

    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }

    @Override
    public void printFullLine() throws RemoteException {

    }

    @Override
    public void printText(final String text, LocationType location) {
        // The location is ignored; the text prints with the fixed format of the single-string
        // overload.
        printText(text);
    }

    @Override
    public void printText(final String text) {
        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer) throws Exception {
                // Null or empty text still submits a task, but it sends no format and no line to
                // the printer.
                if (!TextUtils.isEmpty(text)) {
                    Printer2.PrintFormat format = new Printer2.PrintFormat();
                    // Fixes ASCII glyphs at 24x12 and Chinese glyphs at 24x24, both unscaled, for
                    // every call of this overload.
                    format.setAscScale(Printer2.PrintFormat.ASC_SCALE_1X1);
                    format.setAscSize(Printer2.PrintFormat.ASC_SIZE_24X12);
                    format.setHzScale(Printer2.PrintFormat.HZ_SCALE_1X1);
                    format.setHzSize(Printer2.PrintFormat.HZ_SIZE_24X24);
                    printer.setFormat(format);

                    printer.printLine(text);
                }
            }

            @Override
            public void onResult(int result) {
                // The result is only logged; nothing goes through sendMessage, so the callback
                // never learns whether this job worked.
                Log.e("ladprinter", "onFinish: " + result);
            }

            @Override
            public void onError() {

            }
        };

        try {
            progress.printAllJobs();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printText(final String text, LocationType location, boolean isBold) {
        // Location and bold are both ignored; only the text is forwarded.
        printText(text);
    }

    @Override
    public void printText(final String text, LocationType location, boolean isBold, final int textSize) {
        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer) throws Exception {
                Printer2.PrintFormat format = new Printer2.PrintFormat();
                Printer2.PrintFormat.HzScale hzScale;
                // textSize 1 maps to SC1x1 and 2 to SC2x2; any other value, including 0, negatives
                // or 5, falls to SC3x3.
                switch (textSize){
                    case 1:
                        hzScale = Printer2.PrintFormat.HzScale.SC1x1;
                        break;
                    case 2:
                        hzScale = Printer2.PrintFormat.HzScale.SC2x2;
                        break;
                    default:
                        hzScale = Printer2.PrintFormat.HzScale.SC3x3;
                        break;
                }
                // Only the scale is chosen here; HzSize is never set, so the glyph size is
                // whatever a new PrintFormat holds.
                format.setHzScale(hzScale);
                format.setAscScale(Printer2.PrintFormat.ASC_SCALE_1X1);
                printer.setFormat(format);
                // The format is sent even when the text is empty, so an empty call still changes
                // the printer's format.
                if (!TextUtils.isEmpty(text)) {
                    printer.printLine(text);
                }
            }

            @Override
            public void onResult(int result) {
                // A result of 0 is reported as code 1 with empty text; any other value is reported
                // as code 2 with the text PrinterErrorMessages gives for that result.
                if (result == 0) {
                    sendMessage(1, "");
                }else {
                    sendMessage(2, PrinterErrorMessages.getErrorMessage(result));
                }
            }

            @Override
            public void onError() {
                // Reports code 2 with a fixed failure text, the same one used when printAllJobs
                // throws.
                sendMessage(2, "打印失败");
            }
        };

        try {
            progress.printAllJobs();
        } catch (RequestException e) {
            e.printStackTrace();
            // A RequestException from starting the job is also reported as code 2, so the caller
            // gets a failure on this path as well as through the task callbacks.
            sendMessage(2, "打印失败");
        }
    }

    @Override
    public void printText(final List<PrintContent> mList) {
        progress = new Printer2.PrintTask() {

            @Override
            public void onPrint(Printer2 printer) throws Exception {
                // No setFormat call is made in this task, and entries with null or empty content
                // are skipped; an empty list submits a task that prints nothing.
                for (int i = 0; i < mList.size(); i++) {
                    if (!TextUtils.isEmpty(mList.get(i).getContent())) {
                        printer.printLine(mList.get(i).getContent());
                    }
                }
            }

            @Override
            public void onResult(int result) {

            }

            @Override
            public void onError() {

            }
        };

        try {
            progress.printAllJobs();
        } catch (RequestException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void printText(Context context, final List<PrintBean> printBeans) {
        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer) throws Exception {

                for (int i = 0; i < printBeans.size(); i++) {
                    PrintBean printBean = printBeans.get(i);
                    String barCode = printBean.getBarcode();
                    String location = printBean.getLocate();
                    String space = printBean.getSpace();
                    String content = printBean.getContent();
                    String size = printBean.getSize();
                    printBean.getBold();

                    // Both line types print the same dash line and skip the rest of the entry, so
                    // separator entries never change the indent.
                    if (TextUtils.equals(printBean.getLineType(), "1")) {//分隔线
                        printer.printLine("-------------------------\n");
                        continue;
                    } else if (TextUtils.equals(printBean.getLineType(), "2")) {//虚线
                        printer.printLine("-------------------------\n");
                        continue;
                    }

                    // getBarcode must not return null, since trim is called on it; a barcode of
                    // only whitespace counts as empty and takes the text path.
                    if (TextUtils.isEmpty(barCode.trim())) {
                        Printer2.PrintFormat format = new Printer2.PrintFormat();
                        Printer2.PrintFormat.HzScale hzScale;
                        Printer2.PrintFormat.HzSize hzSize;
                        // The switch needs a non-null size, as a String switch on null throws. For
                        // example "4" gives SC2x1 with 24x16 glyphs, while an unlisted value such
                        // as "" or "9" gives the same 1x1 and 24x24 as "5".
                        switch (size) {
                            case "1":
                                hzScale = Printer2.PrintFormat.HzScale.SC3x3;
                                hzSize = Printer2.PrintFormat.HZ_SIZE_32X24;
                                break;
                            case "2":
                                hzScale = Printer2.PrintFormat.HzScale.SC3x1;
                                hzSize = Printer2.PrintFormat.HZ_SIZE_32X24;
                                break;
                            case "3":
                                hzScale = Printer2.PrintFormat.HzScale.SC2x2;
                                hzSize = Printer2.PrintFormat.HZ_SIZE_24X24;
                                break;
                            case "4":
                                hzScale = Printer2.PrintFormat.HzScale.SC2x1;
                                hzSize = Printer2.PrintFormat.HZ_SIZE_24X16;
                                break;
                            case "5":
                                hzScale = Printer2.PrintFormat.HzScale.SC1x1;
                                hzSize = Printer2.PrintFormat.HZ_SIZE_24X24;
                                break;
                            case "6":
                                hzScale = Printer2.PrintFormat.HzScale.SC1x1;
                                hzSize = Printer2.PrintFormat.HZ_SIZE_16X16;
                                break;
                            default:
                                hzScale = Printer2.PrintFormat.HzScale.SC1x1;
                                hzSize = Printer2.PrintFormat.HZ_SIZE_24X24;
                                break;
                        }
                        format.setHzScale(hzScale);
                        format.setHzSize(hzSize);
                        format.setAscScale(Printer2.PrintFormat.ASC_SCALE_1X1);
                        printer.setFormat(format);

                        // Each aligned line is followed by printText(""). A location other than
                        // "L", "R" or "M" prints no content, yet the space value below is still
                        // applied.
                        if ("L".equals(location)) {
                            printer.printAlignedText(Printer2.Alignment.LEFT, content);
                            printer.printText("");
                        } else if ("R".equals(location)) {
                            printer.printAlignedText(Printer2.Alignment.RIGHT, content);
                            printer.printText("");
                        } else if ("M".equals(location)) {
                            printer.printAlignedText(Printer2.Alignment.CENTER, content);
                            printer.printText("");
                        }

                        // The indent is set only after this entry's content is printed, so it
                        // affects the following entries, not this one, and it stays in force until
                        // another entry sets it. A value that is not an integer after trimming throws
                        // NumberFormatException out of onPrint.
                        if (!TextUtils.isEmpty(space.trim())) {
                            printer.setIndent(Integer.parseInt(space.trim()));
                        }
                    } else {
                        // Only a bar type of "2" gives a one-dimensional barcode, printed from the
                        // untrimmed string with 5x7 ASCII at 1x3 scale; any other bar type, null
                        // included, prints a QR code of the trimmed string.
                        if (TextUtils.equals("2", printBean.getBarType())) {
                            Printer2.PrintFormat format = new Printer2.PrintFormat();
                            format.setAscSize(Printer2.PrintFormat.ASC_SIZE_5X7);
                            format.setAscScale(Printer2.PrintFormat.ASC_SCALE_1X3);
                            // This format stays set on the printer afterwards; the next text entry
                            // replaces it with its own setFormat.
                            printer.setFormat(format);
                            printer.printAlignedBarcode(Printer2.Alignment.CENTER, barCode);
                        } else {
                            printer.printAlignedQrcode(Printer2.Alignment.CENTER, new QrCodeGenerator(barCode.trim(), 2), 200);
                        }
                        // Same rule as the text branch: the indent takes effect for later entries,
                        // and a non-integer value throws NumberFormatException out of onPrint.
                        if (!TextUtils.isEmpty(space.trim())) {
                            printer.setIndent(Integer.parseInt(space.trim()));
                        }
                    }
                }
            }

            @Override
            public void onResult(int result) {
                // Uses the same result-to-message mapping as the textSize overload of printText.
                if (result == 0) {
                    sendMessage(1, "");
                }else {
                    sendMessage(2, PrinterErrorMessages.getErrorMessage(result));
                }
            }

            @Override
            public void onError() {
                sendMessage(2, "打印失败");
            }
        };

        try {
            progress.printAllJobs();
        } catch (RequestException e) {
            e.printStackTrace();
            // A failed start is reported as code 2 with the same fixed text as onError.
            sendMessage(2, "打印失败");
        }

    }

    @Override
    public void lineWarp(int lines) throws RemoteException, IOException {

    }

    @Override
    public void reset() {

    }

    @Override
    public boolean isInit() {
        // Returns false whether or not initPrinter has run.
        return false;
    }

    @Override
    public void cutPager() {

    }

    /**
     * Despite the name, this only runs UpdateHelper.checkUpdate. Each of the four checked
     * exceptions is caught and logged, so none of them reaches initPrinter's caller.
     */
    public void bindDeviceService(Context context) {
        try {
            UpdateHelper.checkUpdate(context);
        } catch (RequestException e) {
            e.printStackTrace();
        } catch (ServiceOccupiedException e) {
            e.printStackTrace();
        } catch (ReloginException e) {
            e.printStackTrace();
        } catch (UnsupportMultiProcess e) {
            e.printStackTrace();
        }
    }
}
