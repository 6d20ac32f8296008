/*
 * Checks that the download manager handed out by FileUpDownloadApi copies a file: URL to a target
 * path. It must report completion to its listener with that target path and afterwards answer
 * isCompleted for the URL. The source is a small temp file enqueued as audio. The test then polls
 * for up to about five seconds (250 rounds of 20 ms), idling the main looper each round so
 * callbacks posted there run.
 */
package app.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.download.DownloadListener2;
import app.download.DownloadManager;
import app.upload.FileUpDownloadApi;
import app.util.AppMetaData;
import app.upload2.FileType;
import app.upload2.UploadItem;

/** The app's downloader, as the screens get it from FileUpDownloadApi. */
@RunWith(RobolectricTestRunner.class)
public class CosDownloaderTest {

    /** Once a download has completed, asking about its URL says so. */
    @Test
    public void aFinishedDownloadIsReportedCompleted() throws Exception {
        // The COS client's app id is a deployment value; the built manifest leaves it empty.
        AppMetaData.getAppMetaData().put("THIRD_QQAPPID", "1250000000");
        // The manager is fetched inside try so the app id set just above is reset to empty even if
        // creating it throws. The value only needs to be present while the manager is built.
        DownloadManager manager;
        try {
            manager = FileUpDownloadApi.getInstance().getDownloadManager();
        } finally {
            AppMetaData.getAppMetaData().put("THIRD_QQAPPID", "");
        }
        File source = File.createTempFile("voice", ".amr");
        Files.write(source.toPath(), "a voice note".getBytes(StandardCharsets.UTF_8));
        // The target sits beside the source with a "copy-" prefix, so both files stay in the temp
        // folder.
        File target = new File(source.getParent(), "copy-" + source.getName());
        String url = source.toURI().toString();
        List<String> done = new ArrayList<>();
        manager.enqueue(FileType.AUDIO, url, target.getPath(), new DownloadListener2() {
            @Override
            public void onProgress(String taskId, long transferred, long total, int percent) {
            }

            @Override
            public void onCanceled(String taskId) {
            }

            @Override
            public void onError(String taskId, UploadItem uploadItem, String error) {
                // An error is recorded as text so the wait ends early and the assertion below
                // shows the message instead of an index error.
                done.add("failed: " + error);
            }

            @Override
            public void onStarted(String taskId) {
            }

            @Override
            public void onCompleted(String taskId, UploadItem uploadItem) {
                done.add(uploadItem.localPath);
            }
        });
        for (int i = 0; i < 250 && done.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // done.get(0) is the first callback received; a completed download records
        // uploadItem.localPath, which must equal the target path.
        assertEquals(target.getPath(), done.get(0));
        assertTrue(manager.isCompleted(url));
    }
}
