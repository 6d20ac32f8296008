package com.quarinex.decoration.theme.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;

import app.common3.PreferenceHelper;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;

import java.util.ArrayList;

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
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // no server here: the pages' requests fail at once
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:1/").build());
        DecorationTemplatesInfo template = new DecorationTemplatesInfo();
        template.setId("t1");
        ArrayList<DecorationTemplatesInfo.TemplatePageInfo> pages = new ArrayList<>();
        for (String name : new String[]{"home", "goods"}) {
            DecorationTemplatesInfo.TemplatePageInfo page = new DecorationTemplatesInfo.TemplatePageInfo();
            page.setName(name);
            page.setEffect_subpath(name);
            page.setAddress("https://shop.example/" + name);
            pages.add(page);
        }
        template.setPages(pages);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationPreviewActivity.class)
                .putExtra("info", template);

        DecorationPreviewActivity screen = Robolectric.buildActivity(DecorationPreviewActivity.class, intent).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());

        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        TitleBarLayout bar = screen.findViewById(R.id.title_bar);
        assertEquals("goods", bar.getmTitleTextView().getText().toString());
    }
}
