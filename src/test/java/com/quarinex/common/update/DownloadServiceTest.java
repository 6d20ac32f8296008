/*
 * Runs DownloadService against a throwaway JDK HttpServer on a loopback port the system picks. It
 * checks what the service leaves behind: the file at apkPath, an install intent and a stop by
 * itself. The download finishes off the test thread, so each test polls in a bounded loop with
 * short sleeps. The server is stopped in finally so a failed assertion does not leave the port
 * held.
 */
package com.quarinex.common.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quarinex.common.update.model.UpdateInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void downloadedPackageIsHandedToTheInstaller() throws Exception {
        // A 5000-byte body of zeros; only its length is checked, so its content does not matter.
        final byte[] apk = new byte[5000];
        // Port 0 lets the OS pick a free port, which is read back with getAddress().getPort() when
        // the link is built. A backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The content length is sent up front, so the client gets a fixed-length body of
            // exactly apk.length bytes.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(apk);
            }
        });
        server.start();
        try {
            UpdateInfo info = new UpdateInfo();
            info.versionname = "2.1.0";
            info.downlink = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            Intent start = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                    .setAction(DownloadService.ACTION_DOWNLOAD_START)
                    .putExtra(DownloadService.EXTRA_DOWNLOAD_INFO, info);

            // create, then startCommand with flags 0 and startId 1, delivers the start intent
            // through onStartCommand.
            DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
            // Polls up to 100 times at 50 ms, about five seconds, while downloading is true. Each
            // round idles the main looper, so work the service posts there can run.
            for (int i = 0; i < 100 && service.downloading; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            File downloaded = new File(service.apkPath);
            assertTrue(downloaded.exists());
            assertEquals(apk.length, downloaded.length());
            // The install intent is read from the application's record of started activities.
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // This is the standard MIME type for Android packages.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(shadowOf(service).isStoppedBySelf());
        } finally {
            server.stop(0);
        }
    }

    /** A retry fetches the whole package, as a first start does. */
    @Test
    public void aRetriedDownloadRunsToTheEnd() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, 5000);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(new byte[5000]);
            }
        });
        server.start();
        try {
            UpdateInfo info = new UpdateInfo();
            info.versionname = "2.1.0";
            info.downlink = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            Intent retry = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                    .setAction(DownloadService.ACTION_DOWNLOAD_RETRY)
                    .putExtra(DownloadService.EXTRA_DOWNLOAD_INFO, info);

            // This loop does not idle the main looper; it only waits for a file to exist at
            // apkPath.
            DownloadService service = Robolectric.buildService(DownloadService.class, retry).create().startCommand(0, 1).get();
            // The finished package is moved to apkPath before the installer is called.
            for (int i = 0; i < 100 && (service.apkPath == null || !new File(service.apkPath).exists()); i++) {
                Thread.sleep(50);
            }

            // A length of 5000 shows the retry fetched the whole body and not just part of it.
            assertEquals(5000, new File(service.apkPath).length());
        } finally {
            server.stop(0);
        }
    }
}
