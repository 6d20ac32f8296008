/*
 * Works through the Bluetooth printer settings screen. One test follows the paper width row to its
 * page, picks 80 mm and saves, then checks the stored int and PrinterFactory's text width. The
 * other opens the brand list dialog, binds a brand row by hand, taps it, and checks the label and
 * PrinterFactory's brand. Each test first clears PreferenceHelper.prefs and initialises AppContext
 * with the application.
 */
package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.mine.R;
import com.quarinex.mine.dialog.BluetoothBrandAdapter;
import com.quarinex.mine.dialog.BluetoothBrandListDialog;
import com.quarinex.printer.base.model.PrintBrand;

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
        // The paper width row only starts the next activity, so its intent is checked and then
        // built.
        assertEquals(LSPrinterPaperWidthActivity.class.getName(), next.getComponent().getClassName());

        LSPrinterPaperWidthActivity page = Robolectric.buildActivity(LSPrinterPaperWidthActivity.class, next).setup().get();
        page.findViewById(R.id.view_cover).performClick();
        page.findViewById(R.id.tv_width_80).performClick();
        // Picking the option fills the edit field with the value and its unit.
        assertEquals("80mm", ((EditText) page.findViewById(R.id.edt_value)).getText().toString());
        page.findViewById(R.id.tv_save).performClick();

        assertTrue(page.isFinishing());
        // Saved as the int 80. The -1 default shows whether anything was saved at all.
        assertEquals(80, PreferenceHelper.getIntOr("printer_paper_width", -1));
        // The print path reads the same setting, so receipts are laid out 80 wide.
        assertEquals(80, PrinterFactory.getTextWidth());
    }

    /**
     * The brand picked from the settings' brand list is shown and kept as the Bluetooth printer's
     * brand, which the Bluetooth receipt printer reads.
     */
    @Test
    public void thePickedBrandIsKeptAsThePrintersBrand() {
        PreferenceHelper.prefs = null;
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        LSBluetoothSettingActivity settings = Robolectric.buildActivity(LSBluetoothSettingActivity.class).setup().get();
        // Before any choice, the row shows the GENERAL brand's name.
        assertEquals(PrintBrand.GENERAL.getName(), settings.tvPrintMode.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.rl_print_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by type among the fragments. get() throws if the dialog isn't shown.
        BluetoothBrandListDialog list = (BluetoothBrandListDialog) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BluetoothBrandListDialog).findFirst().get();
        BluetoothBrandAdapter adapter = (BluetoothBrandAdapter) list.recyclerView.getAdapter();
        // Creating and binding a holder directly gives a clickable row without a layout pass. The
        // view type is 0 and the position is 1.
        BluetoothBrandAdapter.BrandViewHolder row = (BluetoothBrandAdapter.BrandViewHolder) adapter.createViewHolder(list.recyclerView, 0);
        adapter.bindViewHolder(row, 1);
        // Clicking the name of the row at position 1 picks that brand, which the asserts below
        // read back.
        row.nameView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ZIJIANG", settings.tvPrintMode.getText().toString());
        assertEquals(PrintBrand.ZIJIANG, PrinterFactory.getPrintBrand());
    }
}
