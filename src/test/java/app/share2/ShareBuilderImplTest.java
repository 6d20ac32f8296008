/*
 * Checks three ShareBuilderImpl paths. A save-image share shows a one-channel sheet and writes the
 * poster bytes under the package's folder in public Pictures. A showDialog call with nothing to
 * share leaves nothing on screen. An H5 page's invokeShare bridge shows the same channel list
 * sheet after sheet and hands a friend share to WeChat. Each test builds its activity with
 * Robolectric and drains the main looper so that fragment transactions and posted work run before
 * the asserts.
 */
package app.share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quarinex.common.h5.AppH5Activity;
import com.quarinex.component.h5.KidH5Fragment;

import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.fragment.KwShareEmptyFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareFragment;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.router.miniprogram.MiniProgramInterceptorTest;
import share.ShareBuilder;
import wechat.WeChatAppProvider;

@RunWith(RobolectricTestRunner.class)
public class ShareBuilderImplTest {

    @Test
    public void theSaveImageChannelOpensTheSheetAndWritesThePosterToPictures() throws Exception {
        // Grants the storage permissions before sharing, because saving writes to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> results = new ArrayList<>();
        Bundle extras = new Bundle();
        // The extras carry share key "k1"; channel "9", set below, is the type the callback
        // reports.
        extras.putString(ShareBuilder.SHARE_KEY_KEY, "k1");
        byte[] poster = {1, 2, 3, 4, 5};

        // With channel 9 set, the sheet is expected to hold only the save-image entry, as asserted
        // below; showAsync adds the sheet under TAG_FRAGMENT.
        new ShareBuilderImpl.ShareOptions().withContext(activity).withAppCode("APP").build()
                .setTitle("Tea").setImageBytes(poster).setExtras(extras).setChannel("9")
                .setCallback(new ShareBuilder.ShareCallback() {
                    @Override
                    public void onShareResult(String type, String result) {
                        results.add(type + ":" + result);
                    }
                })
                .showAsync(activity.getSupportFragmentManager());
        // Runs the pending fragment transaction so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();

        KwShareEmptyFragment sheet = (KwShareEmptyFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ShareBuilderImpl.TAG_FRAGMENT);
        assertNotNull(sheet);
        assertEquals(1, sheet.channels.size());
        assertEquals("保存图片", ((TextView) sheet.getView().findViewById(R.id.share_tv_share_one)).getText().toString());

        // The poster is expected in a folder named after the package inside the public Pictures
        // directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getPackageName());
        File[] saved = null;
        // Polls up to 50 times, 20 ms apart (about one second), and idles the looper each round,
        // since the file may appear only after background work and main-thread posts.
        for (int i = 0; i < 50 && (saved == null || saved.length == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            saved = folder.listFiles();
        }
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(Arrays.equals(poster, java.nio.file.Files.readAllBytes(saved[0].toPath())));
        // The callback reports the channel and the sheet's label as "type:result".
        assertEquals(Arrays.asList("9:保存图片"), results);
    }

    /** showDialog with nothing set to share answers 3 and leaves no loading dialog on screen. */
    @Test
    public void showDialogWithNothingToShareLeavesNoSpinner() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        // 3 is the first value showDialog's observable emits when nothing is set; blockingFirst
        // waits for it.
        assertEquals(Integer.valueOf(3), new ShareBuilderImpl.ShareOptions().withContext(activity).withAppCode("APP")
                .build().showDialog(manager, null).blockingFirst());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, no fragment remains, neither a sheet nor a loading dialog.
        assertTrue(manager.getFragments().isEmpty());
    }

    /**
     * A page's invokeShare opens the sheet with each channel once, sheet after sheet; with WeChat
     * installed the WeChat channels are among them, and sharing to a WeChat friend hands the page
     * to WeChat.
     */
    @Test
    public void anH5PagesSheetListsEachChannelOnceAndSharesToWeChat() throws Exception {
        // Installs a WeChat package carrying the certificate the open SDK checks and the SDK
        // version metadata it reads, so sharing treats the app as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(MiniProgramInterceptorTest.WECHAT_CERT)};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Providers under both authorities answer the SDK's queries to the installed app.
        Robolectric.setupContentProvider(WeChatAppProvider.class, WeChatAppProvider.AUTHORITY);
        Robolectric.setupContentProvider(WeChatAppProvider.class, WeChatAppProvider.PLUGIN_AUTHORITY);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The route's started intent is pointed at AppH5Activity so the page can be built from it.
        Router.getInstance().build("https://h5.merchant.example/tea.html?cmd=nosuchscreen").navigation(from);
        Intent h5 = shadowOf(from).getNextStartedActivity().setClass(from, AppH5Activity.class);
        AppH5Activity page = Robolectric.buildActivity(AppH5Activity.class, h5).setup().get();
        // The page's JavaScript bridge, registered as "localjs", through which the page calls
        // invokeShare.
        KidH5Fragment.LocalJavaScriptInterface bridge = (KidH5Fragment.LocalJavaScriptInterface)
                shadowOf(page.getWebview()).getJavascriptInterface("localjs");

        FragmentManager manager = page.getSupportFragmentManager();
        KwShareFragment sheet = null;
        // Shares twice; the first sheet is dismissed, so the second invokeShare must build a fresh
        // sheet whose channels are not doubled.
        for (int i = 0; i < 2; i++) {
            bridge.invokeShare("{\"title\":\"Tea\",\"desc\":\"Green tea\",\"link\":\"https://h5.merchant.example/tea.html\"}");
            ShellTestHost.await(() -> manager.findFragmentByTag(ShareBuilderImpl.TAG_FRAGMENT) != null);
            sheet = (KwShareFragment) manager.findFragmentByTag(ShareBuilderImpl.TAG_FRAGMENT);
            List<String> codes = new ArrayList<>();
            for (ShareChannel channel : sheet.channels) {
                codes.add(channel.getChannel());
            }
            // Channel codes in order; getting the same list on the second pass shows none were
            // added twice.
            assertEquals("[5, 6, 8, 2]", codes.toString());
            if (i == 0) {
                sheet.dismissAllowingStateLoss();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        // Per the test's description this first entry is the friend channel; clicking it must
        // start an activity in com.tencent.mm with the title as an extra.
        sheet.getView().findViewById(R.id.share_tv_share_one).performClick();
        // Waits for the start rather than assuming the click launches at once.
        ShellTestHost.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("Tea", sent.getStringExtra("_wxobject_title"));
    }
}
