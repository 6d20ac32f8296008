package com.quarinex.setstore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.setstore.R;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class ChoseStoreActivityTest {

    /**
     * The store chooser starts on the first authorised city's first store; picking another city
     * moves district and store to that city's first ones, and "next" keeps the choice.
     */
    @Test
    public void theChosenCityAndStoreAreKept() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/shell.json")).start();
        try {
            ChoseStoreActivity chooser = openChooser(server);
            assertEquals("Hangzhou", chooser.mTvCity.getText().toString());
            assertEquals("Lakeside", chooser.mTvStore.getText().toString());

            chooser.findViewById(R.id.lin_city).performClick();
            chooser.pickerView.getWheel().setValue(1);
            chooser.findViewById(R.id.tv_finish).performClick();
            assertEquals("Pudong", chooser.mTvDistrict.getText().toString());
            assertEquals("Riverside", chooser.mTvStore.getText().toString());

            // ButterKnife lets one click through per main-looper turn, as a device does.
            shadowOf(Looper.getMainLooper()).idle();
            chooser.findViewById(R.id.lin_store).performClick();
            chooser.pickerView.getWheel().setValue(1);
            chooser.findViewById(R.id.tv_finish).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            chooser.findViewById(R.id.tv_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(chooser.isFinishing());
            assertEquals("021", PreferenceHelper.getString("cityCode"));
            assertEquals("S08", PreferenceHelper.getString("storeCode"));
            assertEquals("Century Park", PreferenceHelper.getString("storeName"));
        } finally {
            server.stop();
        }
    }

    /** Picking a city that has no districts clears district and store instead of crashing. */
    @Test
    public void aCityWithoutDistrictsClearsDistrictAndStore() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/shell.json")).start();
        try {
            ChoseStoreActivity chooser = openChooser(server);
            chooser.mPresenter.getCitys().get(1).districtList = null;

            chooser.findViewById(R.id.lin_city).performClick();
            chooser.pickerView.getWheel().setValue(1);
            chooser.findViewById(R.id.tv_finish).performClick();
            assertEquals("Shanghai", chooser.mTvCity.getText().toString());
            assertEquals("", chooser.mTvDistrict.getText().toString());
            assertEquals("", chooser.mTvStore.getText().toString());
        } finally {
            // ButterKnife lets the next test's first click through only after this turn.
            shadowOf(Looper.getMainLooper()).idle();
            server.stop();
        }
    }

    /**
     * Points the network at {@code server}, clears the saved choice, signs in with an empty login
     * and opens the store chooser, waiting until it shows its first store.
     */
    private static ChoseStoreActivity openChooser(MerchantServer server) throws Exception {
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        ProxySelector.setDefault(server.proxySelector());
        RetrofitClient.init(config);
        PreferenceHelper.prefs = null;
        SessionManager.getInstance().setLsLoginInfoModel(new LSLoginInfoModel());

        ChoseStoreActivity chooser = Robolectric.buildActivity(ChoseStoreActivity.class).setup().get();
        for (int i = 0; i < 250 && chooser.mTvStore.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return chooser;
    }
}
