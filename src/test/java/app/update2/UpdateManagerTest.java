/*
 * Drives the settings screen against a local MerchantServer loaded from a JSON data file. Each
 * test installs the server's proxy selector, rebuilds RetrofitClient on the environment's base
 * URL, stores a login in SessionManager, builds LSSettingActivity and clicks the version row. One
 * test follows a successful check to the update dialog and the two services its confirm button
 * starts. The other expects a toast when the check cannot be read. In finally, each test puts back
 * the earlier Retrofit instance, empties the cached services and stops the server.
 */
package app.update2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.update.DownloadService;
import com.quarinex.common.update.dialog.DialogForUpdate;
import com.quarinex.common.update.model.UpdateInfo;
import com.quarinex.mine.activity.LSSettingActivity;
import com.quarinex.pos.PosTestServer;

import java.net.ProxySelector;
import java.nio.file.Paths;

import account.SessionManager;
import app.config.Urls;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Settings' version row checks the published versions for this app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class UpdateManagerTest {

    /**
     * The version row shows the app's version (the manifest's). Of the published versions the one
     * for this app's package is newer: the update dialog shows
     * its description, and "update" starts the download of its file with a progress notification.
     */
    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/update.json")).start();
        // Kept so finally can write the shared static back, since the init call below may replace
        // it.
        retrofit2.Retrofit previousClient = RetrofitClient.retrofit;
        try {
            ProxySelector.setDefault(server.proxySelector());
            // Called after the proxy selector is installed, so the client set up here is created
            // with it in place.
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setUserId("42");
            login.setToken("t42");
            // The session gets a user id and token before the activity is created, so the screen
            // starts with a login present.
            SessionManager.getInstance().setLsLoginInfoModel(login);
            LSSettingActivity settings = Robolectric.buildActivity(LSSettingActivity.class).setup().get();

            // Read right after setup() and before any click, so this is the text the screen sets
            // by itself.
            assertEquals("v2.20.0", ((android.widget.TextView) settings.findViewById(com.quarinex.mine.R.id.tv_version)).getText().toString());
            settings.findViewById(com.quarinex.mine.R.id.tv_version).performClick();
            // The check answers later than the click, so the dialog is awaited by its fragment tag
            // rather than looked up at once.
            PosTestServer.await(() -> settings.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null);
            DialogForUpdate dialog = (DialogForUpdate) settings.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
            assertNotNull(dialog);
            // message is read straight from the dialog's field and must match the description of
            // the newer entry in update.json.
            assertEquals("修复小票打印", dialog.message);

            dialog.getView().findViewById(com.daldenia.component.R.id.ok_btn).performClick();
            // Idling the main looper lets the work posted by the click run before the started
            // services are read.
            shadowOf(Looper.getMainLooper()).idle();
            // The shadow hands back started services in order: first the download start carrying
            // the UpdateInfo, then the notification.
            Intent start = shadowOf(settings).getNextStartedService();
            assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
            assertEquals("quarinex.update.DWONLOAD_START", start.getAction());
            assertEquals("http://download.example/shell-3.0.0.apk", ((UpdateInfo) start.getSerializableExtra("key_download_info")).getDownlink());
            assertEquals("quarinex.update.DWONLOAD_NOTIFICATION", shadowOf(settings).getNextStartedService().getAction());
        } finally {
            RetrofitClient.retrofit = previousClient;
            // Clearing the cache drops services that were created from the client being replaced.
            RetrofitClient.services.clear();
            server.stop();
        }
    }

    /** When the published versions cannot be read, pressing the version row says the check failed. */
    @Test
    public void aFailedCheckTellsTheUser() throws Exception {
        // This data file has no published versions, so the stand-in server answers 404.
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/autotest.json")).start();
        retrofit2.Retrofit previousClient = RetrofitClient.retrofit;
        try {
            ProxySelector.setDefault(server.proxySelector());
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setUserId("42");
            login.setToken("t42");
            SessionManager.getInstance().setLsLoginInfoModel(login);
            LSSettingActivity settings = Robolectric.buildActivity(LSSettingActivity.class).setup().get();

            settings.findViewById(com.quarinex.mine.R.id.tv_version).performClick();
            PosTestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("检查更新失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            RetrofitClient.retrofit = previousClient;
            RetrofitClient.services.clear();
            server.stop();
        }
    }
}
