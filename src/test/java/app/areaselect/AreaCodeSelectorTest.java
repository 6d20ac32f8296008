package app.areaselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.quarinex.basic.app.ExApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class AreaCodeSelectorTest {

    private static final String AREAS = "[[\"010\",\"北京\"],[\"021\",\"上海\"],[\"0571\",\"杭州\"]]";

    /**
     * The row starts on the first area; tapping it lists the areas under their title, and the
     * area tapped there becomes the row's name and value.
     */
    @Test
    public void theTappedAreaIsChosen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AreaCodeSelector selector = new AreaCodeSelector(activity, new JSONObject(), new JSONArray(AREAS), "p1");
        activity.setContentView(selector);
        assertEquals("北京", selector.valueView.getText().toString());
        assertEquals("010", selector.getValue());

        selector.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AreaCodeSelector.getPopup(selector).isShowing());
        ListView list = selector.listView.listView;
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("杭州", selector.valueView.getText().toString());
        assertEquals("0571", selector.getValue());
        assertFalse(AreaCodeSelector.getPopup(selector).isShowing());
    }

    /**
     * A field with a preset code shows that code's area and keeps the preset whatever is picked.
     */
    @Test
    public void aPresetAreaIsFixed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AreaCodeSelector selector = new AreaCodeSelector(activity, new JSONObject("{\"value\":\"021\"}"), new JSONArray(AREAS), "p1");

        assertEquals("上海", selector.valueView.getText().toString());
        assertFalse(selector.container.isClickable());
        assertEquals("021", selector.getValue());
    }

    /**
     * A preset field built with no areas, before any field has loaded the list, still opens and
     * keeps its preset.
     */
    @Test
    public void aPresetFieldWithoutAreasStillOpens() throws Exception {
        AreaCodeSelector.areaNames = null;
        AreaCodeSelector.areaCodes = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AreaCodeSelector selector = new AreaCodeSelector(activity, new JSONObject("{\"value\":\"021\"}"), new JSONArray(), "p1");

        assertEquals("", selector.valueView.getText().toString());
        assertEquals("021", selector.getValue());
    }
}
