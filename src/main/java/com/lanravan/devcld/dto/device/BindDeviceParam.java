/*
 * Request item for binding one device, carrying its serial number and display name; the tests pass
 * a list of these to DeviceApi.bindDevice in one call.
 */
package com.lanravan.devcld.dto.device;

public class BindDeviceParam {
    private String sn;
    private String name;

    @Override
    public String toString() {
        return "BindDeviceParam{" +
                "sn='" + sn + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
