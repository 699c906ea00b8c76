/*
 * A bean carrying four permission flags, with getters, setters and a toString that prints every
 * flag by name.
 */
package com.lanravan.devcld.dto.device;

public class Permissions {
    /**
     * The flags are boxed Booleans, so each stays null until set. toString prints an unset flag as
     * null, and unboxing one to boolean would throw a NullPointerException.
     */
    private Boolean conf;
    private Boolean dev;
    private Boolean owner;
    private Boolean run;

    @Override
    public String toString() {
        return "Permissions{" +
                "conf=" + conf +
                ", dev=" + dev +
                ", owner=" + owner +
                ", run=" + run +
                '}';
    }

    public Boolean getConf() {
        return conf;
    }

    public void setConf(Boolean conf) {
        this.conf = conf;
    }

    public Boolean getDev() {
        return dev;
    }

    public void setDev(Boolean dev) {
        this.dev = dev;
    }

    public Boolean getOwner() {
        return owner;
    }

    public void setOwner(Boolean owner) {
        this.owner = owner;
    }

    public Boolean getRun() {
        return run;
    }

    public void setRun(Boolean run) {
        this.run = run;
    }
}
