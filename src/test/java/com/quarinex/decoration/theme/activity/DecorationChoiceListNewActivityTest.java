package com.quarinex.decoration.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.viewpager.widget.ViewPager;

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

@RunWith(RobolectricTestRunner.class)
public class DecorationChoiceListNewActivityTest {

    @Test
    public void templatePagesShowOneCardEachWithEditAndPreview() {
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // no server here: requests fail at once
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:1/").build());
        DecorationTemplatesInfo template = new DecorationTemplatesInfo();
        template.setId("t1");
        template.setName("Spring");
        ArrayList<DecorationTemplatesInfo.TemplatePageInfo> pages = new ArrayList<>();
        for (String name : new String[]{"home", "goods"}) {
            DecorationTemplatesInfo.TemplatePageInfo page = new DecorationTemplatesInfo.TemplatePageInfo();
            page.setName(name);
            page.setEffect_subpath(name);
            pages.add(page);
        }
        template.setPages(pages);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationChoiceListNewActivity.class)
                .putExtra("info", template);

        DecorationChoiceListNewActivity screen = Robolectric.buildActivity(DecorationChoiceListNewActivity.class, intent).setup().get();

        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(screen.findViewById(R.id.tv_page_edit));
        assertNotNull(screen.findViewById(R.id.tv_page_prev));
    }
}
