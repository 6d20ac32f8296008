/*
 * Points the app at a local MerchantServer for each test and undoes that afterwards. startServer
 * writes the environment preferences, loads the server from offlinecount.json, and routes
 * connections to it through the default ProxySelector. It then rebuilds the Retrofit client, signs
 * in platform 100001 and deletes any downloaded data files. stopServer restores the saved proxy
 * selector and Retrofit instance. The static helpers open routed screens, write tables into the
 * downloaded database, and poll until an asynchronous condition holds. They assume startServer has
 * already run.
 */
package com.telvivio.model_offline_check;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.facade.Postcard;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;
import xp.OfflineCountData;

/** The offline count tests: the app's network client on a stand-in server with offlinecount.json, platform 100001 signed in, no downloaded data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public abstract class OfflineCountTestBase {

    /** The columns of the downloaded batch archive, goods, name and its four row flags first. */
    protected static final String BATCH_GOODS = "goods_code, goods_name, is_batch_num, is_product_date, is_expirate_date, is_validity_code,"
            + " platform_num, bar_code, goods_spec, basic_unit, shelf_life_days, rec_adv_days";

    /**
     * Subclasses read server.data to check what the screens posted to the server.
     */
    protected MerchantServer server;
    /**
     * Saved by startServer so that stopServer can restore them; otherwise later test classes would
     * keep routing to a stopped server through this test's client.
     */
    private ProxySelector previous;
    private retrofit2.Retrofit client;

    @Before
    public void startServer() throws Exception {
        // The environment preferences are written before the server starts and before the client
        // is built from Urls.environment below.
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        server = new MerchantServer(Paths.get("src/test/resources/localserver/offlinecount.json")).start();
        // The JVM-wide proxy selector and the static Retrofit instance are kept before being
        // replaced, because stopServer restores both.
        previous = ProxySelector.getDefault();
        client = RetrofitClient.retrofit;
        ProxySelector.setDefault(server.proxySelector());
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setPlatformNum("100001");
        // The session carries only the platform number; tests that need a mobile number set it on
        // this login object themselves.
        SessionManager.getInstance().setLsLoginInfoModel(login);
        // Leftover files from an earlier test would otherwise feed this one's screens.
        OfflineCountData.getInstance().deleteDataFiles();
    }

    @After
    public void stopServer() {
        // Teardown runs in roughly the reverse order of setup, and the server is stopped last,
        // after nothing points at it any more.
        OfflineCountData.getInstance().deleteDataFiles();
        ProxySelector.setDefault(previous);
        RetrofitClient.retrofit = client;
        // Drops the services built during this test so that the next test does not reuse them with
        // the old client.
        RetrofitClient.services.clear();
        SessionManager.getInstance().setLsLoginInfoModel(null);
        server.stop();
    }

    /** Opens the route's screen as the app does, from a plain activity, and checks it is the screen expected. */
    protected static <T extends Activity> T open(Class<T> screen, Postcard route) {
        // A plain, fully set-up activity is the starting point; the route's navigation records its
        // intent in this activity's shadow instead of starting anything.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        route.navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        // Fails the test if the route resolves to a different screen than the one expected.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        // Runs the main-thread work posted while the screen was created, so callers see its first
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** A table of the downloaded data (Count.db); each row fills the first columns, the rest stay null. */
    protected static void data(String table, String columns, Object[]... rows) {
        // SQLite cannot create the database file unless its folder exists, so the folder is made
        // first.
        new File(OfflineCountData.rootPath).mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(OfflineCountData.rootPath, OfflineCountData.dataDbName), null);
        // No IF NOT EXISTS is used, so each table can be written only once per test; the data
        // files are deleted between tests.
        db.execSQL("CREATE TABLE " + table + " (" + columns + ")");
        String[] names = columns.split(",");
        for (Object[] row : rows) {
            // Takes as many column names as the row has values. For "param_code, param_value" and
            // a row of two values, filled is both names, and the placeholder pattern turns them
            // into "?,?". For BATCH_GOODS with six values, only the first six columns get values
            // and the other six stay null.
            String filled = String.join(",", java.util.Arrays.copyOf(names, row.length));
            db.execSQL("INSERT INTO " + table + " (" + filled + ") VALUES (" + filled.replaceAll("[^,]+", "?") + ")", row);
        }
        db.close();
        // Called after the write so that OfflineCountData lets go of anything it held from before
        // the new table existed.
        OfflineCountData.getInstance().release();
    }

    /**
     * Returns the varargs array unchanged, so that calls to data read as a list of rows.
     */
    protected static Object[] row(Object... values) {
        return values;
    }

    /**
     * Polls at most 500 times, 20 ms apart, which is about ten seconds. On timeout it returns
     * quietly, so callers assert the condition themselves afterwards.
     */
    protected static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // The sleep gives background threads, such as network calls, time to finish; idle then
            // runs the callbacks they posted to the main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
