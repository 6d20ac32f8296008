/*
 * Checks that the add button on the goods pre-choice screen follows the "my goods" tool menu
 * stored in preferences. A JSON list holding that one menu is saved under "menuItems" before the
 * screen is built. The add view is clicked, and the next activity the screen starts must be the
 * material product list. A local decoration server runs for the whole test and is stopped in
 * finally even when an assertion fails.
 */
package app.decoration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.activity.PreChoiceProductActivity;
import com.quarinex.decoration.marketing.model.ELSARIOToolsBaseModel;
import com.quarinex.material.activity.MaterialProductListActivity1;

import java.util.Collections;

import app.common3.PreferenceHelper;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "my goods" shortcut of the decoration product screens. */
@RunWith(RobolectricTestRunner.class)
public class ToolsPresenterTest {

    /**
     * With "我的商品" among the tool menus the tools screen stored, the goods pre-choice screen's
     * add link opens that menu's page.
     */
    @Test
    public void productManageOpensTheStoredMyGoodsMenu() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            ELSARIOToolsBaseModel myGoods = new ELSARIOToolsBaseModel();
            // The text is the menu title being looked up, and the link "product_store_list" is
            // what should lead to the product list page.
            myGoods.text = "我的商品";
            myGoods.link = "product_store_list";
            myGoods.privilegeType = "0";
            // Gson writes the one-item list as a JSON array, the form the screen reads back from
            // "menuItems".
            PreferenceHelper.putString("menuItems", new Gson().toJson(Collections.singletonList(myGoods)));
            PreChoiceProductActivity screen = Robolectric.buildActivity(PreChoiceProductActivity.class, new Intent()).setup().get();

            screen.findViewById(R.id.add).performClick();
            // Idling the main looper runs work the click posted before the started activity is
            // read.
            shadowOf(Looper.getMainLooper()).idle();

            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(MaterialProductListActivity1.class.getName(), opened.getComponent().getClassName());
        } finally {
            DecorationTestServer.stop(server);
        }
    }
}
