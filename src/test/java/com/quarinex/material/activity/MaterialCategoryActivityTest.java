/*
 * Checks that MaterialCategoryActivity sends a picked material back through the ResultReceiver
 * passed as "key_finisher" and then finishes, but only for a MaterialEvent that carries the
 * screen's own provideId. The base URL points at loopback port 9, so the screen's own requests
 * reach no server of this test.
 */
package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;

import com.quarinex.material.event.MaterialEvent;
import com.quarinex.material.model.Material;

import app.common3.PreferenceHelper;
import app.core2.ServiceHub;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialCategoryActivityTest {

    @Test
    public void aMaterialPickedInATabGoesBackThroughTheFinisherAndClosesThePicker() {
        // Binds PreferenceHelper to the test application's default preferences before the screen
        // reads any setting.
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:9/").build());
        final Bundle[] result = new Bundle[1];
        // A ResultReceiver built with a null Handler runs onReceiveResult directly on the thread
        // that calls send. This is why result[0] can be read right after the event is posted.
        ResultReceiver finisher = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                result[0] = resultData;
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialCategoryActivity.class)
                .putExtra("key_pid", "p1").putExtra("key_finisher", finisher);
        MaterialCategoryActivity screen = Robolectric.buildActivity(MaterialCategoryActivity.class, intent).setup().get();
        assertNotNull(screen.mTabLayout);
        assertNotNull(screen.mViewPager);
        assertNotNull(screen.stStateLayout);

        Material material = new Material();
        material.content_type = Material.TYPE_PRODUCT;
        material.content = "{\"title\":\"Tea\"}";
        // An event for another id (provideId + 1) must be ignored: nothing is sent back and the
        // screen stays open.
        ServiceHub.get().post(new MaterialEvent(screen.provideId() + 1, material));
        assertTrue(result[0] == null && !screen.isFinishing());

        // The asserts run right after the post, so the matching event and the receiver must both
        // complete on this thread. The Bundle carries the material under "KEY_MATERIAL".
        ServiceHub.get().post(new MaterialEvent(screen.provideId(), material));
        Material back = result[0].getParcelable("KEY_MATERIAL");
        assertEquals("{\"title\":\"Tea\"}", back.content);
        assertTrue(screen.isFinishing());
    }
}
