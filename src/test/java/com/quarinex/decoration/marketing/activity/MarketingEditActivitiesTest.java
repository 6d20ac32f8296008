package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.router.Router;

import app.upload.FileUpDownloadApi;
import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The marketing tools' "modify" routes: each loads a saved activity by its token into its form,
 * and saving sends the changed form to the server as an edit of that activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingEditActivitiesTest {

    private MerchantServer server;

    @Before
    public void setUp() throws Exception {
        server = DecorationTestServer.start();
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
    }

    @After
    public void tearDown() {
        DecorationTestServer.stop(server);
    }

    private Intent open(String route, String token, String type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(route).withString("token", token).withString("type", type).navigation(from);
        return shadowOf(from).getNextStartedActivity();
    }

    private String savedName(String token) {
        return server.data.getJSONObject("activities").getJSONObject(token).getString("goods_name");
    }

    /** Route "modifygroupbuy" loads the online group buy; the renamed one is saved as its edit. */
    @Test
    public void anEditedGroupBuyIsSaved() throws Exception {
        GroupBuyingEditActivity form = Robolectric.buildActivity(GroupBuyingEditActivity.class, open("modifygroupbuy", "G1", "2")).setup().get();
        EditText name = form.llLine_spmc.findViewById(R.id.et_input);
        DecorationTestServer.await(() -> name.length() > 0);
        assertEquals("Fruit box", name.getText().toString());

        name.setText("Fruit basket");
        form.tvSave.performClick();
        DecorationTestServer.await(form::isFinishing);
        assertEquals("已修改：Fruit basket", ShadowToast.getTextOfLatestToast());
        assertEquals("Fruit basket", savedName("G1"));
    }

    /** Route "modifybargain" loads the online bargain; the changed stock is saved as its edit. */
    @Test
    public void anEditedBargainIsSaved() throws Exception {
        BargainEditActivity form = Robolectric.buildActivity(BargainEditActivity.class, open("modifybargain", "KJ1", "2")).setup().get();
        EditText name = form.llLine_spmc.findViewById(R.id.et_input);
        DecorationTestServer.await(() -> name.length() > 0);
        assertEquals("Tea set", name.getText().toString());

        ((EditText) form.llLine_kksl.findViewById(R.id.et_input)).setText("12");
        form.tvSave.performClick();
        DecorationTestServer.await(form::isFinishing);
        assertEquals("已修改：Tea set", ShadowToast.getTextOfLatestToast());
        assertEquals(12, server.data.getJSONObject("activities").getJSONObject("KJ1").getIntValue("goods_num"));
    }

    /** Route "modifytemai" loads the flash sale; the renamed one is saved as an edit, not a copy. */
    @Test
    public void anEditedFlashSaleIsSaved() throws Exception {
        TeMaiEditActivity form = Robolectric.buildActivity(TeMaiEditActivity.class, open("modifytemai", "T1", "2")).setup().get();
        DecorationTestServer.await(() -> form.edProductName.length() > 0);
        assertEquals("Jasmine tea", form.edProductName.getText().toString());
        DecorationTestServer.await(() -> !form.activeThemeList.isEmpty());
        if (form.tvActiveTheme.length() == 0) { // the theme config came after the flash sale: the theme is picked as its menu would
            TeMaiCopyActivity.setSelectedTheme(form, form.activeThemeList.get(0));
        }

        form.edProductName.setText("Oolong tea");
        form.tvSave.performClick();
        DecorationTestServer.await(form::isFinishing);
        assertEquals("已修改：Oolong tea", ShadowToast.getTextOfLatestToast());
        assertEquals("Oolong tea", savedName("T1"));
    }
}
