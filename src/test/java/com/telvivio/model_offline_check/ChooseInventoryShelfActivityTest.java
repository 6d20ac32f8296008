/*
 * Seeds bb_shelf with two shelves of different categories and opens the picker for category C2. It
 * then taps the only row and checks that the picker finishes with result code 1 and the C2 shelf
 * as its result.
 */
package com.telvivio.model_offline_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.router.Router;
import com.telvivio.model_offline_check.activity.startcheck.ChooseInventoryShelfActivity;
import com.telvivio.model_offline_check.daomodel.ShelfModel;

import org.junit.Test;

/**
 * The count's shelf picker ("chooseinventoryshelf") lists the downloaded shelves of the goods'
 * category and hands the tapped one back as "shelfData".
 */
public class ChooseInventoryShelfActivityTest extends OfflineCountTestBase {

    @Test
    public void thePickerListsTheCategorysShelvesAndReturnsTheTappedOne() {
        // Only S2 belongs to C2, so exactly one row is expected; S1 shows that shelves of other
        // categories are filtered out.
        data("bb_shelf", "shelf_code, shelf_desc, category_code", row("S1", "front", "C1"), row("S2", "back", "C2"));
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_offline_check");
        ChooseInventoryShelfActivity screen = open(ChooseInventoryShelfActivity.class,
                Router.getInstance().build("chooseinventoryshelf").withString("categoryCode", "C2"));
        RecyclerView list = screen.findViewById(R.id.select_inventory_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        // Layout creates the row views so that the first child exists to be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());
        ShelfModel shelf = shadowOf(screen).getResultIntent().getParcelableExtra("shelfData");
        assertEquals("S2", shelf.getShelf_code());
    }
}
