package app.videoupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.io.File;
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

    /** A picture goes to the picture service as a multipart body; the address it answers comes back on the item. */
    @Test
    public void aPictureIsUploadedAndItsAddressComesBack() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/cashier.json")).start();
        UploadManager manager = (UploadManager) FileUpDownloadApi.getInstance().getUploadManager();
        RequestQueue appQueue = manager.requestQueue;
        // The app's queue, with its requests sent to this machine's server.
        manager.requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack(url -> url.replaceFirst("^https://[^/]+", "http://127.0.0.1:" + server.port()))));
        manager.requestQueue.start();
        File picture = File.createTempFile("shelf", ".png");
        byte[] bytes = "a picture of the shelf".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        List<String> results = new ArrayList<>();
        try {
            manager.uploadFile(FileType.PHOTO, picture.getPath(), null, new UploadListener() {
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
            for (int i = 0; i < 250 && results.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            manager.requestQueue.stop();
            manager.requestQueue = appQueue;
            server.stop();
        }

        String key = manager.pictureBucket + "/" + picture.getName();
        assertEquals("[https://img.merchant.example/" + key + "]", results.toString());
        assertArrayEquals(bytes, server.uploadedPictures.get(key));
    }
}
