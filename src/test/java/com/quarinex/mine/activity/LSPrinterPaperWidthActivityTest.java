package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.mine.R;

import app.common3.PreferenceHelper;
import app.core.AppContext;
import app.printerfactory.PrinterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSPrinterPaperWidthActivityTest {

    /**
     * From the receipt printer settings, the paper width page keeps the chosen 80 mm, and the print
     * path lays receipts out at that width.
     */
    @Test
    public void theChosenPaperWidthIsTheWidthReceiptsArePrintedAt() {
        PreferenceHelper.prefs = null;
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        LSBluetoothSettingActivity settings = Robolectric.buildActivity(LSBluetoothSettingActivity.class).setup().get();
        settings.rlPrintPaperWidth.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LSPrinterPaperWidthActivity.class.getName(), next.getComponent().getClassName());

        LSPrinterPaperWidthActivity page = Robolectric.buildActivity(LSPrinterPaperWidthActivity.class, next).setup().get();
        page.findViewById(R.id.view_cover).performClick();
        page.findViewById(R.id.tv_width_80).performClick();
        assertEquals("80mm", ((EditText) page.findViewById(R.id.edt_value)).getText().toString());
        page.findViewById(R.id.tv_save).performClick();

        assertTrue(page.isFinishing());
        assertEquals(80, PreferenceHelper.getIntOr("printer_paper_width", -1));
        assertEquals(80, PrinterFactory.getTextWidth());
    }
}
