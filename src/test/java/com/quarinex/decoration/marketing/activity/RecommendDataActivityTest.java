/*
 * Drives the staff recommendation screen and the join-group guide the way the app reaches them.
 * Each test builds a plain Activity, navigates from it through the router, and builds the real
 * screen from the intent the router started, because Robolectric does not launch a started
 * activity by itself. The first test checks only local typing. The second signs in against a
 * MerchantServer fixture and waits for the avatar, which arrives asynchronously. The third answers
 * the album picker by hand and receives the guide's result event through ServiceHub. Servers are
 * stopped, and the session and the registered receiver are restored, in finally blocks.
 */
package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quarinex.album.model.Photo;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;

import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;

import account.SessionManager;

import app.core2.ServiceHub;
import app.upload.FileUpDownloadApi;
import localserver.MerchantServer;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The staff recommendation screen (route "recommend_data") and the join-group guide ("join_group_guide"). */
@RunWith(RobolectricTestRunner.class)
public class RecommendDataActivityTest {

    @Test
    public void typedRecommendationIsCountedAndKept() {
        // This test starts no server and only types text, so it needs the upload context and the
        // route table but nothing from the network.
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("recommend_data").navigation(from);
        // The router only records the start on the helper activity, so its next started intent is
        // fed to Robolectric to build the screen with the same extras.
        RecommendDataActivity screen = Robolectric.buildActivity(RecommendDataActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        screen.etRecommendData.setText("Fresh");
        // The counter shows the typed length over the limit: "Fresh" has 5 characters, so it reads
        // 5/120.
        assertEquals("5/120", screen.tvInputCount.getText().toString());
        // The typed text must also reach the presenter's model, since that model is what the
        // screen hands on.
        assertEquals("Fresh", screen.mPresenter.getRecommendData().getText());
    }

    /** Signed in, the screen asks the user's role detail and takes its head picture as the avatar. */
    @Test
    public void theSignedInUsersHeadPictureIsTheAvatar() throws Exception {
        MerchantServer server = ShellTestHost.serve("merchant.json");
        // The session manager is shared by every test, so the current login info is kept here and
        // put back in finally; otherwise the sign-in below would leak into later tests.
        LSLoginInfoModel previous = SessionManager.getInstance().getLsLoginInfoModel();
        try {
            ShellTestHost.signIn(server, "13800000001", "secret2024");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("recommend_data").navigation(from);
            RecommendDataActivity screen = Robolectric.buildActivity(RecommendDataActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            // The role detail is fetched asynchronously after setup, so the avatar is still null
            // until that answer has been applied.
            ShellTestHost.await(() -> screen.mPresenter.getRecommendData().getAvatar() != null);

            assertEquals("https://img.merchant.example/lin.png", screen.mPresenter.getRecommendData().getAvatar());
        } finally {
            SessionManager.getInstance().setLsLoginInfoModel(previous);
            server.stop();
        }
    }

    /** Receives the guide's result, as the marketing forms do. */
    public static class InviteReceiver {
        public SaveInviteDataEvent saved;

        public void onEventMainThread(SaveInviteDataEvent event) {
            saved = event;
        }
    }

    /** The guide uploads the picked QR image, shows it as the server serves it back, and on "完成" hands back its address with the typed text. */
    @Test
    public void theGuideHandsBackTheUploadedQrCodeWithItsText() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        InviteReceiver receiver = new InviteReceiver();
        // The receiver is handed to ServiceHub so that its onEventMainThread can get the guide's
        // SaveInviteDataEvent. The finally block deletes it again so later tests do not deliver to
        // it.
        ServiceHub.release(receiver);
        try {
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("join_group_guide").navigation(from);
            JoinGroupGuideActivity guide = Robolectric.buildActivity(JoinGroupGuideActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

            guide.llUploadQrcode.performClick();
            ArrayList<Photo> photos = new ArrayList<>();
            String qr = DecorationTestServer.picture("qr.jpg");
            // A real 90x90 JPEG is written at the picture path so the upload has an actual file to
            // send.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(90, 90, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", new java.io.File(qr));
            photos.add(new Photo("1", qr, 0));
            // The click above started the album picker for a result; this answers that same
            // request with one Photo under the key the guide reads.
            shadowOf(guide).receiveResult(shadowOf(guide).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra("data_album_media", photos));
            // The image is shown once Glide has loaded the served picture and the drawable becomes
            // a TransitionDrawable; waiting for that type waits for the upload and the download
            // both.
            DecorationTestServer.await(() -> guide.ivCurrentQrcode.getDrawable() instanceof android.graphics.drawable.TransitionDrawable);
            // the uploaded picture, served back, fades in over the placeholder
            assertTrue(((android.graphics.drawable.TransitionDrawable) guide.ivCurrentQrcode.getDrawable()).getDrawable(1)
                    instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable);
            guide.etRecommendData.setText("Join us");
            // "Join us" has 7 characters, and this field's limit is 60.
            assertEquals("7/60", guide.tvInputCount.getText().toString());
            ArrayList<View> done = new ArrayList<>();
            // The "完成" button lives inside the title bar layout without a field of its own, so it
            // is found by its text.
            guide.titleBarLayout.findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
            done.get(0).performClick();
            // The result event is delivered on the main thread, so the looper is drained before
            // the receiver is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();

            // The address handed back is the one the server gave the upload, not the local file
            // path.
            assertEquals("https://img.merchant.example/mt100180/qr.jpg", receiver.saved.getRecommendData().getQr_url());
            assertEquals("Join us", receiver.saved.getRecommendData().getText());
            assertTrue(guide.isFinishing());
        } finally {
            ServiceHub.delete(receiver);
            DecorationTestServer.stop(server);
        }
    }
}
