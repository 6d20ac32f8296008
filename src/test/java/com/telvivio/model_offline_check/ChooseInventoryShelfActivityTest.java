package com.telvivio.model_offline_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.router.Router;
import com.telvivio.model_offline_check.activity.startcheck.ChooseInventoryShelfActivity;
import com.telvivio.model_offline_check.daomodel.ShelfModel;

import app.common3.PreferenceHelper;
import xp.AppSettings;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The count's shelf picker ("chooseinventoryshelf") lists the downloaded shelves of the goods'
 * category and hands the tapped one back as "shelfData".
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseInventoryShelfActivityTest {

    @Test
    public void thePickerListsTheCategorysShelvesAndReturnsTheTappedOne() {
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        new File(AppSettings.rootPath).mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(AppSettings.rootPath, AppSettings.dataDbName), null);
        db.execSQL("CREATE TABLE bb_shelf (shelf_code TEXT, shelf_desc TEXT, category_code TEXT)");
        db.execSQL("INSERT INTO bb_shelf VALUES (?, ?, ?)", new Object[]{"S1", "front", "C1"});
        db.execSQL("INSERT INTO bb_shelf VALUES (?, ?, ?)", new Object[]{"S2", "back", "C2"});
        db.close();

        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_offline_check");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("chooseinventoryshelf").withString("categoryCode", "C2").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(ChooseInventoryShelfActivity.class.getName(), started.getComponent().getClassName());

        ChooseInventoryShelfActivity screen = Robolectric.buildActivity(ChooseInventoryShelfActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.select_inventory_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());
        ShelfModel shelf = shadowOf(screen).getResultIntent().getParcelableExtra("shelfData");
        assertEquals("S2", shelf.getShelf_code());
    }
}
