package com.quarinex.bririnex.model;

/**
 * Asks the cloud-printer service for the state of one printer of one user.
 */
public class PrinterStateRequest {

    public String deviceId;
    public String devicePid;
    public String userId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevicePid() {
        return devicePid;
    }

    public void setDevicePid(String devicePid) {
        this.devicePid = devicePid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
