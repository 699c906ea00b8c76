/*
 * Register snapshot of one device, pairing its id with a list of Reg entries; DeviceApi.readReg
 * returns one, and DeviceInfo holds one per device.
 */
package com.lanravan.devcld.dto.device;

import java.util.List;

public class DeviceData {
    private Integer deviceId;
    /**
     * For readReg the tests expect one entry per requested address, in request order, with a null
     * value for an address never written.
     */
    private List<Reg> regs;

    @Override
    public String toString() {
        return "DeviceData{" +
                "deviceId=" + deviceId +
                ", regs=" + regs +
                '}';
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public List<Reg> getRegs() {
        return regs;
    }

    public void setRegs(List<Reg> regs) {
        this.regs = regs;
    }
}
