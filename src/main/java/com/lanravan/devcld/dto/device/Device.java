/*
 * One bound device as listed by DeviceApi.getAllDevice: a numeric id, serial number, display name,
 * online flag and a Permissions object.
 */
package com.lanravan.devcld.dto.device;

public class Device {
    /**
     * Other calls take this id as deviceId, not the serial: the register, task, history, refresh,
     * kick and unbind calls in the tests all do.
     */
    private Integer id;
    private String sn;
    private String name;
    private Boolean online;
    /**
     * The tests read getOwner() from it and expect true for a device the app bound itself.
     */
    private Permissions permissions;

    @Override
    public String toString() {
        return "Device{" +
                "id=" + id +
                ", sn='" + sn + '\'' +
                ", name='" + name + '\'' +
                ", online=" + online +
                ", permissions=" + permissions +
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public void setPermissions(Permissions permissions) {
        this.permissions = permissions;
    }
}
