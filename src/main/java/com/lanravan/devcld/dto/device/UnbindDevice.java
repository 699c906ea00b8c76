/*
 * Request item naming a device to unbind by its numeric id only.
 */
package com.lanravan.devcld.dto.device;

public class UnbindDevice {
    private Integer id;

    @Override
    public String toString() {
        return "UnbindDevice{" +
                "id=" + id +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
