/*
 * Sends printer command streams to a network printer through a SocketPort built from the IP and
 * port that PrintUtils supplies. Each print method creates a new EscCommandBuilder, adds init,
 * formatting and content, then a cut and a three-line feed, and writes the whole byte vector in
 * one call. The list path and the full single-text path then poll the printer's reply in
 * looperStatus and report through sendMessage: 1 when the reply's flag bit is clear, 2 on every
 * failure. Connection state lives in mPort and isOpened, which checkConnect consults before
 * printing and which the status loop clears on a timeout or failed read.
 */
package com.quarinex.printer.core.wifi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.quarinex.printer.base.BasePrinter;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import app.printer5.PrintUtils;
import printer.EscCodes;
import printer.EscCommandBuilder;
import printer5.BarcodeBitmapFactory;
import printer5.PrinterCommands;
import socket.SocketPort;

import java.io.IOException;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Executors;

public class WifiPrinter extends BasePrinter {

    /**
     * Set from openPort in initPrinter and cleared by destroyPrinter and by the status loop;
     * isConnected needs both this and a non-null mPort.
     */
    public boolean isOpened = false;
    /**
     * Status-byte bit tested in looperStatus; when set on a flagged reply the job is reported as
     * failed with code 2.
     */
    public static final int ESC_STATE_COVER_OPEN = 0x04;
    //缺纸
    public static final int ESC_STATE_PAPER_ERR = 0x20;
    //打印机错误
    public static final int ESC_STATE_ERR_OCCURS = 0x40;
    // 打印状态读取返回协议标志。该标志有效时，表明该返回数据是响应设置命令中的哪一个。
    public static final byte FLAG = 0x10;
    /**
     * Shared by every print method and rebuilt lazily by connect after destroyPrinter sets it to
     * null.
     */
    public SocketPort mPort;

    @Override
    public void initPrinter(Context context) {
        // A non-numeric port makes Integer.valueOf throw NumberFormatException, which is swallowed
        // here, so mPort and isOpened keep their previous values.
        try {
            mPort = new SocketPort(PrintUtils.getIp(), Integer.valueOf(PrintUtils.getPort()));
            isOpened = mPort.openPort();
        } catch (NumberFormatException e) {
        }
    }

    @Override
    public void initUse(Context context) {

    }

    public void looperStatusBefore() {
    }

    @Override
    public void destroyPrinter() {
        // Closing before nulling releases the socket; the next checkConnect then builds a new
        // SocketPort through connect.
        if (mPort != null) {
            mPort.closePort();
        }
        mPort = null;
        isOpened = false;
    }

    /**
     * Runs on the single-thread executor from printText(Context, List), and locks the instance so
     * two jobs never interleave their bytes or their status reads on the shared port.
     */
    private void print(final List<PrintBean> list) {
        synchronized (WifiPrinter.this) {
            looperStatusBefore();
            EscCommandBuilder builder = new EscCommandBuilder();
            builder.addInit();
            for (PrintBean bean : list) {
                EscCommandBuilder.CharWidth widthMagnification;
                EscCommandBuilder.CharHeight heightMagnification;
                // Maps the bean's size code to width and height multipliers, e.g. "2" gives width
                // x3 and height x2; "5", "6" and any unmatched code give x1 by x1.
                switch (bean.getSize()) {
                    case "1":
                        widthMagnification = EscCommandBuilder.CharWidth.MUL_3;
                        heightMagnification = EscCommandBuilder.CharHeight.MUL_3;
                        break;
                    case "2":
                        widthMagnification = EscCommandBuilder.CharWidth.MUL_3;
                        heightMagnification = EscCommandBuilder.CharHeight.MUL_2;
                        break;
                    case "3":
                        widthMagnification = EscCommandBuilder.CharWidth.MUL_3;
                        heightMagnification = EscCommandBuilder.CharHeight.MUL_1;
                        break;
                    case "4":
                        widthMagnification = EscCommandBuilder.CharWidth.MUL_2;
                        heightMagnification = EscCommandBuilder.CharHeight.MUL_2;
                        break;
                    case "5":
                        widthMagnification = EscCommandBuilder.CharWidth.MUL_1;
                        heightMagnification = EscCommandBuilder.CharHeight.MUL_1;
                        break;
                    case "6":
                        widthMagnification = EscCommandBuilder.CharWidth.MUL_1;
                        heightMagnification = EscCommandBuilder.CharHeight.MUL_1;
                        break;
                    default:
                        widthMagnification = EscCommandBuilder.CharWidth.MUL_1;
                        heightMagnification = EscCommandBuilder.CharHeight.MUL_1;
                        break;
                }
                builder.addCharSize(widthMagnification, heightMagnification);
                // Emphasis is on only when the bean's bold value equals the literal compared here;
                // any other value, including null, turns it off.
                builder.addEmphasis(TextUtils.equals(bean.getBold(), "") ? EscCommandBuilder.Emphasis.ON : EscCommandBuilder.Emphasis.OFF);
                // 对齐方式，未匹配时默认左对齐
                String locate = bean.getLocate();
                EscCommandBuilder.Alignment locateAlignment = EscCommandBuilder.Alignment.LEFT;
                // The hash code only preselects a case; the equals check inside decides, so a
                // different string with the same hash still falls back to LEFT.
                switch (locate.hashCode()) {
                    case 77:
                        if (locate.equals("")) {
                            locateAlignment = EscCommandBuilder.Alignment.CENTER;
                        }
                        break;
                    case 82:
                        if (locate.equals("")) {
                            locateAlignment = EscCommandBuilder.Alignment.RIGHT;
                        }
                        break;
                    default:
                        break;
                }
                builder.addAlignment(locateAlignment);
                // The branches are tried in order, so a bean with a line type never reaches its
                // barcode, and one with a barcode never prints its content.
                if (TextUtils.equals(bean.getLineType(), "")) {
                    builder.addText("");
                } else if (TextUtils.equals(bean.getLineType(), "")) {
                    builder.addText("");
                } else if (!TextUtils.isEmpty(bean.getBarcode())) {
                    // The type stays 2 on the raw-command path; when the bar type does not match,
                    // the code is drawn as a 350 by 350 bitmap instead and continue skips the raw
                    // command for this bean.
                    int type = 2;
                    if (TextUtils.equals("", bean.getBarType())) {
                        type = 2;
                    } else {
                        builder.addBitmap(BarcodeBitmapFactory.createCodeBitmap(bean.getBarcode(), 350, 350), 350, 0);
                        continue;
                    }
                    // Builds the barcode bytes with a height of 120 and appends them to the stream
                    // unchanged.
                    byte[] bytes = PrinterCommands.buildBarcodeCommand("" + bean.getBarcode(), 120, type, 0);
                    builder.addRawBytes(bytes);
                } else if (!TextUtils.isEmpty(bean.getContent())) {
                    builder.addText(bean.getContent() + "\n");
                }
            }
            // Every bean's output is followed by a single cut and a three-line feed, so the whole
            // list prints as one receipt.
            builder.addCutMode(EscCodes.CutMode.F5, (byte)0xff, (byte)0xff);
            builder.addFeedLines((byte)3);
            builder.addRawBytes(new byte[]{});
            Vector<Byte> Data = builder.getCommand();
            // The command is built even with no port; without one, nothing is sent and
            // looperStatus is skipped, so no message is sent either.
            if (mPort == null) {
                return;
            }
            try {
                // A write failure is only logged, and the status poll still runs afterwards and
                // reports whatever reply it reads.
                mPort.writeData(Data, 0, Data.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Blocks the executor thread until the printer answers, a read fails, or 60 seconds
            // pass with no data.
            looperStatus();
        }
    }

    /**
     * Reads replies into a 100-byte buffer and looks only at the first byte of each read. Example:
     * a first byte of 0x34 has the flag bit 0x10 set, so info is 1, and 0x34 & 0x20 is non-zero,
     * so paper error code 2 is sent. A flagged byte with none of the three error bits set sends
     * nothing and the loop reads again.
     */
    private void looperStatus() {
        byte[] buffer = new byte[100];
        int readSize;
        long curTime = System.currentTimeMillis();
        while (true) {
            try {
                // An IOException from the port ends the poll with code 2 but leaves isOpened as it
                // was.
                readSize = readDataImmediately(buffer);
            } catch (IOException e) {
                sendMessage(2, "");
                break;
            }
            if (readSize > 0) {
                //打印机回传信息
                int info = judgeResponseType(buffer[0]);
                //info == 1 时检查状态位，info == 0 时视为成功
                if (info == 1) {
                    if ((buffer[0] & ESC_STATE_PAPER_ERR) > 0) {
                        sendMessage(2, "");
                        break;
                    }
                    if ((buffer[0] & ESC_STATE_COVER_OPEN) > 0) {
                        sendMessage(2, "");
                        break;
                    }
                    if ((buffer[0] & ESC_STATE_ERR_OCCURS) > 0) {
                        sendMessage(2, "");
                        break;
                    }
                } else if (info == 0) {
                    sendMessage(1, "");
                    break;
                }
            } else if (readSize == 0) {
                // curTime is taken once before the loop, so the 60000 ms limit covers the whole
                // wait, not the gap between reads.
                if (System.currentTimeMillis() - curTime > 60000) {
                    isOpened = false;
                    sendMessage(2, "");
                    break;
                }
            } else {
                // A negative read count closes out the connection state so the next checkConnect
                // reconnects.
                isOpened = false;
                sendMessage(2, "");
                break;
            }
        }
    }

    @Override
    public boolean isInit() {
        return false;
    }

    @Override
    public void printText(String text) {
        // Delegates with left alignment, no bold and size 30, which falls to the default x1 by x1
        // case.
        printText(text, LocationType.LEFI);
    }

    @Override
    public void printBarCode(String text, int cellwidth, int cellheight) throws Exception {
        // Passes 128 as the type, and the four-argument overload then prints with no
        // human-readable text (position 0).
        printBarCode(text, cellwidth, cellheight, 128);
    }

    @Override
    public void printQRCode(String text) throws RemoteException {

    }

    @Override
    public void printQRCode(String text, int cellwidth, int cellheight) throws RemoteException {

    }

    @Override
    public void printBitmap(Context mContext, Bitmap bitmap) {
        // Unlike the text paths, a bitmap job is sent without polling the printer's status
        // afterwards.
        if (!checkConnect()) {
            sendMessage(2, "");
            return;
        }
        EscCommandBuilder builder = new EscCommandBuilder();
        builder.addInit();
        // The image is added at width 380 with mode 0.
        builder.addBitmap(bitmap, 380, 0);
        builder.addCutMode(EscCodes.CutMode.F5, (byte)0xff, (byte)0xff);
        builder.addFeedLines((byte)3);
        builder.addRawBytes(new byte[]{});
        Vector<Byte> Data = builder.getCommand();
        if (mPort == null) {
            return;
        }
        try {
            mPort.writeData(Data, 0, Data.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
        EscCommandBuilder builder = new EscCommandBuilder();
        builder.addInit();
    }

    public int readDataImmediately(byte[] buffer) throws IOException {
        // Returns the port's byte count; looperStatus treats 0 as no data yet and a negative count
        // as a lost connection.
        return mPort.readData(buffer);
    }

    /**
     * Isolates bit 4 of the reply byte, so the result is always 0 or 1; e.g. 0x14 & 0x10 = 0x10,
     * shifted right by 4 gives 1.
     */
    private int judgeResponseType(byte r) {
        return (byte) ((r & FLAG) >> 4);
    }

    @Override
    public void lineWarp(int n) throws RemoteException, IOException {

    }

    @Override
    public void printBarCode(final String text, final int cellwidth, final int cellheight, final int type) throws Exception {
        printBarCode(text, cellwidth, cellheight, type, 0);
    }

    @Override
    public void printBarCode(String data, int cellwidth, int cellheight, int type, int hri_position) throws Exception {
        EscCommandBuilder builder = new EscCommandBuilder();
        builder.addInit();
        builder.addAlignment(EscCommandBuilder.Alignment.CENTER);
        EscCommandBuilder.HriPosition pos;
        // Maps 0 to no text, 1 below, 2 above and 3 both; any other value prints no text.
        switch (hri_position) {
            case 0:
                pos = EscCommandBuilder.HriPosition.NO_PRINT;
                break;
            case 1:
                pos = EscCommandBuilder.HriPosition.BELOW;
                break;
            case 2:
                pos = EscCommandBuilder.HriPosition.ABOVE;
                break;
            case 3:
                pos = EscCommandBuilder.HriPosition.ABOVE_AND_BELOW;
                break;
            default:
                pos = EscCommandBuilder.HriPosition.NO_PRINT;
                break;
        }
        builder.addHriPosition(pos);
        //set barcode height
        builder.addBarcodeHeight((byte) 80);
        builder.addBarcodeWidth((byte) 3);
        builder.addCode128(builder.toCode128Data(data));
        builder.addPrint();
        builder.addCutMode(EscCodes.CutMode.F5, (byte)0xff, (byte)0xff);
        builder.addFeedLines((byte)3);
        builder.addRawBytes(new byte[]{});
        Vector<Byte> Data = builder.getCommand();
        if (mPort == null) {
            return;
        }
        try {
            mPort.writeData(Data, 0, Data.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void printText(List<PrintContent> printContents) {

    }

    @Override
    public void printText(String text, LocationType location) {
        printText(text, location, false);
    }

    @Override
    public void printText(String text, LocationType location, boolean isBold) {
        printText(text, location, isBold, 30);
    }

    @Override
    public void printText(String text, LocationType location, boolean isBold, int size) {
        // checkConnect may open a new socket; if all three attempts fail, code 2 is sent and
        // nothing is built.
        if (!checkConnect()) {
            sendMessage(2, "");
            return;
        }
        EscCommandBuilder builder = new EscCommandBuilder();
        builder.addInit();
        builder.addLineSpacing((byte) 3);//设置行间距
        EscCommandBuilder.Alignment alignment = EscCommandBuilder.Alignment.LEFT;
        // LEFI is the enum constant for left alignment; alignment starts as LEFT so it is still
        // set if no case matches.
        switch (location) {
            case LEFI:
                alignment = EscCommandBuilder.Alignment.LEFT;
                break;
            case CENTER:
                alignment = EscCommandBuilder.Alignment.CENTER;
                break;
            case RIGHT:
                alignment = EscCommandBuilder.Alignment.RIGHT;
                break;
        }
        builder.addAlignment(alignment);
        builder.addEmphasis(isBold ? EscCommandBuilder.Emphasis.ON : EscCommandBuilder.Emphasis.OFF);
        EscCommandBuilder.CharWidth widthMagnification;
        EscCommandBuilder.CharHeight heightMagnification;
        // Uses the same size table as the list path, but keyed by int; the default size of 30 from
        // the shorter overloads lands in the default case.
        switch (size) {
            case 1:
                widthMagnification = EscCommandBuilder.CharWidth.MUL_3;
                heightMagnification = EscCommandBuilder.CharHeight.MUL_3;
                break;
            case 2:
                widthMagnification = EscCommandBuilder.CharWidth.MUL_3;
                heightMagnification = EscCommandBuilder.CharHeight.MUL_2;
                break;
            case 3:
                widthMagnification = EscCommandBuilder.CharWidth.MUL_3;
                heightMagnification = EscCommandBuilder.CharHeight.MUL_1;
                break;
            case 4:
                widthMagnification = EscCommandBuilder.CharWidth.MUL_2;
                heightMagnification = EscCommandBuilder.CharHeight.MUL_2;
                break;
            case 5:
                widthMagnification = EscCommandBuilder.CharWidth.MUL_1;
                heightMagnification = EscCommandBuilder.CharHeight.MUL_1;
                break;
            case 6:
                widthMagnification = EscCommandBuilder.CharWidth.MUL_1;
                heightMagnification = EscCommandBuilder.CharHeight.MUL_1;
                break;
            default:
                widthMagnification = EscCommandBuilder.CharWidth.MUL_1;
                heightMagnification = EscCommandBuilder.CharHeight.MUL_1;
                break;
        }
        builder.addCharSize(widthMagnification, heightMagnification);
        builder.addText(text + "\n");
        builder.addCutMode(EscCodes.CutMode.F5, (byte)0xff, (byte)0xff);
        builder.addFeedLines((byte)3);
        builder.addRawBytes(new byte[]{});
        Vector<Byte> Data = builder.getCommand();
        if (mPort == null) {
            return;
        }
        try {
            mPort.writeData(Data, 0, Data.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike printBitmap and printBarCode, this call blocks the caller's thread while it waits
        // for the printer's reply.
        looperStatus();
    }

    @Override
    public void cutPager() {
        EscCommandBuilder builder = new EscCommandBuilder();
        // No init command is sent first, so the printer keeps whatever formatting it had from the
        // previous job.
        builder.addCutPaper();
        builder.addCutMode(EscCodes.CutMode.F5, (byte)0xff, (byte)0xff);
        builder.addFeedLines((byte)3);
        Vector<Byte> Data = builder.getCommand();
        if (mPort == null) {
            return;
        }
        try {
            mPort.writeData(Data, 0, Data.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printFullLine() throws RemoteException {

    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }

    @Override
    public void printText(final Context context, final List<PrintBean> list) {
        // A null or empty list is reported as failure 2 without touching the connection.
        if (list == null || list.size() == 0) {
            sendMessage(2, "");
            return;
        }
        if (!checkConnect()) {
            sendMessage(2, "");
            return;
        }
        // The executor is created on first use and then reused, so queued jobs run one at a time
        // in submission order.
        if (singleExecutorService == null) {
            singleExecutorService = Executors.newSingleThreadExecutor();
        }
        singleExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                print(list);
            }
        });
    }

    private boolean connect() {
        if (mPort == null) {
            // Integer.valueOf throws NumberFormatException when the port text is not a number, and
            // this method does not catch it.
            String port = TextUtils.isEmpty(PrintUtils.getPort()) ? "" : PrintUtils.getPort();
            mPort = new SocketPort(PrintUtils.getIp(),
                    Integer.valueOf(port));
        }
        // Returns only the open result; isOpened is not changed here.
        return mPort.openPort();
    }

    private boolean isConnected() {
        if (mPort != null && isOpened) {
            return true;
        }
        return false;
    }

    private boolean checkConnect() {
        if (isConnected()) {
            return true;
        }
        // Tries connect up to three times in a row with no delay, stopping at the first success.
        for (int i = 3; i > 0; i--) {
            if (connect()) {
                return true;
            }
        }
        return false;
    }



}
