/*
 * Keeps one shared BluetoothConnection to the label printer address from BluetoothHelper.
 * getInstance builds and connects a new one whenever the stored one is absent or not connected,
 * using double-checked locking on the volatile field.
 */
package printer.bluetooth;

import com.quarinex.printer.core.cpcl.PrinterException;

import printer5.BluetoothHelper;

public class BluetoothConnectionHolder {
    public static volatile BluetoothConnection instance;

    public static void closeConnection(){
        if(instance!=null){
            instance.close();
        }
        instance = null;
    }

    public static BluetoothConnection getInstance() {
        if (instance == null || !instance.isConnected()) {

            synchronized (BluetoothConnectionHolder.class) {
                if (instance == null || !instance.isConnected()) {

                    String address = BluetoothHelper.getLabelPrinterAddress();
                    instance = new BluetoothConnection(address);
                    try {
                        instance.connect2();
                    } catch (PrinterException e) {
                        // On failure null is returned, but the failed connection stays in
                        // instance; since it is not connected, the next call tries again.
                        return null;
                    }
                }
            }
        }
        return instance;
    }
}
