package com.quarinex.pos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.model.PosSettingModel;

import java.net.ProxySelector;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import account.SessionManager;
import app.config.Urls;
import app.common3.PreferenceHelper;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.printerfactory.PrinterFactory;
import app.settings.PrintUtils;
import localserver.MerchantServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import printer5.BluetoothHelper;
import shadows.ShadowPairedPrinter;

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

    /**
     * The store prints each receipt (is_print 0), on the paired Bluetooth receipt printer
     * (ShadowPairedPrinter) that the app's start (AppInitializer) initializes.
     */
    public static void printReceipts() {
        BluetoothHelper.setBluetoothAddress("00:11:22:33:44:55");
        PrinterFactory.getPrinter().initPrinter(RuntimeEnvironment.getApplication());
        PosSettingModel setting = PrintUtils.getPosSettingModel();
        setting.setIs_print(0);
        PrintUtils.setPosSettingModel(setting);
    }

    /**
     * Adds to text what the app has sent to the paired receipt printer (ShadowPairedPrinter) since
     * the last call, as GBK text; true once text holds line.
     */
    public static boolean printed(StringBuilder text, String line) {
        try {
            if (ShadowPairedPrinter.socket != null) {
                InputStream sent = Shadow.<ShadowBluetoothSocket>extract(ShadowPairedPrinter.socket).getOutputStreamSink();
                text.append(new String(sent.readNBytes(sent.available()), "GBK"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return text.toString().contains(line);
    }

    public void stop() {
        server.stop();
    }
}
