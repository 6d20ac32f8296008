/*
 * Each call reads the stored "key_cloud_printer" setting from ConfigStore as JSON and parses it
 * into a PrinterInfo with a new Gson. The single instance comes from a lazily loaded holder class.
 */
package app.bririnex;

import config.ConfigStore;

import com.google.gson.Gson;
import com.quarinex.bririnex.model.PrinterInfo;

public class BririNexManager {

    private BririNexManager() {
    }

    public static BririNexManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static BririNexManager INSTANCE = new BririNexManager();
    }

    public PrinterInfo getPrinterInfo() {
        String bririNex = ConfigStore.get("key_cloud_printer");
        PrinterInfo printerInfo = new Gson().fromJson(bririNex, PrinterInfo.class);
        return printerInfo;
    }
}
