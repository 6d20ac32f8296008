package app.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import com.quarinex.basic.app.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import device.DeviceManager;
import shadows.ShadowSmartPosJni;

// On the bare application: this test runs before app.config.EnvironmentTest, and the app's start
// would fix the service addresses (Environment) before that test sets them.
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class FingerprintManagerTest {

    private FingerprintManager fingerprints;

    @After
    public void close() {
        if (fingerprints != null) {
            fingerprints.close();
        }
        ShadowSmartPosJni.reset();
    }

    /**
     * Eight fingers enrolled under ids 0 to 7 are listed as those eight, and no more.
     */
    @Test
    public void eightEnrolledFingersAreListedAsEight() {
        for (int id = 0; id < 8; id++) {
            ShadowSmartPosJni.enrollFinger(id);
        }
        fingerprints = DeviceManager.getInstance().getFingerprintManager();
        assertTrue(fingerprints.init());
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7), fingerprints.getEnrolledFingerprints().data);
    }

    /**
     * The terminal's fingerprint module lists the enrolled fingers and their count; a finger
     * deleted is reported with the count left and is gone from the list.
     */
    @Test
    public void enrolledFingersAreListedAndOneIsDeleted() throws Exception {
        ShadowSmartPosJni.enrollFinger(0);
        ShadowSmartPosJni.enrollFinger(2);
        ShadowSmartPosJni.enrollFinger(15);
        fingerprints = DeviceManager.getInstance().getFingerprintManager();
        assertTrue(fingerprints.init());
        assertEquals(Arrays.asList(0, 2, 15), fingerprints.getEnrolledFingerprints().data);
        assertEquals(3, fingerprints.getEnrolledCount().index);

        final CountDownLatch changed = new CountDownLatch(1);
        final String[] change = new String[1];
        fingerprints.addListener(new FingerprintListener() {
            public void onStatus(int p1, int p2, int p3) {
            }

            public void onTemplateChanged(int id, Object left) {
                change[0] = id + " " + left;
                changed.countDown();
            }

            public void onTemplateRemoved(int code) {
                change[0] = "error " + code;
                changed.countDown();
            }

            public void onTemplate(int p1, byte[] p2) {
            }

            public void onTemplateBytes(int p1, byte[] p2) {
            }

            public void onCopy(int p1, byte[] p2) {
            }
        });
        fingerprints.clearTemplate(2);
        assertTrue(changed.await(5, TimeUnit.SECONDS));
        assertEquals("2 2", change[0]);
        assertEquals(Arrays.asList(0, 15), fingerprints.getEnrolledFingerprints().data);
    }
}
