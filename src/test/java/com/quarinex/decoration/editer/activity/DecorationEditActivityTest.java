package com.quarinex.decoration.editer.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.decoration.R;

import app.common3.PreferenceHelper;
import app.upload.FileUpDownloadApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class DecorationEditActivityTest {

    @Test
    public void bottomMessageModuleEditedAndSavedBackIntoThePage() throws Exception {
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        String module = "{\"meta\":{\"_id\":\"m1\",\"moduleId\":20012},\"data\":{"
                + "\"data\":{\"info\":{\"message\":\"old text\",\"link\":\"\"}},"
                + "\"style\":{\"container\":{\"backgroundColor\":\"#ffffff\",\"color\":\"#000000\",\"bottom\":\"10\"}}}}";
        PreferenceHelper.putString("page_home", "{\"data\":{\"content\":[" + module + "]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationEditActivity.class)
                .putExtra("decoration_edit_module_id", "20012")
                .putExtra("decoration_edit_module_item_id", "m1")
                .putExtra("decoration_edit_logic_data_key", "page_home");

        DecorationEditActivity screen = Robolectric.buildActivity(DecorationEditActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        EditText message = rows.findViewById(R.id.et_input_item);
        assertEquals("old text", message.getText().toString());

        message.setText("new text");
        screen.onViewClicked(); // the save button's click (its debounce is static, shared with other tests)
        ShadowLooper.idleMainLooper();

        JSONObject saved = new JSONObject(PreferenceHelper.getString("page_home"));
        JSONObject info = saved.getJSONObject("data").getJSONArray("content").getJSONObject(0)
                .getJSONObject("data").getJSONObject("data").getJSONObject("info");
        assertEquals("new text", info.getString("message"));
    }
}
