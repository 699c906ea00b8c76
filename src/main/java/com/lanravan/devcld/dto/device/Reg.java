/*
 * One device register: its numeric address, its value as text and an optional Warn alarm setting.
 * The same type both carries values to write and, with value null, names addresses to read.
 */
package com.lanravan.devcld.dto.device;

public class Reg {
    private Integer addr;
    /**
     * Text such as "25" or "1"; null for a register never written or for an entry that only asks
     * to read.
     */
    private String value;
    private Warn warn;

    @Override
    public String toString() {
        return "Reg{" +
                "addr=" + addr +
                ", value='" + value + '\'' +
                ", warn=" + warn +
                '}';
    }

    public Integer getAddr() {
        return addr;
    }

    public void setAddr(Integer addr) {
        this.addr = addr;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Warn getWarn() {
        return warn;
    }

    public void setWarn(Warn warn) {
        this.warn = warn;
    }
}
