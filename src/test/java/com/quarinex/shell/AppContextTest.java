package com.quarinex.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quarinex.cashier.activity.BiretaiCashierActivity;
import com.quarinex.main.splash.activity.SplashActivity;
import com.quarinex.router.KWRouter;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.SdkRegistry;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    /**
     * The manifest's Application starts the app: AppInitializer fills SdkRegistry and builds the
     * router, which loads the route tables, and the launcher opens on what it set up, asking first for the privacy consent.
     */
    @Test
    public void theApplicationRunsTheInitializerAndTheLauncherOpens() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        SdkRegistry registry = SdkRegistry.getInstance();
        assertTrue(registry.getRouter() instanceof KWRouter);
        assertNotNull(registry.getClient());
        assertNotNull(registry.getModuleUpdater());
        assertNotNull(registry.getBehaviorTrack());
        assertEquals(BiretaiCashierActivity.class, Router.getInstance().findDestination("biretaiCashier"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.mPresenter.privacyDialogShown);
        assertFalse(splash.isFinishing());
    }
}
