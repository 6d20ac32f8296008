package barcode;

/** Stands in for the SmartPos printer SDK's barcode kinds, named as ZXing names them (see device.DevicePrinter). */
public enum BarcodeType {
    CODE_128
}
