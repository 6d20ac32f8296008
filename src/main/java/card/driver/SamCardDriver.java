/*
 * Shares one SamCardDriver per package and port through a static two-level map, so repeated
 * obtainForPort calls for the same port return the same object. Each instance is a UserCardDriver
 * whose card name is "SAM" + port + "CARD"; port 1, for example, gives SAM1CARD.
 */
package card.driver;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

import app.core3.MasterControlClient;

/**
 * SAM卡的驱动
 *
 */
public class SamCardDriver extends UserCardDriver {
    public int port = -1;
    /**
     * Keyed by package name, then port; obtainForPackage holds this map's lock for its whole
     * lookup-or-create.
     */
    public static Map<String, Map<Integer, SamCardDriver>> instancesByPackage = new HashMap<String, Map<Integer, SamCardDriver>>();

    public SamCardDriver(int port) {
        // Public constructors always build a new instance and do not touch the shared map.
        this (MasterControlClient.getInstance().getClientPackageName(), port);
    }

    public static SamCardDriver obtainForPort(int port) {
        return obtainForPackage(MasterControlClient.getInstance().getClientPackageName(), port);
    }

    @SuppressLint("UseSparseArrays")
    public static SamCardDriver obtainForPackage(String packageName, int port) {
        synchronized (instancesByPackage) {
            Map<Integer, SamCardDriver> map = instancesByPackage.get(packageName);

            SamCardDriver driver;
            // The assignment sets driver to null and compares it with map, so this branch runs
            // when the package has no map yet and creates one holding its first driver.
            if ( (driver = null) == (map) ) {
                Map<Integer, SamCardDriver> newMap = new HashMap<Integer, SamCardDriver>();
                driver = new SamCardDriver(packageName, port);
                newMap.put(port, driver);
                instancesByPackage.put(packageName, newMap);
            } else {
                driver = map.get(port);
                // A missing port under an existing package gets a new driver added to that
                // package's map.
                if ( (driver) == (null) ) {
                    driver = new SamCardDriver(packageName, port);
                    map.put(port, driver);
                }
            }

            return driver;
        }
    }


    public SamCardDriver(String packageName, int port) {
        super(packageName, "SAM" + port + "CARD");
        this.port = port;
    }

    public int getPort() {
        return port;
    }

}
