/*
 * Checks app start-up as the manifest declares it. The Robolectric application is AppContext, and
 * its initialisation has filled SdkRegistry and built the router. Every route of each generated
 * table resolves, and SplashActivity opens showing the privacy dialog without finishing.
 */
package com.quarinex.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quarinex.cashier.activity.BiretaiCashierActivity;
import com.quarinex.main.splash.activity.SplashActivity;
import com.quarinex.router.KWRouter;
import com.quarinex.router.Router;
import com.quarinex.router.facade.template.IRouteRoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

import app.account.SdkRegistry;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    /**
     * The manifest's Application starts the app: AppInitializer fills SdkRegistry and builds the
     * router, which loads the route tables, and the launcher opens on what it set up, asking first for the privacy consent.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theApplicationRunsTheInitializerAndTheLauncherOpens() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        SdkRegistry registry = SdkRegistry.getInstance();
        assertTrue(registry.getRouter() instanceof KWRouter);
        assertNotNull(registry.getClient());
        assertNotNull(registry.getModuleUpdater());
        assertNotNull(registry.getBehaviorTrack());
        // A sample route resolves to the cashier screen, showing the tables were loaded during
        // start-up.
        assertEquals(BiretaiCashierActivity.class, Router.getInstance().findDestination("biretaiCashier"));
        // Every route of the 27 tables reaches a screen through the router.
        File[] tables = new File("src/main/java/com/quarinex/android/annotation/routes").listFiles();
        // The table files are read from the source folder, so adding or removing a table without
        // changing 27 fails here.
        assertEquals(27, tables.length);
        for (File file : tables) {
            // Each table's class name is the file name without ".java"; it is created through its
            // public no-argument constructor.
            IRouteRoot table = (IRouteRoot) Class.forName("com.quarinex.android.annotation.routes."
                    + file.getName().replace(".java", "")).getConstructor().newInstance();
            table.loadInto();
            // Reads the public routes field by reflection; each key must resolve, with the route
            // name as the failure message.
            for (String route : ((Map<String, Class<?>>) table.getClass().getField("routes").get(table)).keySet()) {
                assertNotNull(route, Router.getInstance().findDestination(route));
            }
        }

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen has asked for privacy consent and stays open waiting for the answer.
        assertTrue(splash.mPresenter.privacyDialogShown);
        assertFalse(splash.isFinishing());
    }
}
