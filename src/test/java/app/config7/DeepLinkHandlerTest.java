package app.config7;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.main.main.activity.MainActivity;
import com.quarinex.mine.activity.LSSettingActivity;
import com.quarinex.router.Router;

import java.time.Duration;

import account.SessionManager;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A link that opened the app leads main to the page its cmd names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class DeepLinkHandlerTest {

    /**
     * Main, opened with a link whose cmd is "setup", opens the settings screen half a second after
     * it starts; the link the splash screen kept is cleared two seconds later.
     */
    @Test
    public void linkWithCmdOpensItsPageFromMain() {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("42");
        login.setToken("t42");
        SessionManager.getInstance().setLsLoginInfoModel(login);
        Router.init(RuntimeEnvironment.getApplication());
        // No server: main's own calls fail, which the link does not wait for.
        retrofit2.Retrofit previous = RetrofitClient.retrofit;
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://127.0.0.1:9/").build());
        try {
            DeepLinkHandler.pendingUrl = "https://m.merchant.example/open?cmd=setup";
            Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .setData(Uri.parse("https://m.merchant.example/open?cmd=setup"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
            while (shadowOf(main).getNextStartedActivity() != null) {
                // what main starts by itself
            }

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(LSSettingActivity.class.getName(), opened.getComponent().getClassName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertEquals("", DeepLinkHandler.pendingUrl);
        } finally {
            DeepLinkHandler.pendingUrl = null;
            RetrofitClient.retrofit = previous;
            RetrofitClient.services.clear();
        }
    }
}
