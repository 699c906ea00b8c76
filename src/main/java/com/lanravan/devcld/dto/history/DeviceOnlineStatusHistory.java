/*
 * One online-status history entry, holding a flag and a time string, as returned by
 * HistoryApi.status.
 */
package com.lanravan.devcld.dto.history;

public class DeviceOnlineStatusHistory {
    /**
     * The tests expect a single entry marked true right after binding.
     */
    private Boolean online;
    private String time;

    @Override
    public String toString() {
        return "DeviceOnlineStatusHistory{" +
                "online=" + online +
                ", time='" + time + '\'' +
                '}';
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
