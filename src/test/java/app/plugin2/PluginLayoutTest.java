/*
 * Checks that PluginLayout passes a touch, a layout pass and a window focus change to the module
 * tracker held by SdkRegistry, and that each call carries the tracker's module and the layout. For
 * the test's duration a dynamic proxy stands in for the tracker and records each call by method
 * name and third argument. The registry's previous tracker is put back afterwards.
 */
package app.plugin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.quarinex.basic.app.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account.SdkRegistry;
import jc.Module;
import jc.ModuleTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PluginLayoutTest {

    /**
     * The layout hands its touches, layout passes and window focus to the app's module tracker,
     * with the tracker's module and the layout; a touch the tracker takes is consumed.
     */
    @Test
    public void theTrackerFollowsTheLayoutsTouchesAndLayout() {
        // Saved so the finally block can restore the shared registry's tracker for later tests.
        ModuleTracker previous = SdkRegistry.getInstance().getModuleTracker();
        Module module = new Module() {
        };
        List<String> calls = new ArrayList<>();
        // A one-element array lets the proxy lambda read the layout assigned after the proxy is
        // built; a call made before that assignment would fail the identity check.
        PluginLayout[] layout = new PluginLayout[1];
        SdkRegistry.getInstance().setModuleTracker((ModuleTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ModuleTracker.class}, (p, m, args) -> {
                    // getModule answers with the anonymous module and is not recorded; every other
                    // call must carry that module and this layout as its first two arguments.
                    if (m.getName().equals("getModule")) {
                        return module;
                    }
                    assertTrue(args[0] == module && args[1] == layout[0]);
                    calls.add(m.getName() + " " + args[2]);
                    // Only dispatchTouchEvent gets TRUE, which the layout must pass back as
                    // consumed; void methods get null.
                    return m.getName().equals("dispatchTouchEvent") ? Boolean.TRUE : null;
                }));
        try {
            layout[0] = new PluginLayout(RuntimeEnvironment.getApplication());
            MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0);

            assertTrue(layout[0].dispatchTouchEvent(down));
            // This is recorded as "layout true" because the tracker method here is named layout
            // and its third argument is the changed flag.
            layout[0].onLayout(true, 0, 0, 100, 50);
            layout[0].onWindowFocusChanged(true);

            assertEquals("[dispatchTouchEvent " + down + ", layout true, onWindowFocusChanged true]", calls.toString());
        } finally {
            SdkRegistry.getInstance().setModuleTracker(previous);
        }
    }
}
