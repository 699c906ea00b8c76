/*
 * Wrapper for DeviceApi.template results: one DeviceData per device, each listing that device's
 * known registers.
 */
package com.lanravan.devcld.dto.device;

import java.util.List;

public class DeviceInfo {
    private List<DeviceData> devices;

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "devices=" + devices +
                '}';
    }

    public List<DeviceData> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceData> devices) {
        this.devices = devices;
    }
}
