package terminal.tms;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.quarinex.basic.app.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

// On the bare application: this test runs before app.config.EnvironmentTest, and the app's start
// would fix the service addresses (Environment) before that test sets them.
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class TmsManagerTest {

    /**
     * The terminal's app list as TMS reports it, with the apps installed here added as
     * EPT-AND-APK records (this app among them, with its version); the terminal info gives the
     * model on its second line.
     */
    @Test
    public void theAppListHoldsTheInstalledAppAndTheTerminalInfoItsModel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TmsManager tms = new TmsManager();
        List<AppInfo> apps = new ArrayList<>();
        tms.loadAppList(context, apps);

        AppInfo self = null;
        for (AppInfo app : apps) {
            if (context.getPackageName().equals(app.getAppName())) {
                self = app;
            }
        }
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        assertEquals("EPT-AND-APK", self.getAppType());
        assertEquals(String.valueOf(version), self.getVersion());
        assertEquals(tms.pkgNum, apps.size());

        TerminalInfo info = new TerminalInfo();
        tms.fillTerminalInfo(info);
        assertEquals(Build.MODEL, info.getTerminalType());
    }
}
