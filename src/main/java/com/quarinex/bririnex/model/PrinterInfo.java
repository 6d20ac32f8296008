/*
 * Plain bean for one configured printer: its id, password, Bluetooth address and maker. Every
 * field is public and also has a getter and setter, so code may read or write either way.
 */
package com.quarinex.bririnex.model;

/**
 * The cloud printer set up on this device, kept as JSON in the settings.
 */
public class PrinterInfo {

    public String deviceId;
    public String passwd;
    public String bluetoothAddress;
    /**
     * Nested maker record; it stays null until something assigns it, so readers must allow for a
     * missing maker.
     */
    public EvlaTraBrandModel brandModel;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public EvlaTraBrandModel getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(EvlaTraBrandModel brandModel) {
        this.brandModel = brandModel;
    }
}
