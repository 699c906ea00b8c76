/*
 * One register history entry, holding an address, the value written and a time string, as returned
 * by HistoryApi.reg and queryFrequencyReg.
 */
package com.lanravan.devcld.dto.history;

public class DeviceRegHistory {
    private Integer addr;
    private String value;
    /**
     * The tests filter on this with startTime and endTime strings in yyyy-MM-dd HH:mm:ss form.
     */
    private String time;

    @Override
    public String toString() {
        return "DeviceRegHistory{" +
                "addr=" + addr +
                ", value='" + value + '\'' +
                ", time='" + time + '\'' +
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
