/*
 * Robolectric tests of the share sheet that an H5 page opens through its script bridge. setUp
 * starts a MerchantServer from material.json, routes requests to it through the proxy selector,
 * rebuilds RetrofitClient with no interceptors and installs a login for user 101, which tearDown
 * swaps back. shareFromPage walks the path a page takes: the Router opens the page URL, the
 * captured intent is pointed at AppH5Activity, the bridge's invokeShare receives the share JSON
 * and the sheet appears under ShareBuilderImpl's tag. Tests then press channels found by their
 * labels, follow the poster channel into the long-bitmap sheet and read any QR codes with ZXing.
 */
package com.quarinex.kwmoduleshare.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.h5.AppH5Activity;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.router.Router;

import java.net.ProxySelector;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import account.SessionManager;
import app.config7.AppConfig;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.share2.ShareBuilderImpl;
import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The share sheet an H5 page opens through the script bridge, with the app's share set-up. */
@RunWith(RobolectricTestRunner.class)
public class KwShareFragmentTest {

    /**
     * Set up and stopped around each test.
     */
    private MerchantServer server;
    /**
     * The login that was in place before the test, put back in tearDown.
     */
    private LSLoginInfoModel signedIn;

    @Before
    public void setUp() throws Exception {
        server = new MerchantServer(Paths.get("src/test/resources/localserver/material.json")).start();
        NetworkConfig config = new NetworkConfig();
        // A host the proxy selector sends to the local server.
        config.baseUrl = "https://www.merchant.example/";
        // An empty list, so requests go out with no interceptors added.
        config.interceptors = new ArrayList<>();
        ProxySelector.setDefault(server.proxySelector());
        RetrofitClient.init(config);
        signedIn = SessionManager.getInstance().loginInfo;
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("101");
        // User 101's share key appears in the assertions as "sk-101".
        SessionManager.getInstance().loginInfo = login;
    }

    @After
    public void tearDown() {
        SessionManager.getInstance().loginInfo = signedIn;
        server.stop();
    }

    /**
     * Unlike the video tests, this idles without moving the looper clock. It asserts the condition
     * at the end, so a timeout fails here after about ten seconds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens an H5 page, lets its script ask for a share and answers the sheet that opens. */
    private KwShareFragment shareFromPage(String json) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The router starts some activity for this URL. Its intent is then forced onto
        // AppH5Activity, so the page opens there whatever class the router picked.
        Router.getInstance().build("https://h5.merchant.example/item.html?cmd=nosuchscreen").navigation(from);
        Intent h5 = shadowOf(from).getNextStartedActivity();
        h5.setClassName(RuntimeEnvironment.getApplication(), AppH5Activity.class.getName());
        AppH5Activity page = Robolectric.buildActivity(AppH5Activity.class, h5).setup().get();
        // Lets the page finish setup so its web view has the bridge registered.
        shadowOf(Looper.getMainLooper()).idle();
        // The object registered under "localjs" is the one a page script calls.
        KidH5Fragment.LocalJavaScriptInterface bridge = (KidH5Fragment.LocalJavaScriptInterface)
                shadowOf(page.getWebview()).getJavascriptInterface("localjs");
        // Passes the same JSON text a page would send.
        bridge.invokeShare(json);
        FragmentManager fragments = page.getSupportFragmentManager();
        // The sheet is added asynchronously and found by the tag ShareBuilderImpl uses.
        await(() -> fragments.findFragmentByTag(ShareBuilderImpl.TAG_FRAGMENT) != null);
        return (KwShareFragment) fragments.findFragmentByTag(ShareBuilderImpl.TAG_FRAGMENT);
    }

    private static TextView channel(KwShareFragment sheet, int title) {
        // Looks for a channel by its label, since the channel sits in whichever of the eight slots
        // the sheet gave it.
        String name = sheet.getString(title);
        for (int id : new int[]{R.id.share_tv_share_one, R.id.share_tv_share_two, R.id.share_tv_share_three, R.id.share_tv_share_four,
                R.id.share_tv_share_five, R.id.share_tv_share_six, R.id.share_tv_share_seven, R.id.share_tv_share_eight}) {
            TextView view = sheet.getView().findViewById(id);
            if (view != null && name.contentEquals(view.getText())) {
                return view;
            }
        }
        // Fails the test when no slot shows the label, for example when the poster channel is not
        // offered.
        throw new AssertionError("no channel " + name);
    }

    /** Copy link puts the page's link, tagged with the app code and the user's share key, on the clipboard. */
    @Test
    public void copyLinkCopiesThePagesLinkWithTheShareKey() throws Exception {
        KwShareFragment sheet = shareFromPage("{\"title\":\"Spring tea\",\"link\":\"https://h5.merchant.example/item.html?id=7\"}");
        channel(sheet, R.string.share_share_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy may complete after the click, so the test waits for a clip.
        await(clipboard::hasPrimaryClip);

        Uri copied = Uri.parse(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copied link keeps the page's path and its own id parameter, and adds the key and app
        // code parameters.
        assertEquals("/item.html", copied.getPath());
        assertEquals("7", copied.getQueryParameter("id"));
        assertEquals("sk-101", copied.getQueryParameter("hserecomkey"));
        assertEquals(AppConfig.getAppCode(), copied.getQueryParameter("appcode"));
    }

    /**
     * A page that hands over its poster image gets the poster channel: it opens the poster
     * sheet, whose save channel writes the poster to the pictures folder.
     */
    @Test
    public void thePagesPosterOpensThePosterSheetThatSavesIt() throws Exception {
        // The save channel writes to shared storage, so both storage permissions are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The test compares these three bytes with the saved file exactly. NO_WRAP keeps the
        // Base64 on one line inside the JSON string.
        byte[] poster = {7, 8, 9};
        KwShareFragment sheet = shareFromPage("{\"title\":\"Spring tea\",\"link\":\"https://h5.merchant.example/item.html?id=7\",\"imageByte\":\""
                + Base64.encodeToString(poster, Base64.NO_WRAP) + "\"}");
        // The manager is taken before the click because the share sheet is removed once the poster
        // sheet opens.
        FragmentManager fragments = sheet.getFragmentManager();
        channel(sheet, R.string.share_share_poster).performClick();
        await(() -> posterSheet(fragments) != null);
        KwShareLongBitmapFragment posterSheet = posterSheet(fragments);
        // A page that supplies image bytes gets the bitmap poster inside the sheet.
        assertTrue(posterSheet.getFragmentExtra() instanceof KwShareBitmapFragment);
        assertTrue(sheet.isRemoving() || !sheet.isAdded());

        channel(posterSheet, R.string.share_share_save).performClick();
        // Posters are saved under the public pictures folder, in a folder named after the package.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getPackageName());
        await(() -> folder.listFiles() != null && folder.listFiles().length == 1);
        // The saved file is exactly the bytes the page handed over.
        assertTrue(Arrays.equals(poster, Files.readAllBytes(folder.listFiles()[0].toPath())));
    }

    /**
     * A page that names its mini program and code page gets the poster channel: it opens the
     * poster sheet with the poster, whose code is the one the server makes for the page and scene.
     */
    @Test
    public void theMiniProgramPosterShowsTheCodeOfThePagesScene() throws Exception {
        KwSharePosterFragment poster = openPoster("{\"title\":\"Spring tea\",\"link\":\"https://h5.merchant.example/item.html?id=7\","
                + "\"userName\":\"gh_tea\",\"path\":\"pages/item?id=7\",\"page\":\"pages/item\",\"scene\":\"id=7\"}");
        assertEquals(KwSharePosterFragment.class, poster.getClass());
        // The poster's bytes arrive asynchronously from the server.
        await(() -> poster.posterBytes != null);
        // The code carries the mini program path with "&K=" and the user's share key appended.
        assertEquals("pages/item?id=7&K=sk-101", decode(BitmapFactory.decodeByteArray(poster.posterBytes, 0, poster.posterBytes.length)));
    }

    /**
     * Without a mini program the poster channel shows the QR code poster of the page's link, which
     * its sheet's save channel writes to the pictures folder.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void theQrCodePosterShowsTheCodeOfTheLinkAndIsSaved() throws Exception {
        // Saving needs the same storage permissions as in the bitmap poster test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KwSharePosterFragment poster = openPoster("{\"title\":\"Spring tea\",\"link\":\"https://h5.merchant.example/item.html?id=7\"}");
        // Without mini program fields, the poster is the QR code kind.
        assertTrue(poster instanceof KwShareQrCodeFragment);
        await(() -> poster.qrBitmap != null);
        // The QR code holds the page link, tagged with the share key as in the copy test.
        Uri link = Uri.parse(decode(poster.qrBitmap));
        assertEquals("7", link.getQueryParameter("id"));
        assertEquals("sk-101", link.getQueryParameter("hserecomkey"));

        // The save channel belongs to the poster's parent sheet, not to the poster fragment.
        channel((KwShareFragment) poster.getParentFragment(), R.string.share_share_save).performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getPackageName());
        await(() -> folder.listFiles() != null && folder.listFiles().length == 1);
        // Only a non-empty file is checked, because the encoded image's bytes are not fixed by the
        // test.
        assertTrue(folder.listFiles()[0].length() > 0);
    }

    /** Shares from a page, picks the poster channel and returns the poster of the sheet it opens. */
    private KwSharePosterFragment openPoster(String json) throws Exception {
        KwShareFragment sheet = shareFromPage(json);
        // The manager is taken before the click, since the share sheet leaves it afterwards.
        FragmentManager fragments = sheet.getFragmentManager();
        channel(sheet, R.string.share_share_poster).performClick();
        await(() -> posterSheet(fragments) != null);
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
        KwShareLongBitmapFragment posterSheet = posterSheet(fragments);
        // Waits until the inner poster fragment has built its view before handing it back.
        await(() -> posterSheet.getFragmentExtra().getView() != null);
        return (KwSharePosterFragment) posterSheet.getFragmentExtra();
    }

    /** The text of a QR code picture, read with a white border added (the poster's code has none). */
    private static String decode(Bitmap code) throws Exception {
        // Adds 32 white pixels on each side. A 200×200 code becomes a 264×264 buffer, with the
        // code copied in at offset 32*264+32.
        int width = code.getWidth() + 64;
        int height = code.getHeight() + 64;
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, Color.WHITE);
        code.getPixels(pixels, 32 * width + 32, width, 0, 0, code.getWidth(), code.getHeight());
        // Binarizes the padded pixels and decodes them as a QR code; ZXing throws when no code is
        // found.
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(width, height, pixels)))).getText();
    }

    private static KwShareLongBitmapFragment posterSheet(FragmentManager fragments) {
        // Returns the first long-bitmap fragment in the manager, or null while none is added,
        // which lets await poll this method.
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof KwShareLongBitmapFragment) {
                return (KwShareLongBitmapFragment) f;
            }
        }
        return null;
    }
}
