// Stand-in for the Sunmi terminal's printer service binding as the device does it: a Robolectric
// shadow of InnerPrinterManager, see the class comment.
package shadows;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of InnerPrinterManager whose binding completes later, as on the device: the
 * callback hears of a printer service (a new one each time) only when the main looper next runs.
 * Register it with @Config(shadows=...).
 */
@Implements(value = InnerPrinterManager.class, isInAndroidSdk = false)
public class ShadowSlowSunmiBind {

    @Implementation
    protected boolean bindService(Context context, InnerPrinterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onConnected(new SunmiPrinterService()));
        return true;
    }
}
