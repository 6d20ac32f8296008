package com.quarinex.printer.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.core.ybx.YbxPrinter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.Arrays;
import java.util.List;

import com.quarinex.basic.app.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import app.printer.BarcodeScanner;
import app.printer.EscPosImage;
import app.printer.ScanManager;
import com.quarinex.printer.core.msm.MsmPrinter;

import app.core.AppContext;
import app.printerfactory.PrinterFactory;
import app.settings.PrintUtils;
import com.quarinex.mine.activity.LSBluetoothSettingActivity;
import com.quarinex.router.Router;
import ik.UsbPrintManager;
import printer5.BluetoothHelper;
import printerapi.PrintCallback;
import printerapi.Printer2;
import shadows.ShadowNativeLibraries.ShadowOpen;
import shadows.ShadowNativeLibraries.ShadowSerialPortModel;
import shadows.ShadowPairedPrinter;
import shadows.ShadowSmartPosJni;

/** The built-in printers of the Z90 and YBX terminals, and a phone's paired Bluetooth printer, print a ticket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class TerminalPrintersTest {

    /**
     * The Z90 driver (made by the printer factory for the model Z90) queues each line with its
     * alignment and size and the order's barcode as a raster with its number under it, and commits
     * the ticket to the print head once.
     */
    @Test
    public void z90PrintsATicketOnTheTerminalPrintHead() throws Exception {
        ShadowSmartPosJni.reset();
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setModel("Z90");
        Printer2 printer = PrinterFactory.createPrinterForModel();
        printer.initPrinter(app);

        printer.printText(app, Arrays.asList(bean("一号店", "M", "2", "1", "", "1"),
                bean("拿铁 x2  36.00", "L", "1", "0", "", ""), bean("", "L", "1", "0", "T1001", "2")));

        assertEquals(Arrays.asList("align 1", "size 48", "text 一号店", "feed 1",
                "align 0", "size 24", "text 拿铁 x2  36.00",
                "align 1", "bitmap 400x100", "align 1", "size 24", "text T1001", "feed 2"), ShadowSmartPosJni.printed());
        boolean[][] dots = ShadowSmartPosJni.rasters().get(0);
        int[] pixels = new int[400 * 100];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = dots[i / 400][i % 400] ? 0xff000000 : 0xffffffff;
        }
        assertEquals("T1001", decode(pixels, 400, 100));
        ShadowSmartPosJni.reset();
    }

    /**
     * On the Z90 a POS receipt with a code line, sent as the app sends its receipts, reaches the
     * print head: its text lines, the code as a raster with its number under it, and the total.
     */
    @Test
    @Config(instrumentedPackages = "printer4")
    public void z90PrintsAReceiptWithACodeLine() throws Exception {
        ShadowSmartPosJni.reset();
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setModel("Z90");
        startPrinter(app);

        PrintUtils.printAsync(app, "一号店\r\n{Qrcode(884422)}\r\n合计 36.00\r\n");
        waitFor(() -> ShadowSmartPosJni.printed().contains("feed 3"));

        assertEquals(Arrays.asList("align 0", "size 72", "text 一号店", "align 1", "bitmap 400x100", "align 1", "size 24",
                "text 884422", "align 0", "size 72", "text 合计 36.00", "align 0", "size 72", "text null", "feed 3"),
                ShadowSmartPosJni.printed());
        ShadowSmartPosJni.reset();
    }

    /**
     * The YBX driver prints each line in its print area, the barcode through the SDK and the QR
     * code as a picture it draws, and releases the SDK's printer when destroyed.
     */
    @Test
    public void ybxPrintsATicketThroughItsPrinterManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YbxPrinter printer = new YbxPrinter();
        printer.initPrinter(app);

        printer.printText(app, Arrays.asList(bean("一号店", "M", "2", "1", "", ""), bean("拿铁 x2  36.00", "L", "1", "0", "", "")));
        printer.printBarCode("T1001", 380, 100);
        printer.printQRCode("https://m.merchant.example/o/T1001", 240, 240);

        assertEquals(Arrays.asList("text arial 24 x5: 一号店", "feed 0", "text arial 24 x5: 拿铁 x2  36.00", "feed 0",
                "barcode 0 380x100: T1001", "bitmap 240x240"), printer.printerManager.getPrinted());
        Bitmap qr = printer.printerManager.getBitmaps().get(0);
        int[] pixels = new int[240 * 240];
        qr.getPixels(pixels, 0, 240, 0, 0, 240, 240);
        assertEquals("https://m.merchant.example/o/T1001", decode(pixels, 240, 240));

        printer.destroyPrinter();
        assertNull(printer.printerManager);
    }

    /**
     * On a phone (a model the printer factory doesn't list) receipts go to the paired LPK130
     * Bluetooth printer: the lines are sent as GBK text over its serial-port socket, and its
     * "ready" status ends the job as a success.
     */
    @Test
    @Config(shadows = ShadowPairedPrinter.class)
    public void lpk130PrintsOnThePairedBluetoothPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String paired = BluetoothHelper.getBluetoothAddress();
        BluetoothHelper.setBluetoothAddress("00:11:22:33:44:55");
        Printer2 printer = PrinterFactory.createPrinterForModel();
        printer.initPrinter(app);
        String[] result = new String[1];

        // A 90-byte link needs a version-6 QR code, 41 modules across.
        String link = "https://m.merchant.example/order/detail?orderNo=T20261218000123&storeId=1001&from=receipt";
        printer.printText(Arrays.asList(bean("一号店", "M", "2", "1", "", "1"), bean("拿铁 x2  36.00", "L", "1", "0", "", ""),
                        bean("", "M", "1", "0", link, "")),
                new PrintCallback() {
                    public void onPrinting() {
                    }

                    public void onSuccess() {
                        result[0] = "ok";
                    }

                    public void onFailure(int code, String msg) {
                        result[0] = code + " " + msg;
                    }

                    public void onCommandFailure(int code, String msg) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();

        InputStream sent = Shadow.<ShadowBluetoothSocket>extract(ShadowPairedPrinter.socket).getOutputStreamSink();
        byte[] bytes = sent.readNBytes(sent.available());
        String text = new String(bytes, "GBK");
        BluetoothHelper.setBluetoothAddress(paired);
        assertTrue(text, text.contains("一号店") && text.contains("拿铁 x2  36.00") && text.contains(link));
        assertEquals("ok", result[0]);
        // The QR code keeps to its 300-dot box: the module size (GS ( k 03 00 31 43 n) times 41.
        byte module = bytes[new String(bytes, "ISO-8859-1").indexOf("\u001d(k\u0003\u00001C") + 7];
        assertTrue("module " + module, module * 41 <= 300);
    }

    /** A line printed centred on the paired LPK130 printer is sent after the centre alignment (ESC a 1). */
    @Test
    @Config(shadows = ShadowPairedPrinter.class)
    public void lpk130CentresALinePrintedCentred() throws Exception {
        String paired = BluetoothHelper.getBluetoothAddress();
        BluetoothHelper.setBluetoothAddress("00:11:22:33:44:55");
        Printer2 printer = PrinterFactory.createPrinterForModel();
        printer.initPrinter(RuntimeEnvironment.getApplication());

        printer.printText("一号店", LocationType.CENTER);

        InputStream sent = Shadow.<ShadowBluetoothSocket>extract(ShadowPairedPrinter.socket).getOutputStreamSink();
        String text = gbk(sent.readNBytes(sent.available()));
        BluetoothHelper.setBluetoothAddress(paired);
        assertTrue(text, text.indexOf("\u001ba\u0001") >= 0 && text.indexOf("\u001ba\u0001") < text.indexOf("一号店"));
    }

    /**
     * On the MSM terminal (model 8610) the factory's printer opens /dev/ttyHSL1, sets it up with
     * ESC @ / ESC R 0, and sends a line as GBK text and a barcode as its ESC/POS command.
     */
    @Test
    public void msmPrintsOnItsSerialPort() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File tty = new File(devFolder(), "ttyHSL1");
        ShadowBuild.setModel("8610");
        Printer2 printer = PrinterFactory.createPrinterForModel();
        printer.initPrinter(app);
        waitFor(() -> tty.length() == 5);

        printer.printText("拿铁 x2\n");
        printer.printBarCode("T1001", 2, 80);
        printer.destroyPrinter();

        ShadowSerialPortModel.root = "";
        byte[] text = "拿铁 x2\n".getBytes("GBK");
        java.io.ByteArrayOutputStream want = new java.io.ByteArrayOutputStream();
        want.write(new byte[]{0x1b, 0x40, 0x1b, 0x52, 0});
        want.write(text);
        want.write(new byte[]{0x1d, 0x68, 80, 0x1d, 0x77, 2, 0x1d, 0x6b, 0x49, 8, 0x7b, 0x42, 'T', '1', '0', '0', '1', 0x0a});
        assertEquals(Arrays.toString(want.toByteArray()), Arrays.toString(Files.readAllBytes(tty.toPath())));
    }

    /**
     * On the new MSM model a picture whose height is not a whole number of 24-dot bands is sent
     * band by band, the last band filled up with white, and then a line feed.
     */
    @Test
    public void newMsmPrintsAPictureWithAPartLastBand() throws Exception {
        Bitmap picture = Bitmap.createBitmap(360, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff000000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EscPosImage.setNew7s(true);
        try {
            EscPosImage.printBitmap(picture, out);
            waitFor(() -> out.size() == 2 * 1087 + 1);
        } finally {
            EscPosImage.setNew7s(false);
        }

        byte[] sent = out.toByteArray();
        assertEquals(0x0A, sent[sent.length - 1]);
        // The last band's first column: rows 24 to 29 black, the six rows below them white.
        assertEquals((byte) 0xFC, sent[1087 + 5]);
        assertEquals(0, sent[1087 + 6]);
    }

    /**
     * On the MSM terminal (8610) the app's printer, picked by model at its start (in a sandbox of
     * its own, where no other start has picked it), prints a POS receipt and the settings' test
     * print as GBK lines on /dev/ttyHSL1, their barcodes as the printer's barcode command.
     */
    @Test
    @Config(instrumentedPackages = "printer.factory")
    public void msmPrintsAReceiptAndTheTestPrint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File tty = new File(devFolder(), "ttyHSL1");
        ShadowBuild.setModel("8610");
        startPrinter(app);
        waitFor(() -> tty.length() == 5);

        PrintUtils.printAsync(app, "一号店\r\n{Barcode(1001)}\r\n");
        waitFor(() -> tty.length() == 34);
        testPrint(app);
        PrinterFactory.getPrinter().destroyPrinter();

        ShadowSerialPortModel.root = "";
        String text = gbk(Files.readAllBytes(tty.toPath()));
        assertTrue(text, text.startsWith("\u001b@\u001bR\u0000一号店\n\u001dhP\u001dw\u0002\u001dkI\u0007{B1001\n1001\n"
                + "#测试内容\n\u001dhP\u001dw\u0002\u001dkI\u0013{B7282540338317445\n728254033831@7445@\n"));
        assertTrue(text, text.endsWith("客服电话： 13000000002\n\n\n\n\n\n\n\n"));
    }

    /**
     * On the CCL-S1 the app's printer (picked by model at start, in a sandbox of its own) finds the
     * USB printer and sends a POS receipt and the settings' test print to it, each fed and cut.
     */
    @Test
    @Config(instrumentedPackages = "cclprinter")
    public void ccls1PrintsAReceiptAndTheTestPrintOnItsUsbPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UsbInterface port = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        port.setEndpoints(new Parcelable[]{new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "", 0, 50);
        config.setInterfaces(new Parcelable[]{port});
        UsbDevice usbPrinter = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0483, 0x5720, 0, 0, 0, null, null, "1.0",
                new UsbConfiguration[]{config}, null, false, false, false, false, false).build(new android.hardware.usb.IUsbSerialReader.Default());
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usbPrinter, true);
        ShadowBuild.setModel("CCL-S1");
        startPrinter(app);
        InputStream usb = Shadow.<ShadowUsbDeviceConnection>extract(UsbPrintManager.connection).getOutgoingDataStream();
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            try {
                usb.transferTo(sent);
            } catch (IOException e) {
            }
        });
        reader.setDaemon(true);
        reader.start();

        PrintUtils.printAsync(app, "一号店\r\n合计 36.00\r\n");
        waitFor(() -> gbk(sent.toByteArray()).contains("合计 36.00"));
        testPrint(app);
        waitFor(() -> gbk(sent.toByteArray()).endsWith("客服电话： 13000000002\n\n\n\n\n\n\n\n\u001bd\u0005\u001dV\u0000"));

        String text = gbk(sent.toByteArray());
        assertTrue(text, text.startsWith("一号店\r\n合计 36.00\r\n\u001bd\u0005\u001dV\u0000#测试内容\n\n728254033831@7445@\n"));
    }

    /** What the app does at its start (AppInitializer.initPrinter2): the model's printer is made and set up. */
    private static void startPrinter(Application app) {
        AppContext.getInstance().init(app);
        PrinterFactory.getPrinter().initPrinter(app);
    }

    /** The settings' test print: the "bluetoothsetting" page's 打印测试 action. */
    public static void testPrint(Application app) {
        Router.init(app);
        Router.getInstance().build("bluetoothsetting").navigation(app);
        LSBluetoothSettingActivity settings = Robolectric.buildActivity(LSBluetoothSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settings.titleBar.actionView.getChildAt(0).performClick();
    }

    private static String gbk(byte[] bytes) {
        return new String(bytes, Charset.forName("GBK"));
    }

    /**
     * The MSM scan head: a trigger key raises the reading line, the code read from /dev/ttyHSL2 is
     * broadcast without its whitespace and reaches the app's scan listener.
     */
    @Test
    public void msmScanHeadHandsTheScannedCodeToTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File tty = new File(devFolder(), "ttyHSL2");
        ScanManager.initialize(false, app);
        ScanManager.getInstance();
        List<String> scanned = new ArrayList<>();
        BarcodeScanner scanner = new BarcodeScanner(app, scanned::add);
        waitFor(() -> ScanManager.instance.input != null);
        Thread.sleep(300);

        ScanManager.onKeyDown(223);
        waitFor(() -> ShadowOpen.line(8) == 1);
        Files.write(tty.toPath(), "6901234 567892\r\n".getBytes(), StandardOpenOption.APPEND);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !scanned.isEmpty();
        });

        scanner.stop();
        ScanManager.instance.close();
        ScanManager.instance = null;
        ShadowSerialPortModel.root = "";
        assertEquals(Arrays.asList("6901234567892"), scanned);
    }

    /** A temporary folder standing for the device's /dev, where the serial ports open. */
    private static File devFolder() throws Exception {
        File root = Files.createTempDirectory("serial").toFile();
        File dev = new File(root, "dev");
        dev.mkdir();
        ShadowSerialPortModel.root = root.getPath();
        return dev;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static PrintBean bean(String content, String locate, String size, String bold, String barcode, String space) {
        PrintBean bean = new PrintBean();
        bean.setContent(content);
        bean.setLocate(locate);
        bean.setSize(size);
        bean.setBold(bold);
        bean.setBarcode(barcode);
        bean.setSpace(space);
        return bean;
    }

    private static String decode(int[] pixels, int width, int height) throws Exception {
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }
}
