package app.share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.fragment.KwShareEmptyFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import share.ShareBuilder;

@RunWith(RobolectricTestRunner.class)
public class ShareBuilderImplTest {

    @Test
    public void theSaveImageChannelOpensTheSheetAndWritesThePosterToPictures() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> results = new ArrayList<>();
        Bundle extras = new Bundle();
        extras.putString(ShareBuilder.SHARE_KEY_KEY, "k1");
        byte[] poster = {1, 2, 3, 4, 5};

        new ShareBuilderImpl.ShareOptions().withContext(activity).withAppCode("APP").build()
                .setTitle("Tea").setImageBytes(poster).setExtras(extras).setChannel("9")
                .setCallback(new ShareBuilder.ShareCallback() {
                    @Override
                    public void onShareResult(String type, String result) {
                        results.add(type + ":" + result);
                    }
                })
                .showAsync(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        KwShareEmptyFragment sheet = (KwShareEmptyFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ShareBuilderImpl.TAG_FRAGMENT);
        assertNotNull(sheet);
        assertEquals(1, sheet.channels.size());
        assertEquals("保存图片", ((TextView) sheet.getView().findViewById(R.id.share_tv_share_one)).getText().toString());

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getPackageName());
        File[] saved = null;
        for (int i = 0; i < 50 && (saved == null || saved.length == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            saved = folder.listFiles();
        }
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(Arrays.equals(poster, java.nio.file.Files.readAllBytes(saved[0].toPath())));
        assertEquals(Arrays.asList("9:保存图片"), results);
    }
}
