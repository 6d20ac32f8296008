/*
 * A local merchant server stands in for the network while the rich editor is driven end to end.
 * The launcher starts the editor for result, and the editor is built from that same intent.
 * Robolectric runs no page script, so the test plays the page's part: it fires the load progress,
 * reads the javascript URLs the editor loads, and answers through the editor's jsBridge. The album
 * result leads to uploads on the server and an image inserted into the page. Asking for the html
 * finishes the editor with that html as its result.
 */
package com.eltalor.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.eltalor.mricheditor.R;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.model.Photo;
import com.quarinex.router.Router;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import com.quarinex.decoration.DecorationTestServer;
import decoration.util.RichTextEditorLauncher;
import localserver.MerchantServer;

/**
 * The decoration's rich text editor: opened for result with the html to edit, it loads that html
 * into its page, inserts picked photos once they are uploaded, and hands the page's html back.
 */
@RunWith(RobolectricTestRunner.class)
public class RichEditorActivityTest {

    @Test
    public void theEditorLoadsTheHtmlInsertsUploadedPhotosAndReturnsTheResult() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/decoration.json")).start();
        // The previous selector is kept so that the finally block can put it back. Otherwise later
        // tests would keep sending their traffic to a stopped server.
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(server.proxySelector());
        try {
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_rich_editor");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // The html passed in carries a newline inside the paragraph; the presenter's copy
            // checked below holds "<p>old</p>" without it.
            RichTextEditorLauncher.open(from, "商品详情", 0, "<p>old\n</p>");
            ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
            // The editor is opened for result with request code 5, the code the caller would match
            // when the html comes back.
            assertEquals(5, started.requestCode);
            // Building the editor from the captured intent gives it exactly the extras the
            // launcher put in.
            RichEditorActivity editor = Robolectric.buildActivity(RichEditorActivity.class, started.intent).setup().get();
            assertEquals("商品详情", editor.titleBarLayout.titleView.getText().toString());

            WebView page = editor.mWebView;
            assertEquals("file:///android_asset/richEditor.html", shadowOf(page).getLastLoadedUrl());
            assertEquals("<p>old</p>", editor.getPresenter().getHtmlContent());
            // The loaded page is handed the html, then asked for its own form of it.
            shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
            // Once progress reaches 100, the last URL loaded is a javascript call that asks the
            // page for its html and routes the answer to the bridge. The next line stands in for
            // the page's reply.
            assertEquals("javascript:MRichEditor.returnHtml(RE.getHtml())", shadowOf(page).getLastLoadedUrl());
            editor.jsBridge.returnHtml("<p>old</p><p><br></p>");
            // Runs the queued main-looper work so that the bridge's answer has reached the
            // presenter before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("<p>old</p><p><br></p>", editor.getPresenter().getHtmlContent());

            editor.findViewById(R.id.iv_action_insert_image).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult album = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(AlbumGalleryActivity.class.getName(), album.intent.getComponent().getClassName());
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo("1", DecorationTestServer.picture("a.jpg"), 1));
            photos.add(new Photo("2", DecorationTestServer.picture("b.jpg"), 1));
            // The picked photos are handed back under the extra "data_album_media", as a list of
            // Photo parcelables with ids 1 and 2.
            shadowOf(editor).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data_album_media", photos));
            // The uploads finish off the test thread, so this waits until the server holds both
            // pictures and the page has been sent b.jpg, the second photo.
            DecorationTestServer.await(() -> server.uploadedPictures.size() == 2 && shadowOf(page).getLastLoadedUrl().contains("b.jpg"));
            // The keys are sorted in a TreeSet so the order in which the uploads finish does not
            // matter; each key carries the mt100180/ prefix.
            assertEquals("[mt100180/a.jpg, mt100180/b.jpg]", new TreeSet<>(server.uploadedPictures.keySet()).toString());
            // Inside the javascript URL the inserted address has its slashes escaped as \/, and
            // the Java literal doubles each backslash. The img.merchant.example host is the one
            // the server answered for the upload.
            assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("https:\\/\\/img.merchant.example\\/mt100180\\/b.jpg"));

            editor.findViewById(R.id.iv_get_html).performClick();
            // This reply to the get-html request is what the editor returns, unchanged, as its
            // result.
            editor.jsBridge.returnHtml("<p>old</p><img src=\"https://img.example/ims/a.jpg\">");
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(editor.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
            assertEquals("<p>old</p><img src=\"https://img.example/ims/a.jpg\">", shadowOf(editor).getResultIntent().getStringExtra("data"));
        } finally {
            // Runs even when an assertion fails, so the proxy and server never outlive this test.
            ProxySelector.setDefault(previous);
            server.stop();
        }
    }
}
