/*
 * Uploads temporary files through the UploadManager that FileUpDownloadApi hands out, while the
 * default proxy selector points at a MerchantServer loaded from cashier.json. The upload() helper
 * starts one upload with a listener that appends either the item's remark or a failure line to a
 * shared list. It then waits, idling the main looper, until that list grows. The tests compare the
 * stored bytes read back from the server and from the returned address, and ask the manager
 * whether a file counts as uploaded. The earlier selector is restored and the server stopped in
 * finally, before any assertion runs.
 */
package app.videoupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.ProxySelector;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.upload.FileUpDownloadApi;
import app.upload2.FileType;
import app.upload2.UploadItem;
import app.upload3.UploadListener;
import localserver.MerchantServer;

/** The app's uploader, as the screens get it from FileUpDownloadApi. */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

    /**
     * A picture goes to the picture service as a multipart body; a voice file gets a signature and
     * goes to cloud storage (the COS stand-in). Each comes back with its address on the item.
     */
    @Test
    public void picturesAndOtherFilesAreUploadedAndTheirAddressesComeBack() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/cashier.json")).start();
        // The cast is needed because the tests read pictureBucket and fileUploadApp, fields of the
        // concrete class that build the expected keys.
        UploadManager manager = (UploadManager) FileUpDownloadApi.getInstance().getUploadManager();
        ProxySelector proxy = ProxySelector.getDefault();
        ProxySelector.setDefault(server.proxySelector());
        File picture = File.createTempFile("shelf", ".png");
        File voice = File.createTempFile("note", ".amr");
        // Both files get the same bytes, so each upload is checked against this one array.
        byte[] bytes = "a picture of the shelf".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        Files.write(voice.toPath(), bytes);
        List<String> results = new ArrayList<>();
        try {
            // Each call waits for its own result, so results holds the picture's address first and
            // the voice file's second.
            upload(manager, FileType.PHOTO, picture, results);
            upload(manager, FileType.AUDIO, voice, results);
        } finally {
            ProxySelector.setDefault(proxy);
            server.stop();
        }

        // The expected key is the bucket, a slash and the temp file's name, and the server keeps
        // uploaded pictures under that key.
        String key = manager.pictureBucket + "/" + picture.getName();
        assertEquals("https://img.merchant.example/" + key, results.get(0));
        assertArrayEquals(bytes, server.uploadedPictures.get(key));
        // In the bucket the signature names: the uploader's app.
        assertTrue(results.get(1), results.get(1).endsWith("/" + manager.fileUploadApp + "/" + voice.getName()));
        // The voice address is a file URI, which is why Paths can open it and read back what
        // storage wrote.
        assertArrayEquals(bytes, Files.readAllBytes(Paths.get(URI.create(results.get(1)))));
    }

    /** Once a file has gone up, the uploader says it is uploaded. */
    @Test
    public void anUploadedFileIsReportedUploaded() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/cashier.json")).start();
        UploadManager manager = (UploadManager) FileUpDownloadApi.getInstance().getUploadManager();
        ProxySelector proxy = ProxySelector.getDefault();
        ProxySelector.setDefault(server.proxySelector());
        File voice = File.createTempFile("note", ".amr");
        Files.write(voice.toPath(), "a voice note".getBytes(StandardCharsets.UTF_8));
        List<String> results = new ArrayList<>();
        try {
            upload(manager, FileType.AUDIO, voice, results);
        } finally {
            ProxySelector.setDefault(proxy);
            server.stop();
        }

        // The result string serves as the assertion message, so a failed upload shows its detail
        // here.
        assertTrue(results.get(0), manager.isFileUploaded(voice.getPath()));
    }

    private static void upload(UploadManager manager, FileType type, File file, List<String> results) throws InterruptedException {
        // The size before the call lets the wait tell this upload's result apart from earlier
        // ones.
        int before = results.size();
        manager.uploadFile(type, file.getPath(), null, new UploadListener() {
            @Override
            public void onUploadFailed(int errorCode, String detail) {
                results.add("failed: " + detail);
            }

            @Override
            public void onUploadCanceled(UploadItem uploadItem) {
            }

            @Override
            public void onUploadSucceed(UploadItem uploadItem) {
                results.add(uploadItem.remark);
            }

            @Override
            public void onUploadProgress(UploadItem item, long current, long total, int progress) {
            }

            @Override
            public void onUploadTaskCreated(UploadItem item, String taskId) {
            }
        });
        // Gives up after 250 rounds of 20 ms, about five seconds, and simply returns, so the
        // caller's get on results then throws.
        for (int i = 0; i < 250 && results.size() == before; i++) {
            Thread.sleep(20);
            // Idling after each sleep runs listener callbacks that were posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
