package com.quarinex.decoration.editer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.decoration.logic.Cms31031Logic;
import com.quarinex.decoration.logic.Cms31202CoverLogic;
import com.quarinex.decoration.editer.model.DecorationShortCutLinkResponse;

import app.common3.PreferenceHelper;
import app.upload.FileUpDownloadApi;
import localserver.MerchantServer;

import java.util.Arrays;

import org.json.JSONArray;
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
        DecorationEditActivity screen = openEditor("20012", "{\"data\":{\"info\":{\"message\":\"old text\",\"link\":\"\"}},"
                + "\"style\":{\"container\":{\"backgroundColor\":\"#ffffff\",\"color\":\"#000000\",\"bottom\":\"10\"}}}");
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

    /** A bottom message without a style container, which its editor shows with default colours, is saved. */
    @Test
    public void bottomMessageWithoutAStyleContainerIsSaved() throws Exception {
        openEditor("20012", "{\"data\":{\"info\":{\"message\":\"hi\",\"link\":\"\"}},\"style\":{}}").onViewClicked();

        assertEquals("hi", savedModule().getJSONObject("data").getJSONObject("info").getString("message"));
    }

    /** A countdown without a style for its time, which its editor shows with default colours, is saved. */
    @Test
    public void countdownWithoutATimeStyleIsSaved() throws Exception {
        openEditor("20005", "{\"data\":{\"item\":{\"text\":\"Sale\",\"expireTime\":\"\"}},"
                + "\"style\":{\"container\":{\"color\":\"#000000\"}}}").onViewClicked();

        assertEquals("Sale", savedModule().getJSONObject("data").getJSONObject("item").getString("text"));
    }

    /** A countdown whose data has no item yet, which its editor shows empty, is saved with the text typed. */
    @Test
    public void countdownWithoutAnItemIsSavedWithTheTypedText() throws Exception {
        DecorationEditActivity screen = openEditor("20005", "{\"data\":{},\"style\":{\"container\":{\"color\":\"#000000\"}}}");
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        ((EditText) rows.findViewById(R.id.et_input_item)).setText("Sale");
        screen.onViewClicked();
        ShadowLooper.idleMainLooper();

        assertEquals("Sale", savedModule().getJSONObject("data").getJSONObject("item").getString("text"));
    }

    /** A divider whose data has no title or line yet, which its editor shows empty, is saved with the text typed. */
    @Test
    public void dividerWithoutATitleOrLineIsSavedWithTheTypedText() throws Exception {
        DecorationEditActivity screen = openEditor("20010", "{\"data\":{},\"style\":{}}");
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        ((EditText) rows.findViewById(R.id.et_input_item)).setText("Menu");
        screen.onViewClicked();
        ShadowLooper.idleMainLooper();

        assertEquals("Menu", savedModule().getJSONObject("data").getJSONObject("title").getString("text"));
    }

    /** An icon added to a text link list whose data has no style is saved. */
    @Test
    public void anIconAddedToALinkListWithoutAStyleIsSaved() throws Exception {
        DecorationEditActivity screen = openEditor("20006", "{\"data\":{\"list\":[{\"text\":\"News\",\"link\":\"\"}]}}");
        screen.mPresenter.addImage("https://img.example/icon.png");
        screen.onViewClicked();
        ShadowLooper.idleMainLooper();

        assertEquals("https://img.example/icon.png", savedModule().getJSONObject("style").getString("icon"));
    }

    /** A pool cover whose data has no style is saved with its title. */
    @Test
    public void aCoverWithoutAStyleIsSaved() throws Exception {
        Cms31202CoverLogic cover = new Cms31202CoverLogic();
        cover.modules(new JSONObject("{\"data\":{\"data\":{}}}"));
        cover.titleEditTextSingleLineModel.setText("Tea");

        JSONObject saved = (JSONObject) cover.handle();
        assertEquals("Tea", saved.getJSONObject("data").getJSONObject("data").getJSONObject("title_desc").getString("title"));
    }

    /** A cover picture just added can be deleted again, as the delete button's confirm does. */
    @Test
    public void anAddedCoverPictureCanBeDeleted() throws Exception {
        Cms31202CoverLogic cover = new Cms31202CoverLogic();
        cover.modules(new JSONObject("{\"data\":{\"data\":{},\"style\":{}}}"));
        cover.addImageModel.getListener().onTextEdited("https://img.example/cover.png");
        cover.editImageModel.getListener().onImageEdited(cover.editImageModel);

        assertNull(cover.editImageModel);
    }

    /** Each shortcut of the order entry keeps its own saved entry when the saved order differs from the links' order. */
    @Test
    public void orderEntryShortcutsKeepTheirOwnSavedEntries() throws Exception {
        MerchantServer server = DecorationTestServer.start(); // the logic makes its network client when built
        Cms31031Logic logic = new Cms31031Logic();
        DecorationTestServer.stop(server);
        logic.shortCutLinkList = Arrays.asList(link("Paid", "paid"), link("Sent", "sent"));
        logic.modules(new JSONObject("{\"data\":{\"data\":{\"list\":[{\"title\":\"Sent\",\"link\":\"sent\",\"id\":\"s\"},"
                + "{\"title\":\"Paid\",\"link\":\"paid\",\"id\":\"p\"}]}}}"));

        JSONArray list = logic.handle().getJSONObject("data").getJSONObject("data").getJSONArray("list");
        assertEquals("paid", list.getJSONObject(0).getString("link"));
        assertEquals("p", list.getJSONObject(0).getString("id"));
    }

    private static DecorationShortCutLinkResponse.LinksBean link(String name, String realLink) {
        DecorationShortCutLinkResponse.LinksBean bean = new DecorationShortCutLinkResponse.LinksBean();
        bean.name = name;
        bean.realLink = realLink;
        return bean;
    }

    /** Opens the module editor on a page holding one module m1 with the given data. */
    private static DecorationEditActivity openEditor(String moduleId, String data) {
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        PreferenceHelper.putString("page_home", "{\"data\":{\"content\":[{\"meta\":{\"_id\":\"m1\",\"moduleId\":"
                + moduleId + "},\"data\":" + data + "}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationEditActivity.class)
                .putExtra("decoration_edit_module_id", moduleId)
                .putExtra("decoration_edit_module_item_id", "m1")
                .putExtra("decoration_edit_logic_data_key", "page_home");
        return Robolectric.buildActivity(DecorationEditActivity.class, intent).setup().get();
    }

    /** The data of module m1 as the editor saved it back into the page. */
    private static JSONObject savedModule() throws Exception {
        return new JSONObject(PreferenceHelper.getString("page_home")).getJSONObject("data").getJSONArray("content")
                .getJSONObject(0).getJSONObject("data");
    }
}
