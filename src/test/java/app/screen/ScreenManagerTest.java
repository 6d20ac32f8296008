/*
 * Checks that ScreenManager binds the customer display's service on a given device model and hands
 * out ServiceProxy as the SubScreenService through onFallback. The display is the inner Display
 * stub, which Robolectric returns for bind intents naming the display component. Display records
 * each command it is sent into shown and keeps the last registered listener. The test can then
 * call that listener to play data coming back from the display. After each test the manager
 * disconnects and the proxy is told its binder has gone.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import app.dualscreen.IDataListener;
import app.dualscreen.IDualScreenService;

@RunWith(RobolectricTestRunner.class)
public class ScreenManagerTest {

    /**
     * Commands the display received, each as "code data"; shared by the test and Display.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Set by Display.registerListener; the test calls it to stand for data the display sends.
     */
    private IDataListener listener;

    /**
     * Both objects are singletons, so a binding left from one test would otherwise carry into the
     * next.
     */
    @After
    public void disconnect() {
        ScreenManager.getInstance().disconnect();
        ServiceProxy.getInstance().onBinderDisconnected();
    }

    /**
     * On the AECR C10 the customer display's service is bound; a command sent through the
     * service handed out reaches the display, and what the display sends for a registered
     * command reaches its listener.
     */
    @Test
    public void commandsReachTheCustomerDisplayAndItsDataComesBack() throws Exception {
        // Sets the reported device model; the test's description ties binding the display to this
        // model.
        ShadowBuild.setDevice("AECR C10");
        ComponentName display = new ComponentName("com.android.dualscreenmanager",
                "com.android.dualscreenmanager.DualScreenManagerService");
        // A bind intent naming this component connects to a Display instance under that component
        // name.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(display), display, new Display());

        final SubScreenService[] service = new SubScreenService[1];
        ScreenManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        ScreenManager.getInstance().connect(new ScreenCallback() {
            public void onConnected() {
            }

            public void onDisconnected() {
            }

            public void onFallback(SubScreenService s) {
                service[0] = s;
            }
        });
        // Runs the posted bind and connection callbacks before checking which service was handed
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        // onFallback must hand out the ServiceProxy singleton itself.
        assertSame(ServiceProxy.getInstance(), service[0]);

        // Display answers 0 for any command; the record shows the command passed through with its
        // bytes read as text.
        assertEquals(0, service[0].sendCommand("price", "36.00".getBytes()));
        assertEquals("[price 36.00]", shown.toString());

        final List<String> received = new ArrayList<>();
        // Registering through the proxy must hand Display a listener; calling that listener with
        // bytes must reach this lambda as the same text.
        service[0].registerListener("scan", data -> received.add(new String(data)));
        listener.onDataReceived("6901234567892".getBytes());
        assertEquals("[6901234567892]", received.toString());
    }

    /** The customer display: shows each command; keeps the listener registered last. */
    private class Display extends IDualScreenService.Stub {
        /**
         * Records the command so the test can check what reached the display.
         */
        public int sendCommand(String cmdCode, byte[] data) {
            shown.add(cmdCode + " " + new String(data));
            return 0;
        }

        /**
         * Keeps only the latest listener and ignores the command code.
         */
        public int registerListener(String cmdCode, IDataListener l) {
            listener = l;
            return 0;
        }

        /**
         * Folds the args into the code, so the record reads "code args data".
         */
        public int sendCommandWithArgs(String cmdCode, String args, byte[] data) {
            return sendCommand(cmdCode + " " + args, data);
        }

        /**
         * This method and the ones after it report success with 0 and are not called by this test.
         */
        public int setSubScreenKeepScreenOn(boolean isOn) {
            return 0;
        }

        public int setPackageList(List<String> list) {
            return 0;
        }

        public int addPackage(String packageName) {
            return 0;
        }

        public int removePackage(String packageName) {
            return 0;
        }

        public int isPackageAllowed(String packageName) {
            return 0;
        }

        public int setSubScreenTouchable(boolean value) {
            return 0;
        }

        public int setSubScreenFocus(boolean value) {
            return 0;
        }

        public int setSubScreenBrightness(int value) {
            return 0;
        }

        public int getCurrentMode() {
            return 0;
        }

        public int getSubScreenBrightness() {
            return 0;
        }

        public int getSubScreenButtonEnable() {
            return 0;
        }

        public int getSubScreenFocus() {
            return 0;
        }

        public int getSubScreenKeepScreenOn() {
            return 0;
        }

        public int getSubScreenTouchable() {
            return 0;
        }

        public int setSubScreenButtonEnable(boolean isEnable) {
            return 0;
        }

        public int setOwnerToken(IBinder owner) {
            return 0;
        }

        public int startOnSubScreen(Intent intent) {
            return 0;
        }
    }
}
