package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarinex.basic.app.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common3.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class EnvironmentTest {

    /**
     * The login screen's environment switch stores protocol and host; the environments that honour
     * it build every service address on them, while preview stays on https and the manifest host.
     */
    @Test
    public void switchedProtocolAndHostBuildTheAddresses() {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");

        assertEquals("http://localhost:8080/", Environment.RELEASE.rootUrl);
        assertEquals("http://localhost:8080/b/", Environment.RELEASE.bUrl);
        assertEquals("http://localhost:8080/cms/", Environment.RELEASE.cmsUrl);
        assertEquals("http://localhost:8080/ssogateway/", Environment.DEBUG.ssoGatewayUrl);
        assertTrue(Environment.PREVIEW.rootUrl.startsWith("https://"));
        assertFalse(Environment.PREVIEW.rootUrl.contains("localhost"));
    }
}
