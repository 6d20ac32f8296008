package com.quarinex.printer.core.sunmiv2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.quarinex.basic.app.ExApplication;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import app.printerfactory.PrinterFactory;
import shadows.ShadowSlowSunmiBind;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class, shadows = ShadowSlowSunmiBind.class)
public class SunmiV2PrinterTest {

    /**
     * On a V2 whose printer service binds later, as on the device, a picture printed before the
     * service has connected is dropped without stopping the app; once it has connected, the next
     * picture is printed.
     */
    @Test
    public void aPictureBeforeThePrinterServiceConnectsIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setModel("V2");
        SunmiV2Printer printer = (SunmiV2Printer) PrinterFactory.createPrinterForModel();
        printer.initPrinter(app);
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

        printer.printBitmap(app, picture);
        shadowOf(Looper.getMainLooper()).idle();
        printer.printBitmap(app, picture);

        assertEquals(Arrays.asList("[image 8x8]", "", "", ""), printer.mSunmiPrinterService.getPrinted());
    }
}
