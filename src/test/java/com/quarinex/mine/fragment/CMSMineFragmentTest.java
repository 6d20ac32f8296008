package com.quarinex.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.cms4.model.Cms4Model36011;
import com.quarinex.shell.ShellTestHost;
import com.quarinex.template.CmsData;
import com.quarinex.template.KWTemplate;

import java.util.ArrayList;

import app.mine.MineCmsLoader;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class CMSMineFragmentTest {

    @Test
    public void withNothingCachedTheMineTabShowsTheBuiltInPageWithItsUserHeader() {
        KWTemplate.init(RuntimeEnvironment.getApplication());
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        RetrofitClient.initOnce(config);
        ((ExApplication) RuntimeEnvironment.getApplication()).addModule(new MineCmsLoader());

        CMSMineFragment fragment = ShellTestHost.show(new CMSMineFragment());

        CmsData shown = fragment.getCmsData();
        assertEquals(2, shown.getList().size());
        assertTrue(shown.getList().get(0) instanceof Cms4Model36011);
    }
}
