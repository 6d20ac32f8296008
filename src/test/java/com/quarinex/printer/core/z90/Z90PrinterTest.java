package com.quarinex.printer.core.z90;

import static org.junit.Assert.assertEquals;

import com.quarinex.printer.base.model.PrintBean;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import printerapi.Printer2;
import shadows.ShadowSmartPosJni;

@RunWith(RobolectricTestRunner.class)
public class Z90PrinterTest {

    @After
    public void clear() {
        ShadowSmartPosJni.reset();
    }

    /**
     * A receipt goes to the terminal's print head through the JNI device facade: the centred title
     * in the large size with its line feed, then the barcode's picture with its digits below.
     */
    @Test
    public void aReceiptGoesToThePrintHead() {
        Printer2 printer = new printer4.PrinterProvider().createPrinter();
        printer.initPrinter(RuntimeEnvironment.getApplication());
        PrintBean title = new PrintBean("Shop 1", "M", "2", "1", "", "1", null, null, null, 0, 0, null, 0);
        PrintBean code = new PrintBean(null, "M", "1", "0", "1001", "", null, null, null, 0, 0, null, 0);
        printer.printText(RuntimeEnvironment.getApplication(), Arrays.asList(title, code));
        assertEquals(Arrays.asList("align 1", "size 48", "text Shop 1", "feed 1",
                "align 1", "bitmap 400x100", "align 1", "size 24", "text 1001"), ShadowSmartPosJni.printed());
    }

    /** A line-feed count with blanks round it still feeds that many lines. */
    @Test
    public void aLineFeedCountWithBlanksIsFed() {
        Printer2 printer = new printer4.PrinterProvider().createPrinter();
        printer.initPrinter(RuntimeEnvironment.getApplication());
        PrintBean title = new PrintBean("Shop 1", "M", "2", "1", "", " 1 ", null, null, null, 0, 0, null, 0);
        printer.printText(RuntimeEnvironment.getApplication(), Arrays.asList(title));
        assertEquals(Arrays.asList("align 1", "size 48", "text Shop 1", "feed 1"), ShadowSmartPosJni.printed());
    }
}
