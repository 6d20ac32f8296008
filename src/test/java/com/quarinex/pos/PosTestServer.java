package com.quarinex.pos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.model.PosSettingModel;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import account.SessionManager;
import app.config.Urls;
import app.common3.PreferenceHelper;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.settings.PrintUtils;
import localserver.MerchantServer;

/**
 * The local merchant server for the POS tests, with a cashier logged in at store S001 and the
 * app's network client sending every request to the server on this machine.
 */
public final class PosTestServer {

    public final MerchantServer server;

    private PosTestServer(MerchantServer server) {
        this.server = server;
    }

    public static PosTestServer start() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/merchant.json")).start();
        ProxySelector.setDefault(server.proxySelector());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setCode("E01");
        login.setName("Ann");
        login.setUserId("U1");
        login.setMobile("13800000000");
        login.setPlatformNum("100519");
        SessionManager.getInstance().setLsLoginInfoModel(login);
        PreferenceHelper.putString("lsplatformnum", "100519");
        PosSettingModel setting = new PosSettingModel();
        setting.setDeptCode("S001");
        setting.setDeptName("一号店");
        setting.setIs_member(1);
        setting.setIs_sales(1);
        setting.setIs_print(1);
        PrintUtils.setPosSettingModel(setting);
        return new PosTestServer(server);
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void stop() {
        server.stop();
    }
}
