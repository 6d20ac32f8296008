/*
 * Drives the album's video preview and its trim screen under Robolectric. Each preview test starts
 * the preview through launch from a plain host activity and builds it from the intent that launch
 * started, so the extras under test are the ones launch wrote. The main looper is idled so that
 * posted work runs before any assertion. The trim-screen test registers duration metadata and
 * media info for its path with Robolectric's shadow retriever and player, so both report a
 * 20-second video for that path.
 */
package com.quarinex.universalmedia.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.quarinex.album.model.Photo;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class KWUniversalPreviewVideoActivityTest {

    /**
     * The album's video preview tells the share limit, sends the video to the trim screen, and
     * hands the trimmed video back in place of the picked one (keeping the picked one's id and
     * name).
     */
    @Test
    public void theTrimmedVideoGoesBackInPlaceOfThePickedOne() {
        Photo picked = new Photo();
        picked.id = "41";
        picked.name = "walk.mp4";
        picked.path = "/sdcard/DCIM/walk.mp4";
        picked.mediaType = 1;
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(picked);
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are position 0, the one-item list, a 15-second limit, false and request
        // code 7; the 15 reappears in the hint text asserted below.
        KWUniversalPreviewVideoActivity.launch(album, 0, photos, 15, false, 7);
        Intent started = shadowOf(album).getNextStartedActivity();
        KWUniversalPreviewVideoActivity preview = Robolectric.buildActivity(KWUniversalPreviewVideoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("只能分享15秒内的视频", preview.hintView.getText().toString());

        // Tapping the finish view opens the trim screen. Robolectric records the result request on
        // the shadow instead of starting it, which is why it can be read back on the next line.
        preview.finishView.performClick();
        ShadowActivity.IntentForResult trim = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(KWUniversalVideoEditActivity.class.getName(), trim.intent.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/walk.mp4", trim.intent.getStringExtra("video_path"));

        Photo trimmed = new Photo();
        trimmed.path = "/sdcard/DCIM/walk_cut.mp4";
        trimmed.mediaType = 1;
        // receiveResult delivers the trimmed Photo under EXTRA_STREAM as if the trim screen had
        // returned RESULT_OK. It is matched by the recorded intent, so the request code is the one
        // the preview itself sent.
        shadowOf(preview).receiveResult(trim.intent, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_STREAM, trimmed));
        assertTrue(preview.isFinishing());
        // The result carries a list of Photos. Its first element must have the trimmed path but
        // the picked item's id "41" and name "walk.mp4", since the trimmed Photo was given
        // neither.
        ArrayList<Photo> back = shadowOf(preview).getResultIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("/sdcard/DCIM/walk_cut.mp4", back.get(0).path);
        assertEquals("41", back.get(0).id);
        assertEquals("walk.mp4", back.get(0).name);
    }

    /** Turning the device re-creates the preview, which still shows the picked video. */
    @Test
    public void aRecreatedPreviewStillShowsThePickedVideo() {
        Photo picked = new Photo();
        picked.path = "/sdcard/DCIM/walk.mp4";
        picked.mediaType = 1;
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(picked);
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        KWUniversalPreviewVideoActivity.launch(album, 0, photos, 15, false, 7);
        ActivityController<KWUniversalPreviewVideoActivity> preview =
                Robolectric.buildActivity(KWUniversalPreviewVideoActivity.class, shadowOf(album).getNextStartedActivity()).setup();
        // recreate takes the activity through a full destroy and re-create with saved instance
        // state, the same cycle as a device rotation.
        preview.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // After the re-creation the list must still hold exactly the one picked item, and the
        // current item must be that item.
        assertEquals(1, preview.get().items.size());
        assertEquals("/sdcard/DCIM/walk.mp4", preview.get().currentPhoto.path);
    }

    /** A preview opened with no videos opens no trim screen when its edit button is tapped. */
    @Test
    public void anEmptyPreviewOpensNoTrimScreen() {
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing null in place of a list is the empty case tested here.
        KWUniversalPreviewVideoActivity.launch(album, 0, null, 15, false, 7);
        KWUniversalPreviewVideoActivity preview = Robolectric.buildActivity(KWUniversalPreviewVideoActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();

        preview.finishView.performClick();
        // Robolectric records activities started for a result in this same queue, so a null here
        // shows that no activity was started at all.
        assertNull(shadowOf(preview).getNextStartedActivity());
    }

    /** The trim screen plays the video to trim once its player is prepared. */
    @Test
    public void theTrimScreenPlaysTheVideo() {
        String path = "/sdcard/DCIM/walk.mp4";
        // The duration "20000" is in milliseconds, 20 seconds, which is longer than the 15 passed
        // as "video_crop_duration" below. MediaInfo(20000, 0) gives the shadow player the same
        // 20000 ms duration and a preparation delay of 0.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(20000, 0));
        ActivityController<KWUniversalVideoEditActivity> trim = Robolectric.buildActivity(KWUniversalVideoEditActivity.class,
                new Intent().putExtra("video_path", path).putExtra("video_crop_duration", 15)).setup();
        // Idling for one second of looper time lets the player's prepare and start callbacks run
        // before isPlaying is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(((ScalableVideoView) trim.get().findViewById(com.quarinex.universalmedia.R.id.video_view)).isPlaying());
        // The controller is taken through the rest of the lifecycle so that the trim screen's
        // teardown runs as well.
        trim.pause().stop().destroy();
    }
}
