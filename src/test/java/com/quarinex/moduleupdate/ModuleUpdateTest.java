/*
 * The first test runs the whole update path against a local server. The version check opens the
 * prompt, and confirming starts the download service. The service writes the package into its
 * download directory, brings the prompt to full progress and starts an install intent. The other
 * tests drive the prompt's cancel button and start the service with no updater registered. Each
 * test restores the global state it changed.
 */
package com.quarinex.moduleupdate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quarinex.mine.activity.LSSettingActivity;
import com.quarinex.moduleupdate.activity.UpdateActivity;
import com.quarinex.moduleupdate.service.KWDownloadService;

import java.io.File;
import java.net.ProxySelector;
import java.nio.file.Paths;

import app.config.Urls;
import app.account.SdkRegistry;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.update.UpdateApi;
import localserver.MerchantServer;
import update.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The module updater the app registers in SdkRegistry, its update prompt and its download service. */
@RunWith(RobolectricTestRunner.class)
public class ModuleUpdateTest {

    /**
     * The published version is newer than the installed one: the updater opens the update prompt
     * with its description; confirming starts the download service, which fetches the package,
     * reports its progress to the prompt and hands the file to the installer.
     */
    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Uses its own fixture, which supplies the version answer and the package download.
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/moduleupdate.json")).start();
        retrofit2.Retrofit previousClient = RetrofitClient.retrofit;
        // The default proxy selector and the Retrofit client are process-wide, so both are saved
        // and restored in finally.
        ProxySelector previousProxy = ProxySelector.getDefault();
        try {
            ProxySelector.setDefault(server.proxySelector());
            // The base URL is the environment's configured one; the proxy selector set above
            // routes it to the local server.
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            LSSettingActivity settings = Robolectric.buildActivity(LSSettingActivity.class).setup().get();

            // The one-element array lets the lambda store the result, and null means no answer has
            // arrived yet, which the loop below polls on.
            Boolean[] latest = new Boolean[1];
            // Errors are only printed, so a failed check leaves latest[0] null and the wait below
            // runs for its full 5 s.
            SdkRegistry.getInstance().getModuleUpdater().hasNewVersion(settings).subscribe(v -> latest[0] = v, Throwable::printStackTrace);
            for (int i = 0; i < 250 && latest[0] == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent prompt = shadowOf(settings).getNextStartedActivity();
            assertEquals(UpdateActivity.class.getName(), prompt.getComponent().getClassName());
            // The emitted value is false even though the prompt was started, so the value alone
            // does not tell whether an update was offered.
            assertEquals(Boolean.FALSE, latest[0]);
            assertEquals("整单退货提速", prompt.getStringExtra("content"));
            assertEquals("0", prompt.getStringExtra("force"));

            // Storage permissions are granted before the prompt is built and confirmed.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, prompt).setup().get();
            update.confirmView.performClick();
            // A single idle runs the click's posted work so that the service start is recorded
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent download = shadowOf(update).getNextStartedService();
            assertEquals(KWDownloadService.class.getName(), download.getComponent().getClassName());
            String link = "http://download.merchant.example/apk/shell-3.1.0.apk";
            assertEquals(link, download.getStringExtra("link"));

            // Replays the recorded intent into a real service instance; startCommand(0, 1) passes
            // flags 0 and start id 1.
            KWDownloadService service = Robolectric.buildService(KWDownloadService.class, download).create().startCommand(0, 1).get();
            Intent install = null;
            // Other activity starts may be recorded first, so each round takes the next started
            // activity until one carries ACTION_VIEW, for up to about 5 s.
            for (int i = 0; i < 250 && (install == null || !Intent.ACTION_VIEW.equals(install.getAction())); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file is named with the MD5 of the download link plus ".apk" in the service's
            // download directory, and 40000 bytes is the fixture's package size.
            assertEquals(40000L, new File(FileUtils.getDownloadDir(service), FileUtils.md5(link) + ".apk").length());
            // Progress at 100 shows that the service's reports reached the prompt's progress bar.
            assertEquals(100, update.progressBar.getProgress());
        } finally {
            ProxySelector.setDefault(previousProxy);
            RetrofitClient.retrofit = previousClient;
            RetrofitClient.services.clear();
            server.stop();
        }
    }

    /** Cancelling the update prompt reports the cancel to the app's module tracker and closes the prompt. */
    @Test
    public void cancellingThePromptClosesIt() {
        // The prompt is built directly with the three extras, so no server is needed.
        Intent prompt = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("content", "整单退货提速").putExtra("force", "0").putExtra("link", "http://localhost/apk/a.apk");
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, prompt).setup().get();
        update.cancelView.performClick();
        assertEquals(true, update.isFinishing());
    }

    /**
     * Started while no module updater is registered, the download service still shows its
     * notification, titled with the app's name.
     */
    @Test
    public void theDownloadServiceStartsWithoutARegisteredUpdater() {
        // SdkRegistry is a shared singleton, so the updater is saved, set to null for this test
        // and restored in finally.
        UpdateApi updater = SdkRegistry.getInstance().getModuleUpdater();
        SdkRegistry.getInstance().setModuleUpdater(null);
        try {
            // Only create runs, with no start command, so the notification must already exist
            // after creation.
            KWDownloadService service = Robolectric.buildService(KWDownloadService.class).create().get();
            // Reads the first notification posted to the shadow notification manager.
            Notification shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getAllNotifications().get(0);
            // The expected title is the app's label as loaded from the package manager.
            assertEquals(service.getApplicationInfo().loadLabel(service.getPackageManager()).toString(),
                    String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        } finally {
            SdkRegistry.getInstance().setModuleUpdater(updater);
        }
    }
}
