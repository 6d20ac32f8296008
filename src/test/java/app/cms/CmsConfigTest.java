package app.cms;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.cms.util.CmsCache;
import app.common2.ImageFileUtils;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.shell.ShellTestHost;

import java.util.concurrent.atomic.AtomicReference;

import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sorts before app.config.EnvironmentTest, so it runs on the bare ExApplication. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class CmsConfigTest {

    /**
     * With an older copy of a CMS file in the cache, the remote mode delivers the server's copy
     * (cms.json's page "promo", titled "Promo week"), not the cached one.
     */
    @Test
    public void theRemoteModeDeliversTheServersCopyOverACachedOne() throws Exception {
        MerchantServer server = ShellTestHost.serve("cms.json");
        Context before = CmsConfig.getInstance().context;
        try {
            Context context = RuntimeEnvironment.getApplication();
            CmsConfig.getInstance().setContext(context);
            String url = "https://cms.merchant.example/publish/998/promo.json";
            CmsCache.saveCache(context, ImageFileUtils.getMd5(url), "{\"version\":\"1\",\"data\":{\"title\":\"Last week\"}}");
            AtomicReference<JSONObject> delivered = new AtomicReference<>();
            CmsConfig.getInstance().fetchWithMode(url, new CmsCallback<JSONObject>() {
                @Override
                public void succeed(JSONObject data) {
                    delivered.set(data);
                }

                @Override
                public void fail(Throwable error) {
                }
            }, CmsConfig.TYPE_REMOTE);
            ShellTestHost.await(() -> delivered.get() != null);

            assertEquals("Promo week", delivered.get().getString("title"));
        } finally {
            CmsConfig.getInstance().setContext(before);
            server.stop();
        }
    }

    /** The chain sample queues its requests on the context it is given, and leaves that context set. */
    @Test
    public void theChainSampleFlushesWithTheContextItIsGiven() throws Exception {
        MerchantServer server = ShellTestHost.serve("cms.json");
        Context before = CmsConfig.getInstance().context;
        String registryBefore = CmsConfig.getInstance().registryUrl;
        try {
            Context context = RuntimeEnvironment.getApplication();
            new CmsDemo().demoChainRequest(context);

            assertEquals(context, CmsConfig.getInstance().getContext());
        } finally {
            CmsConfig.getInstance().setContext(before).setRegistryUrl(registryBefore);
            server.stop();
        }
    }
}
