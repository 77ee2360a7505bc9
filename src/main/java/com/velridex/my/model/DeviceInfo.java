package com.velridex.my.model;

/**
 * The device's id and name, sent with a login.
 */
public class DeviceInfo {
    private String deviceId;
    private String deviceName;

    public DeviceInfo(String deviceId, String deviceName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
