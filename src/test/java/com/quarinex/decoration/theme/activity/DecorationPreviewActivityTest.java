/*
 * Checks two preview screens. DecorationPreviewActivity is built from an in-memory two-page
 * template against an unreachable server, and must show one tab per page with the title following
 * the selected tab. DecorationSinglePerviewActivity is reached the way a user would reach it: a
 * DecorationEditActivity loads page 1 of a server template, its last title-bar action is clicked,
 * and the intent it starts is used to build the preview. The preview must show the enabled module
 * with the text the server holds. Preference keys and the server are cleaned up in finally.
 */
package com.quarinex.decoration.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.template.KWTemplate;
import com.quarinex.template.view.CmsView10012;

import app.common3.PreferenceHelper;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;

import java.util.ArrayList;

import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DecorationPreviewActivityTest {

    @Test
    public void previewHasATabPerPageAndTheTitleFollowsTheSelectedPage() {
        // Preferences go to the test application's defaults, as the screen reads them during
        // setup.
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // no server here: the pages' requests fail at once
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:1/").build());
        DecorationTemplatesInfo template = new DecorationTemplatesInfo();
        template.setId("t1");
        ArrayList<DecorationTemplatesInfo.TemplatePageInfo> pages = new ArrayList<>();
        // Two pages, so two tabs are expected; page names become tab and title text.
        for (String name : new String[]{"home", "goods"}) {
            DecorationTemplatesInfo.TemplatePageInfo page = new DecorationTemplatesInfo.TemplatePageInfo();
            page.setName(name);
            page.setEffect_subpath(name);
            pages.add(page);
        }
        template.setPages(pages);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationPreviewActivity.class)
                .putExtra("info", template);

        DecorationPreviewActivity screen = Robolectric.buildActivity(DecorationPreviewActivity.class, intent).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());

        // Selecting the tab posts its callbacks; idling the main looper runs them before the title
        // is read.
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        TitleBarLayout bar = screen.findViewById(R.id.title_bar);
        // After the switch, the title shows the name of the selected page.
        assertEquals("goods", bar.getmTitleTextView().getText().toString());
    }

    /**
     * The page editor's "预览" action opens the single-page preview ("decoration_cms_single_preview")
     * on the page it loaded from the server, which shows the page's modules that are switched on.
     */
    @Test
    public void singlePreviewShowsTheModulesOfThePageInTheEditor() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            KWTemplate.init(null);
            // The "postion" extra selects the template's page at index 1 for editing.
            DecorationEditActivity editor = Robolectric.buildActivity(DecorationEditActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DecorationEditActivity.class)
                            .putExtra("info", DecorationTestServer.editedTemplate(1)).putExtra("postion", 1)).setup().get();
            RecyclerView modules = editor.findViewById(R.id.rv_content);
            // Polls until the editor has loaded the page from the server and listed at least one
            // module.
            DecorationTestServer.await(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 0);

            TitleBarLayout bar = editor.findViewById(R.id.title_bar);
            // The preview action is the last child added to the title bar's action view.
            bar.actionView.getChildAt(bar.actionView.getChildCount() - 1).performClick();
            // The editor's started intent carries the page it loaded, so the preview shows the
            // same data.
            DecorationSinglePerviewActivity preview = Robolectric.buildActivity(DecorationSinglePerviewActivity.class,
                    shadowOf(editor).getNextStartedActivity()).setup().get();
            RecyclerView shown = preview.findViewById(R.id.rv_content);
            DecorationTestServer.await(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() > 0);
            // Only the switched-on module of the page is listed, so the count is 1.
            assertEquals(1, shown.getAdapter().getItemCount());
            // RecyclerView creates its child views only during layout; without measure and layout
            // at 1080×2000, getChildAt(0) would be null.
            shown.measure(0, 0);
            shown.layout(0, 0, 1080, 2000);
            assertEquals("Spring live", ((CmsView10012) shown.getChildAt(0)).mTvTitle.getText().toString());
        } finally {
            for (String key : new String[]{"appInfo", "current_template", "current_id"}) {
                PreferenceHelper.remove5(key); // the app's prefs outlive the test
            }
            DecorationTestServer.stop(server);
        }
    }
}
