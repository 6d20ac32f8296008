package printer5;

import app.common3.PreferenceHelper;

/**
 * The printer settings kept in the app's preferences: the paired receipt printer and label
 * printer, the network printer's address, and small values other screens keep beside them.
 */
public class BluetoothHelper {

    public static final String KEY_BLUETOOTH_ADDRESS = "bluetooth_printer_address";
    public static final String KEY_BLUETOOTH_NAME = "bluetooth_printer_name";
    public static final String KEY_LABEL_PRINTER_ADDRESS = "label_printer_address";
    public static final String KEY_LABEL_PRINTER_NAME = "label_printer_name";

    public static String getString(String key) {
        return PreferenceHelper.getString(key);
    }

    public static void putString(String key, String value) {
        PreferenceHelper.putString(key, value);
    }

    /**
     * -1 when the key was never saved.
     */
    public static int getInt(String key) {
        return PreferenceHelper.getIntOr(key, -1);
    }

    public static void putInt(String key, int value) {
        PreferenceHelper.putInt(key, value);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    /**
     * Keeps the JSON of the stores chosen under the user's id; getCachedStoreInfo reads it back.
     */
    public static void save(String key, String json) {
        putString(key, json);
    }

    public static String getCachedStoreInfo(String key) {
        return getString(key);
    }

    public static String getBluetoothAddress() {
        return getString(KEY_BLUETOOTH_ADDRESS);
    }

    public static void setBluetoothAddress(String address) {
        putString(KEY_BLUETOOTH_ADDRESS, address);
    }

    public static String getBluetoothLinkName() {
        return getString(KEY_BLUETOOTH_NAME);
    }

    public static void setBluetoothName(String name) {
        putString(KEY_BLUETOOTH_NAME, name);
    }

    public static String getLabelPrinterAddress() {
        return getString(KEY_LABEL_PRINTER_ADDRESS);
    }

    public static void setLabelPrinterAddress(String address) {
        putString(KEY_LABEL_PRINTER_ADDRESS, address);
    }

    public static String getLabelPrinterName() {
        return getString(KEY_LABEL_PRINTER_NAME);
    }

    public static void setLabelPrinterName(String name) {
        putString(KEY_LABEL_PRINTER_NAME, name);
    }
}
