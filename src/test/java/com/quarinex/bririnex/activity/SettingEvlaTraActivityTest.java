/*
 * Robolectric tests of the cloud printer settings screen, reached by routing "settingcloudprint".
 * setUp starts a server from cloudprinters.json and routes connections through its proxy selector.
 * It also points RetrofitClient at a fixed base URL, logs in user U7, clears the stored printer,
 * and waits for the brand list to load. One test binds a printer through the brand dialog and two
 * password attempts. The other drives the scan activity, feeds its result back, and simulates a
 * Bluetooth discovery broadcast before opening the network setup screen. tearDown restores the
 * proxy selector and the Retrofit instance, and clears the services and the stored printer.
 */
package com.quarinex.bririnex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.bririnex.R;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import account.SessionManager;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import config.ConfigStore;
import localserver.MerchantServer;

/** The cloud printer settings ("settingcloudprint") bind a cloud printer to the user. */
@RunWith(RobolectricTestRunner.class)
public class SettingEvlaTraActivityTest {

    private MerchantServer server;
    private ProxySelector previous;
    private retrofit2.Retrofit client;
    private SettingEvlaTraActivity screen;

    @Before
    public void setUp() throws Exception {
        server = new MerchantServer(Paths.get("src/test/resources/localserver/cloudprinters.json")).start();
        previous = ProxySelector.getDefault();
        // RetrofitClient.retrofit is static and init replaces it, so the previous instance is kept
        // and restored in tearDown.
        client = RetrofitClient.retrofit;
        ProxySelector.setDefault(server.proxySelector());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://cloud.fhd001.com/").build());
        RetrofitClient.services.clear();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("U7");
        SessionManager.getInstance().setLsLoginInfoModel(login);
        // Starts with no stored printer, so the assertNull after the wrong password shows that
        // only this run's calls wrote anything.
        ConfigStore.put("key_cloud_printer", null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("settingcloudprint").navigation(from);
        screen = Robolectric.buildActivity(SettingEvlaTraActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Setup returns only after the brand list holds its two entries, or after about 10 seconds
        // if it never does.
        await(() -> screen.brandList.size() == 2);
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(previous);
        RetrofitClient.retrofit = client;
        RetrofitClient.services.clear();
        ConfigStore.put("key_cloud_printer", null);
        server.stop();
    }

    /**
     * The brand is chosen from the service's list; a wrong password is refused with the service's
     * message, the right one binds the printer to the user and the screen keeps it.
     */
    @Test
    public void bindsThePrinterOfTheChosenBrand() throws Exception {
        screen.tvBrand.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment brands = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog_brand_list");
        RecyclerView list = brands.getView().findViewById(R.id.rv_content);
        // The RecyclerView is measured and laid out at 1000 by 1000 by hand; without a layout pass
        // it creates no view holders, and findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Position 1 picks the second brand, whose name must then appear in tvBrand.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name).performClick();
        assertEquals("易联云打印", screen.tvBrand.getText().toString());

        screen.etDeviceId.setText("Q7-510233");
        screen.etPwd.setText("0000");
        screen.findViewById(R.id.tv_select_print).performClick();
        // With password "0000" the bind is refused and the service's message is shown as a toast;
        // nothing is stored.
        await(() -> "设备号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ConfigStore.get("key_cloud_printer"));

        screen.etPwd.setText("k8d2");
        screen.findViewById(R.id.tv_select_print).performClick();
        await(() -> ConfigStore.get("key_cloud_printer") != null);
        String kept = ConfigStore.get("key_cloud_printer");
        // The stored JSON is passed as the failure message so it is printed if the check fails. It
        // must hold both the typed device id and the pid recorded for the chosen brand.
        assertTrue(kept, kept.contains("\"deviceId\":\"Q7-510233\"") && kept.contains("\"pid\":\"YL02\""));
        // The server's own data changes on a successful bind: its first device's boundTo becomes
        // the logged-in user U7.
        assertEquals("U7", server.data.getJSONObject("cloudPrinters").getJSONArray("devices").getJSONObject(0).getString("boundTo"));
    }

    /**
     * The scanner ("printscan") hands back the printer's name; the screen then looks for that
     * printer over Bluetooth, and setting its network opens "cloudprintsetwifi" for the printer
     * found.
     */
    @Test
    public void aScannedPrinterIsLookedForOverBluetooth() throws Exception {
        // Camera and Bluetooth permissions are granted up front, so the scan tap starts the
        // scanner directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        screen.findViewById(R.id.iv_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner is started for a result; its intent is kept so the result can be routed back
        // under the same request.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EvlaTraScanActivity.class.getName(), scan.getComponent().getClassName());
        EvlaTraScanActivity scanner = Robolectric.buildActivity(EvlaTraScanActivity.class, scan).setup().get();
        scanner.finishWithResult("Q7-510233");
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // receiveResult matches the request by this same intent, then hands the scanner's result
        // intent to the screen.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("Q7-510233", screen.deviceName);
        // Receiving the scanned name starts Bluetooth discovery on the default adapter.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // The found device's name is the scanned name plus a suffix; the address assertion below
        // shows the screen takes it as the printer.
        shadowOf(printer).setName("Q7-510233_BT");
        // The receiver is called directly with an ACTION_FOUND intent instead of sending a real
        // broadcast.
        screen.bluetoothReceiver.onReceive(screen, new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        assertEquals("00:11:22:33:44:55", screen.printerInfo.getBluetoothAddress());

        screen.etDeviceId.setText("Q7-510233");
        screen.findViewById(R.id.tv_set_net).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent setWifi = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvlaTraSetWifiActivity.class.getName(), setWifi.getComponent().getClassName());
        // The network setup screen receives the found printer's Bluetooth address as the
        // "bluetooth_device" extra.
        assertEquals("00:11:22:33:44:55", setWifi.getStringExtra("bluetooth_device"));
    }

    /**
     * Polls at most 500 times, 20 ms apart, running main-thread work each time; on timeout it
     * returns quietly and the next assertion reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
