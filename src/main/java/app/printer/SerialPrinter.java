/*
 * Drives a printer on the serial device /dev/ttyHSL1 through the Open and SerialPortModel library
 * classes. The constructor activates channel two and starts a thread that opens the port, takes
 * its streams and writes an init sequence. Until that thread sets outputStream it is null, and the
 * print methods then only print a caught exception. When the static newProtocol flag is set, print
 * calls reactivate channel two first, and close switches back to channel one before closing the
 * port.
 */
package app.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.jalnevel.mylibrary.Open;
import com.jalnevel.mylibrary.SerialPortModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 串口打印机
 */
public class SerialPrinter {
    public Context context;
    public SerialPortModel serialPort;
    public InputStream inputStream;
    public volatile OutputStream outputStream;
    public static Boolean newProtocol = false;
    public Open opener;

    /**
     * 构造函数
     */
    public SerialPrinter(Context context) {
        this.context = context;
        // newProtocol is read at construction, so setNew7s must be called before this to change
        // which init method runs and the flag given to Open.
        if (newProtocol) {
             opener = new Open(newProtocol);
            opener.activateChannelTwo();
             initPortNewProtocol();

        } else {
            opener = new Open(newProtocol);
            opener.activateChannelTwo();
             initPort();
        }
    }

    /**
     * 打开虚拟串口
     */
    private void ensureOpen(){
        // The static flag is read on each call, so setNew7s after construction changes this
        // behaviour for existing instances too.
        if (newProtocol){
            opener.activateChannelTwo();
         }
    }
    /**
     * 初始化端口并打开串口
     */
    private void initPort() {
       Thread  thread =new Thread(){
            @Override
            public void run() {
                try {

                       // If opening the port throws, the thread returns and both streams stay
                       // null.
                       serialPort = new SerialPortModel(new File("/dev/ttyHSL1"), 115200, 8, "None", 1, "None");

                  } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                inputStream = serialPort.getInputStream();
                outputStream = serialPort.getOutputStream();
                try {
                    byte[] seData = {0x1b,0x40,0x1b,0x52,00};
                    outputStream.write(seData, 0, seData.length);
                 } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

    }

    /**
     * 初始化端口并打开串口
     */
    private void initPortNewProtocol() {
       Thread  thread =new Thread(){
            @Override
            public void run() {
                try {

                    serialPort = new SerialPortModel(new File("/dev/ttyHSL1"), 115200, 8, "None", 1, "None");

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                inputStream = serialPort.getInputStream();
                outputStream = serialPort.getOutputStream();
                try {
                    byte[] seData = {0x1b,0x40,0x1b,0x52,00};
                    outputStream.write(seData, 0, seData.length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

    }
    /**
     * 打印bitmap图片
     */
    public void printBitmap(Bitmap bitmap) {
        ensureOpen();
        // EscPosImage reads its own newProtocol flag, separate from this class's, to choose band
        // handling. The stream is captured now, and is null if the opening thread has not
        // finished.
        EscPosImage.printBitmap(bitmap, outputStream);
    }

    /**
     * 返回inputStream输入流
     */

    public InputStream getis() {
        ensureOpen();
        return inputStream;
    }

    /**
     * @return outputstream输出流
     */
    public OutputStream getos() {
        ensureOpen();
        return outputStream;
    }

    /**
     * 打印文本
     */
    public void printText(String text){
        ensureOpen();
        try {

            // Text is sent as GBK and, unlike writeBytes, not flushed.
            byte[] txt= text.getBytes("gbk");
            outputStream.write(txt,0,txt.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 打印数据
     */
    public void writeBytes(byte[] bts) {
        ensureOpen();
        try {
            outputStream.write(bts, 0, bts.length);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public boolean printLines(final  List<String> lines){
        // The lines are written on a new thread and the method returns true at once, whatever the
        // outcome. Each line is sent as GBK, 125 ms apart, with no separator added, and one line
        // feed follows the last.
        Thread thread =new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] strRatio = {0x1b, 0x32};
                    byte[] seData = {0x1b, 0x64, 0x01};
                    outputStream.write(seData, 0, seData.length);
                    outputStream.write(strRatio, 0, strRatio.length);
                    Thread.sleep(125);
                    for (String  str: lines){
                        outputStream.write(str.getBytes("gbk"));
                        Thread.sleep(125);
                     }
                    outputStream.write(0x0A);
                    outputStream.flush();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
         thread.start();
        return true;
    }

    /**
     * 打印条形码
     *
     * @param cont   barcode content
     * @param width  barcode width
     * @param height barcode height
     */
    public void printBarcode(String cont, int width, int height) {
        ensureOpen();
        try {
            byte[] strBarcodeOrder = {0x1d, 0x6b, 0x49}; // Barcode instruction
            // getBytes() without a charset uses the platform default encoding.
            byte[] strBarcode = cont.getBytes();

            byte[] strSetLong1 = {0x7b, 0x42}; // Prefix sent before the barcode data
            // The (byte) cast keeps the low 8 bits, so a width or height above 255 wraps: 300
            // becomes 44.
            byte[] strHeight = {0x1d, 0x68, (byte) height}; // Height
            byte[] strWidth = {0x1d, 0x77, (byte) width}; // Width

            outputStream.write(strHeight, 0, strHeight.length); // Set height
            outputStream.write(strWidth, 0, strWidth.length); // Set width

            outputStream.write(strBarcodeOrder, 0, strBarcodeOrder.length); // Print barcode instructions

            // The count byte is the data length + the prefix length + 1; for "12345" it is 5 + 2 +
            // 1 = 8, and write(int) keeps only the low 8 bits.
            outputStream.write(strBarcode.length+ (byte)strSetLong1.length+(byte)0x01);
            outputStream.write(strSetLong1);
            outputStream.write(strBarcode);
            outputStream.write(0x0A);
            outputStream.flush(); // Refresh buffer

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public  void close(){
        try {
            // Channel one is activated before the port is closed; when the port never opened, only
            // this switch happens.
            opener.activateChannelOne();
            if (serialPort!=null){
                inputStream.close();
                outputStream.close();
                serialPort.close();
             }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * 设置接口连接方式串口发送方式
     *
     * @param isNewProtocol true：新协议
     *                      false:旧协议
     */
    public static void setNew7s(boolean isNewProtocol) {
        newProtocol = isNewProtocol;
    }

}
