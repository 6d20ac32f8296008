/*
 * Drives the share poster fragment under Robolectric from its share data to its rendered image.
 * Legacy share JSON goes in through handleLegacyShare, the fragment is attached to a bare
 * FragmentActivity, and its views and image are then checked. Because the fragment makes network
 * lookups while it starts, the test first points the preference helper and Retrofit client at
 * local values and replaces the JVM-wide proxy selector. The finally block restores that selector,
 * so later tests in the same JVM are not sent to the dead port.
 */
package com.quarinex.common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.common3.PreferenceHelper;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;

import com.daldenia.component.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LSFragmentPosterTest {

    /**
     * The poster page the app registers with the share builder shows the shared entity and renders
     * its whole scroll view into the image that gets shared. The mini-program lookups find no
     * server here (every connection goes to a closed loopback port), so the page stays on the QR
     * code switch.
     */
    @Test
    public void thePosterPageRendersTheEntityIntoTheSharedImage() throws Exception {
        // The helper's static prefs field is set before the fragment starts, so its reads go to
        // the Robolectric application's default preferences.
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:9/").build());
        ProxySelector previous = ProxySelector.getDefault();
        // This selector answers every URI with the same HTTP proxy, so requests to any host go to
        // that port, not only requests to the base URL. connectFailed does nothing, so failures
        // surface only to the callers.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            LSFragmentPoster poster = LSFragmentPoster.getInstance();
            // The JSON holds no promotion key, which is why the default promotion is expected
            // below. The Bundle is empty.
            poster.handleLegacyShare(new JSONObject()
                    .put("title", "Green tea")
                    .put("subText", "￥99")
                    .put("link", "https://shop.example/p?id=1")
                    .put("userName", "default"), new Bundle());
            // commitNow attaches the fragment synchronously, so getView() is non-null right after.
            // Idling the main looper then runs whatever the fragment posted during start-up.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, poster).commitNow();
            shadowOf(Looper.getMainLooper()).idle();

            View page = poster.getView();
            assertEquals("Green tea", ((TextView) page.findViewById(R.id.share_tv_title)).getText().toString());
            assertEquals("￥99", ((TextView) page.findViewById(R.id.share_tv_ext)).getText().toString());
            // No promotion given: the page shows the default one.
            assertEquals(poster.defaultPromotion, poster.promotionView.getText().toString());
            assertTrue(poster.qrCodeView.isSelected());

            // The image is drawn from laid-out views, so the page is laid out by hand at 480x800;
            // otherwise its widths and heights would stay zero.
            page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 480, 800);
            // blockingFirst waits for the observable's first emission, so the bytes are read
            // synchronously. The argument is an empty string.
            byte[] image = poster.loadImageBytes("").blockingFirst();
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            assertNotNull(bitmap);
            assertEquals(480, bitmap.getWidth());
            // The bitmap is as tall as the scroll view's child, which is the whole content and not
            // just the visible 800 px window. Content longer than the screen therefore ends up in
            // the image.
            assertEquals(poster.scrollView.getChildAt(0).getHeight(), bitmap.getHeight());
        } finally {
            ProxySelector.setDefault(previous);
        }
    }
}
