/*
 * Pairs a device's numeric id with its serial number, as returned by DeviceApi.bindDevice and, as
 * a list, by unbindDevice in the tests.
 */
package com.lanravan.devcld.dto.device;

public class BindDeviceVO {
    private Integer id;
    private String sn;

    @Override
    public String toString() {
        return "BindDeviceVO{" +
                "id=" + id +
                ", sn='" + sn + '\'' +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
