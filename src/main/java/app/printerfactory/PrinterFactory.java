/*
 * Picks and holds the printer driver, and stores print-layout preferences. createPrinterForModel
 * maps Build.MODEL to a vendor factory, and two nested holder classes each keep one printer built
 * on first access: one for the device and one from WifiPrinterFactory. getPrinter returns the
 * second while PrintUtils.isSelected is true and the device printer otherwise, and the width and
 * device-kind checks all test the printer it returns. Preferences are read and written through
 * PreferenceHelper under fixed keys.
 */
package app.printerfactory;

import android.os.Build;

import app.printer5.PrintUtils;

import com.quarinex.printer.base.model.PrintBrand;
import com.quarinex.printer.core.lpk130.LPK130Printer;
import com.quarinex.printer.core.summiv1.SunmiV1Printer;
import com.quarinex.printer.core.wifi.WifiPrinter;

import printerapi.Printer2;
import app.common3.PreferenceHelper;

public class PrinterFactory {
    public static Printer2 createPrinter(){
        return createPrinterForModel();
    }

    /**
     * Each case picks a vendor factory. For example, "P2" gets the same factory as "V2", and any
     * model string not listed gets app.printer2.PrinterFactory.
     */
    public static Printer2 createPrinterForModel() {
        printer.PrinterFactory factory;
        switch (Build.MODEL){
            case "V1":
            case "V1-M-S":
                factory = new printer3.SunmiPrinterFactory();
                break;
            case "V2":
            case "V2_PRO":
            case "P2":
            case "P2_PRO":
                factory = new app.printer3.SunmiPrinterFactory();
                break;
            case "APOS A8":
                factory = new app.printer.error.LdaPrinterFactory();
                break;
            case "8610":
                factory = new printer.factory.MsmPrinterFactory();
                break;
            case "msm8909":
            case "msm8909_512":
                factory = new printer2.PrinterFactory();
                break;
            case "CCL-S1":
                factory = new cclprinter.CclS1PrinterProvider();
                break;
            case "WPOS-3":
            case "WISENET5":
                factory = new app.printer4.WeiPosPrinterProvider();
                break;
            case "Z90":
                factory = new printer4.PrinterProvider();
                break;
            default:
                factory = new app.printer2.PrinterFactory();
        }
        return factory.createPrinter();
    }

    public static Printer2 createFallbackPrinter() {
        return createSerialPrinter();
    }

    /**
     * A nested class is initialized only on first use, so instance is built once, on the first
     * getInstance call, and class initialization runs only once even if several threads call it.
     */
    public static class WifiPrinterHolder {
        public static final Printer2 instance = createFallbackPrinter();

        public static Printer2 getInstance() {
            return instance;
        }
    }

    public static class DefaultPrinterHolder {
        public static final Printer2 instance = createPrinter();

        public static Printer2 getInstance() {
            return instance;
        }
    }

    public static Printer2 createSerialPrinter() {
        return new app.printer5.WifiPrinterFactory().createPrinter();
    }

    /**
     * P2, P2_PRO, CCL-S1, WPOS-3, WISENET5 and Z90 are not in this list, although each has a
     * factory case above.
     */
    public static boolean isLegacyModel() {
        boolean result = false;
        switch (Build.MODEL){
            case "V1": 
            case "V1-M-S": 
            case "V2":
            case "V2_PRO":
            case "APOS A8": 
            case "8610": 
            case "msm8909":
            case "msm8909_512":
                result = true;
                break;
        }
        return result;
    }

    // 系统参数
    public static void setGoodsLineSpaceUse(boolean isUse) {
        PreferenceHelper.putBoolean("printer_paper_goods_line_space_use", isUse);
    }

    public static boolean isEnableGoodsLineSpace() {
        return PreferenceHelper.getBooleanOr("printer_paper_goods_line_space_use", false);
    }

    /**
     * 0 means the preference has not been read yet. Any other value is reused without reading
     * preferences again until resetTextWidthCache sets it back to 0.
     */
    public static int cachedTextWidth = 0;

    public static void resetTextWidthCache() {
        cachedTextWidth = 0;
    }

    public static Printer2 getWifiPrinter() {
        return WifiPrinterHolder.getInstance();
    }

    public static Printer2 getPrinter() {
        if (PrintUtils.isSelected()) {
            return getWifiPrinter();
        }
        return DefaultPrinterHolder.getInstance();
    }

    public static int getTextWidth() {
        if (cachedTextWidth == 0) {
            // A missing preference yields -1, and that value is cached, so later calls skip the
            // read and go straight to the printer-based default until the cache is reset.
            cachedTextWidth = PreferenceHelper.getIntOr("printer_paper_width", -1);
        }
        if (cachedTextWidth > 0) {
            return cachedTextWidth;
        }
        // For example, a stored width of 58 returns 58. With no stored width, an LPK130Printer or
        // WifiPrinter gives 80 and any other printer gives 50.
        return getPrinter() instanceof LPK130Printer ||
                getPrinter() instanceof WifiPrinter ? 80 : 50;
    }

    /**
     * 是否是无回执模式
     */
    public static boolean isNoStatusDevice() {
        return getPrinter() instanceof SunmiV1Printer;
    }

    /**
     * 是否是蓝牙设备
     */
    public static boolean isBlueDevice() {
        return getPrinter() instanceof LPK130Printer;
    }

    public static float getPrintGoodsLineSpace() {
        return PreferenceHelper.getFloatOr("printer_paper_goods_line_space", 1.0f);
    }

    public static void setPrintGoodsLineSpace(float printGoodsFontSize) {
        PreferenceHelper.putFloat("printer_paper_goods_line_space", printGoodsFontSize);
    }

    public static PrintBrand getPrintBrand() {
        // A missing brand preference is passed to PrintBrand.parse as 0.
        return PrintBrand.parse(PreferenceHelper.getIntOr("printer_brand", 0));
    }
}
