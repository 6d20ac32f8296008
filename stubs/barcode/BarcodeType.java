package barcode;

/** Stands in for the SmartPos printer SDK's barcode kinds (see device.DevicePrinter). */
public enum BarcodeType {
    CODE_128
}
