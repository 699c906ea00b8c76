/*
 * Task list of one device as returned by DeviceTaskApi.getTask, holding the device id and its
 * tasks; the tests expect an empty list after the only task is deleted.
 */
package com.lanravan.devcld.dto.task;

import java.util.List;

public class Tasks {
    private Integer deviceId;
    private List<Task> tasks;

    @Override
    public String toString() {
        return "Tasks{" +
                "deviceId=" + deviceId +
                ", tasks=" + tasks +
                '}';
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }
}
