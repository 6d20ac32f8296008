package registry;

import card.driver.At1608Driver;
import card.driver.CardDriver;
import card.driver.RfCard;
import card.driver.RfCpuDriver;
import card.driver.RfM1Driver;
import card.driver.Sim4442Driver;
import card.driver.UserCardDriver;
import card.driver.UserCardDriver2;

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
     * take the APDU driver, "M1" cards (also named "S50" and "S70") the Mifare driver. Null for any other kind.
     */
    public synchronized RfCard findDriverForRfCard(String deviceName, String cardKind) {
        String key = deviceName + "/" + cardKind;
        RfCard driver = rfDrivers.get(key);
        if (driver == null) {
            if ("CPU".equals(cardKind) || "PRO".equals(cardKind)) {
                driver = new RfCpuDriver(packageName, deviceName);
            } else if ("M1".equals(cardKind) || "S50".equals(cardKind) || "S70".equals(cardKind)) {
                driver = new RfM1Driver(packageName, deviceName);
            } else {
                return null;
            }
            rfDrivers.put(key, driver);
        }
        return driver;
    }

    /**
     * A driver for a contact card of type cardType in the reader deviceName: "CPU", "AT1608",
     * "SLE4442" and "SLE4428" (also named "SIM4442" and "SIM4428"). Null for any other type.
     */
    public CardDriver queryCard(String deviceName, String cardType) {
        if ("CPU".equals(cardType)) {
            return new UserCardDriver(packageName, deviceName);
        } else if ("AT1608".equals(cardType)) {
            return new At1608Driver(packageName, deviceName);
        } else if ("SLE4442".equals(cardType) || "SIM4442".equals(cardType)) {
            return new Sim4442Driver(packageName, deviceName);
        } else if ("SLE4428".equals(cardType) || "SIM4428".equals(cardType)) {
            return new UserCardDriver2(packageName, deviceName);
        }
        return null;
    }
}
