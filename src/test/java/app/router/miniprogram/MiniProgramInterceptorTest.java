package app.router.miniprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.PosTestServer;
import com.quarinex.router.Router;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.List;

import account.SessionManager;
import app.config.Urls;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;
import wechat.WeChatAppProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Routes with cmd "openminip" open the platform's WeChat mini program instead of a screen. */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramInterceptorTest {

    /** The certificate the WeChat open SDK accepts as the WeChat app's (from the SDK). */
    public static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Without a user name in the route, the platform's mini program is looked up on the server and
     * WeChat is asked to launch it at the route's page, with the signed-in user's fields and the
     * route's tocmd as cmd.
     */
    @Test
    public void openminipLaunchesThePlatformsMiniProgramAtTheRoutesPage() throws Exception {
        List<String> launch = launchOf("https://m.example/pages/goods/detail?cmd=openminip&tocmd=goods&skuId=7", "E07");

        assertEquals("gh_store01", launch.get(2));
        assertTrue(launch.get(3), launch.get(3).startsWith("/pages/goods/detail?"));
        assertTrue(launch.get(3), launch.get(3).contains("cmd=goods&skuId=7&userId=42&"));
        assertTrue(launch.get(3), launch.get(3).contains("&code=E07&"));
    }

    /**
     * A route value holding a whole address, encoded as the stored-value card page builds it,
     * reaches the mini program as one value: its '?', '&' and '#' do not split the page's query.
     */
    @Test
    public void anEncodedAddressInTheRouteStaysOneValueOfTheMiniProgramsPage() throws Exception {
        String h5 = "https://h5.shop.example/m/qianbao?stkid=7&theme=#121212";
        String path = launchOf("https://m.example/pages/index/index?cmd=openminip&tocmd=h5Page&src="
                + android.net.Uri.encode(h5), null).get(3);

        assertTrue(path, path.startsWith("/pages/index/index?cmd=h5Page&src=" + android.net.Uri.encode(h5) + "&userId=42&"));
    }

    /** A route naming another mini program opens it at the route's page without the user's fields. */
    @Test
    public void aNamedMiniProgramGetsNoneOfTheSignedInUsersFields() throws Exception {
        List<String> launch = launchOf("https://m.example/pages/goods/detail?cmd=openminip&username=gh_other&tocmd=goods", "E07");

        assertEquals("gh_other", launch.get(2));
        assertEquals("/pages/goods/detail?username=gh_other&cmd=goods", launch.get(3));
    }

    /**
     * Opens the route with WeChat installed, the platform P100's mini programs on the local server
     * and user 42 (with the given code) signed in, and returns WeChat's launch request.
     */
    private static List<String> launchOf(String route, String code) throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/miniprogram.json")).start();
        retrofit2.Retrofit previousClient = RetrofitClient.retrofit;
        LSLoginInfoModel previousLogin = SessionManager.getInstance().getLsLoginInfoModel();
        String previousPlatform = SessionManager.getInstance().getPlatformNum();
        try {
            ProxySelector.setDefault(server.proxySelector());
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            Application app = RuntimeEnvironment.getApplication();
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
            shadowOf(app.getPackageManager()).installPackage(weChat);
            Robolectric.setupContentProvider(WeChatAppProvider.class, WeChatAppProvider.AUTHORITY);
            SessionManager.getInstance().setPlatformNum("P100");
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setUserId("42");
            login.setCode(code);
            SessionManager.getInstance().setLsLoginInfoModel(login);

            assertNull(Router.getInstance().build(route).navigation(app));
            PosTestServer.await(() -> launch() != null);
            return launch();
        } finally {
            SessionManager.getInstance().setPlatformNum(previousPlatform);
            SessionManager.getInstance().setLsLoginInfoModel(previousLogin);
            RetrofitClient.retrofit = previousClient;
            RetrofitClient.services.clear();
            server.stop();
        }
    }

    private static List<String> launch() {
        for (List<String> request : WeChatAppProvider.requests()) {
            if ("launchWXMiniprogram".equals(request.get(0))) {
                return request;
            }
        }
        return null;
    }
}
