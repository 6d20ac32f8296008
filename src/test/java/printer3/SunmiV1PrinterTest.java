package printer3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.core.summiv1.SunmiV1Printer;
import com.sunmi.peripheral.printer.InnerResultCallback;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.util.Arrays;
import java.util.List;

import com.quarinex.basic.app.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import shadows.ShadowSlowSunmiBind;

// On the bare application: this test runs before app.config.EnvironmentTest, and the app's start
// would fix the service addresses (Environment) before that test sets them.
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class SunmiV1PrinterTest {

    /**
     * On a Sunmi V1 the printer factory gives the V1 printer, which prints a receipt's lines on the
     * built-in printer and feeds the paper out.
     */
    @Test
    public void onAV1TheReceiptGoesToTheBuiltInPrinter() throws Exception {
        ShadowBuild.setModel("V1");
        SunmiV1Printer printer = (SunmiV1Printer) app.printerfactory.PrinterFactory.createPrinterForModel();
        printer.initPrinter(RuntimeEnvironment.getApplication());
        PrintBean title = new PrintBean("Shop 1", "M", "2", "1", "", "", null, null, null, 0, 0, null, 0);
        PrintBean total = new PrintBean("Total 36.00", "L", "1", "0", "", "", null, null, null, 0, 0, null, 0);
        int before = printer.mSunmiPrinterService.getPrinted().size();
        printer.printText(RuntimeEnvironment.getApplication(), Arrays.asList(title, total));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> printed = printer.mSunmiPrinterService.getPrinted();
        assertEquals(Arrays.asList("Shop 1", "Total 36.00", "", "", ""), printed.subList(before, printed.size()));
    }

    /**
     * On a V1 whose printer service binds later, as on the device, a receipt printed before the
     * service has connected is dropped without stopping the app; once it has connected, the next
     * receipt is printed.
     */
    @Test
    @Config(shadows = ShadowSlowSunmiBind.class)
    public void aReceiptBeforeThePrinterServiceConnectsIsDropped() throws Exception {
        ShadowBuild.setModel("V1");
        SunmiV1Printer printer = (SunmiV1Printer) app.printerfactory.PrinterFactory.createPrinterForModel();
        printer.initPrinter(RuntimeEnvironment.getApplication());
        List<PrintBean> receipt = Arrays.asList(new PrintBean("Total 36.00", "L", "1", "0", "", "", null, null, null, 0, 0, null, 0));

        printer.printText(RuntimeEnvironment.getApplication(), receipt);
        shadowOf(Looper.getMainLooper()).idle();
        printer.printText(RuntimeEnvironment.getApplication(), receipt);

        assertEquals(Arrays.asList("Total 36.00", "", "", ""), printer.mSunmiPrinterService.getPrinted());
    }

    /** The built-in printer's barcode call, as it is sent. */
    @Implements(value = SunmiPrinterService.class, isInAndroidSdk = false)
    public static class ShadowBarcodeCall {
        public static String sent;

        @Implementation
        protected void printBarCode(String data, int symbology, int height, int width, int textPosition, InnerResultCallback callback) {
            sent = data + " symbology " + symbology + " height " + height + " width " + width;
        }
    }

    /** A barcode printed 2 wide and 80 high goes to the built-in printer as CODE128 (8), 80 high and 2 wide. */
    @Test
    @Config(shadows = ShadowBarcodeCall.class)
    public void aBarcodeKeepsItsWidthAndHeight() throws Exception {
        ShadowBuild.setModel("V1");
        SunmiV1Printer printer = (SunmiV1Printer) app.printerfactory.PrinterFactory.createPrinterForModel();
        printer.initPrinter(RuntimeEnvironment.getApplication());

        printer.printBarCode("T1001", 2, 80);

        assertEquals("T1001 symbology 8 height 80 width 2", ShadowBarcodeCall.sent);
    }
}
