/*
 * Checks that the landing activity, created with LinkedME link properties in its
 * "lmLinkProperties" extra, hands the link's target URL to the callback on the TorbeRio singleton,
 * clears the pending deep-link flag and finishes itself. The callback records every URL it
 * receives and its isLogin returns true, so this run covers a logged-in user.
 */
package com.quarinex.torberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.microquation.linkedme.android.util.LinkProperties;

import deeplink.DeepLinkState;
import torberio.TorbeRio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TorbeRioMiddleActivityTest {

    @Test
    public void linkIsHandedOnWithTheSchemeItNamesAndTheLandingCloses() {
        final List<String> received = new ArrayList<>();
        TorbeRio.getInstance().setCallback(new TorbeRio.TorbeRioCallback() {
            @Override
            public void onLinkReceived(Activity activity, String targetUrl) {
                received.add(targetUrl);
            }

            @Override
            public boolean isLogin() {
                return true;
            }
        });
        // The flag is set to true beforehand so that the assertFalse below shows the activity
        // itself cleared it.
        DeepLinkState.initialize(RuntimeEnvironment.getApplication()).setDeepLinkPending(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TorbeRioMiddleActivity.class);
        intent.putExtra("lmLinkProperties", new LinkProperties(Collections.singletonMap("view_url",
                "shop://m.example/goods?id=7&scheme=https")));

        Activity landing = Robolectric.buildActivity(TorbeRioMiddleActivity.class, intent).create().get();

        // The expected URL is the view_url with its leading "shop" scheme replaced by the value of
        // its own scheme parameter, "https". The rest of the URL is kept as it was, the scheme
        // parameter included.
        assertEquals(Collections.singletonList("https://m.example/goods?id=7&scheme=https"), received);
        assertFalse(DeepLinkState.getInstance().deepLinkPending);
        assertTrue(landing.isFinishing());
    }
}
