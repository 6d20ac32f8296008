/*
 * Checks the presale edit form reached by route "modifypresell". The test routes with token P1,
 * builds the started AdvanceSaleEditActivity, and waits for the server's presale to fill the
 * fields. It saves once without pickup dates to see the form refuse, picks the dates, saves again,
 * and reads the edited presale from the server data. pickYear and firstWheel set a date field for
 * the other form tests as well: they open the field's picker, find its first NumberPicker
 * depth-first, set the year and press that picker's finish button.
 */
package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;

import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.router.Router;

import app.upload.FileUpDownloadApi;
import app.util.DateUtils;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdvanceSaleEditActivityTest {

    /**
     * Route "modifypresell" with a saved presale's token fills the form from the server: name,
     * presale price, deposit and its inflated amount, and the store it runs in. Its pickup dates
     * are chosen anew, so saving asks for them; with them picked, the edit is saved.
     */
    @Test
    public void aSavedPresaleFillsTheEditForm() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("modifypresell").withString("token", "P1").navigation(from);
            Intent started = shadowOf(from).getNextStartedActivity();
            // Checks the route resolves to the edit form itself before the form is built from the
            // intent.
            assertEquals(AdvanceSaleEditActivity.class.getName(), started.getComponent().getClassName());
            AdvanceSaleEditActivity form = Robolectric.buildActivity(AdvanceSaleEditActivity.class, started).setup().get();
            // The name field stays empty until the server's presale has been applied, so its
            // length is the readiness signal.
            DecorationTestServer.await(() -> form.edProductName.length() > 0);

            assertEquals("Mooncake box", form.edProductName.getText().toString());
            assertEquals("99", form.edProductActivePrice.getText().toString());
            assertEquals("10", form.edDingjin.getText().toString());
            // edKedi shows the inflated amount loaded with the presale, 20 for a deposit of 10.
            assertEquals("20", form.edKedi.getText().toString());
            assertEquals("Lakeside", form.tvShop.getText().toString());

            form.edProductNumber.setText("30");
            form.tvSave.performClick();
            // Lets the posted validation run so the latest toast is the one this click raised.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // The first save stops at the missing pickup start date, so nothing is sent yet.
            assertEquals("请输入提货开始时间", ShadowToast.getTextOfLatestToast());

            pickYear(form, form.tvStartTime, 2031);
            pickYear(form, form.tvEndTime, 2031);
            Thread.sleep(1600); // the save button takes one press per 1.5 s
            form.tvSave.performClick();
            // Finishing marks that the second save went through.
            DecorationTestServer.await(form::isFinishing);
            assertEquals("已修改：Mooncake box", ShadowToast.getTextOfLatestToast());
            JSONObject saved = server.data.getJSONObject("activities").getJSONObject("P1");
            assertEquals(30, saved.getIntValue("goods_num"));
            // buy_start_time is stored in seconds, so it is multiplied by 1000 to get milliseconds
            // for formatting.
            long pickupStart = saved.getJSONObject("extend").getLongValue("buy_start_time") * 1000;
            // Only the year is fixed here: month and day come from the picker's defaults, and the
            // time must be midnight.
            assertTrue(DateUtils.formatDateTime(pickupStart).matches("2031-\\d\\d-\\d\\d 00:00:00"));
        } finally {
            DecorationTestServer.stop(server);
        }
    }

    /** Opens the date field's picker, turns its year wheel to the year and confirms. */
    static void pickYear(Activity form, View field, int year) {
        field.performClick();
        // The first wheel found depth-first in the decor view is used as the year wheel.
        NumberPicker wheel = firstWheel(form.getWindow().getDecorView());
        // setValueInternal is NumberPicker's own setter; calling it by reflection with notify true
        // fires the value-change listener as a user scroll would, which the public setValue does
        // not.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, year), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        View picker = wheel;
        // Climbs parents from the wheel until a view holds the finish button, so the button of
        // this picker is the one clicked.
        while (picker.findViewById(R.id.tv_finish) == null) {
            picker = (View) picker.getParent();
        }
        picker.findViewById(R.id.tv_finish).performClick();
    }

    /**
     * Depth-first search that returns the view if it is a NumberPicker, else the first match among
     * its children in order. It gives null when the tree has none; non-group views skip the loop.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
