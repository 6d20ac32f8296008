package registry;

import card.driver.RfCard;
import card.driver.RfCpuDriver;
import card.driver.RfM1Driver;

import java.util.HashMap;
import java.util.Map;

/**
 * The contactless drivers of one client package, one per reader and card kind, built on first
 * request and reused after.
 */
public final class DriverRegistry {

    private static final Map<String, DriverRegistry> REGISTRIES = new HashMap<String, DriverRegistry>();

    public final String packageName;
    private final Map<String, RfCard> rfDrivers = new HashMap<String, RfCard>();

    private DriverRegistry(String packageName) {
        this.packageName = packageName;
    }

    public static DriverRegistry forPackage(String packageName) {
        synchronized (REGISTRIES) {
            DriverRegistry registry = REGISTRIES.get(packageName);
            if (registry == null) {
                registry = new DriverRegistry(packageName);
                REGISTRIES.put(packageName, registry);
            }
            return registry;
        }
    }

    /**
     * The driver of the reader deviceName for a card of kind cardKind: "CPU" and "PRO" cards
     * take the APDU driver, "M1" cards the Mifare driver. Null for any other kind.
     */
    public synchronized RfCard findDriverForRfCard(String deviceName, String cardKind) {
        String key = deviceName + "/" + cardKind;
        RfCard driver = rfDrivers.get(key);
        if (driver == null) {
            if ("CPU".equals(cardKind) || "PRO".equals(cardKind)) {
                driver = new RfCpuDriver(packageName, deviceName);
            } else if ("M1".equals(cardKind)) {
                driver = new RfM1Driver(packageName, deviceName);
            } else {
                return null;
            }
            rfDrivers.put(key, driver);
        }
        return driver;
    }
}
