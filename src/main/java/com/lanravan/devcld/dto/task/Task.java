/*
 * Bean for one device task: a register address, an enable flag, a name, a start and a stop time
 * each with a value, a task id, a type string and a week list of integers. DeviceTaskApi.getTask
 * returns these inside Tasks, and the tests read them back after addTask and updateTask.
 */
package com.lanravan.devcld.dto.task;

import java.util.List;

public class Task {
    /**
     * Register address as an Integer, like Reg.addr; the tests schedule address 2.
     */
    private Integer addr;
    /**
     * Boxed Boolean, so it is null when unset; after updateTask with false, the tests read false
     * back.
     */
    private Boolean enable;
    private String name;
    /**
     * Hours and minutes are separate boxed Integers stored as given; nothing in this class limits
     * their range.
     */
    private Integer startHour;
    private Integer startMinute;
    /**
     * Values are text, like Reg.value; the tests use "0" for start and "1" for stop.
     */
    private String startValue;
    private Integer stopHour;
    private Integer stopMinute;
    private String stopValue;
    /**
     * Identifies the task within its device: the tests delete by this id, and an updateTask with
     * the same id replaces the task, so the list still holds one.
     */
    private Integer taskId;
    /**
     * Free text; the tests only use "timer".
     */
    private String type;
    /**
     * The setter and constructor keep the list reference given; the tests pass [1, 5] and [6] and
     * expect the same contents back.
     */
    private List<Integer> week;

    /**
     * Leaves every field null so the setters can fill them one by one.
     */
    public Task() {
    }

    /**
     * Arguments follow field declaration order, addr first and week last, and are stored as given,
     * nulls included. For example, the tests' task with addr 2, name "night", start 22:00 "0",
     * stop 6:30 "1", taskId 1 and week [1, 5] reads back with those name, startHour, stopValue and
     * week values.
     */
    public Task(Integer addr, Boolean enable, String name, Integer startHour, Integer startMinute, String startValue, Integer stopHour, Integer stopMinute, String stopValue, Integer taskId, String type, List<Integer> week) {
        this.addr = addr;
        this.enable = enable;
        this.name = name;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.startValue = startValue;
        this.stopHour = stopHour;
        this.stopMinute = stopMinute;
        this.stopValue = stopValue;
        this.taskId = taskId;
        this.type = type;
        this.week = week;
    }

    /**
     * Lists every field, so printing a getTask result shows each task in full.
     */
    @Override
    public String toString() {
        return "Task{" +
                "addr=" + addr +
                ", enable=" + enable +
                ", name='" + name + '\'' +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", startValue='" + startValue + '\'' +
                ", stopHour=" + stopHour +
                ", stopMinute=" + stopMinute +
                ", stopValue='" + stopValue + '\'' +
                ", taskId=" + taskId +
                ", type='" + type + '\'' +
                ", week=" + week +
                '}';
    }

    public Integer getAddr() {
        return addr;
    }

    public void setAddr(Integer addr) {
        this.addr = addr;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStartHour() {
        return startHour;
    }

    public void setStartHour(Integer startHour) {
        this.startHour = startHour;
    }

    public Integer getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(Integer startMinute) {
        this.startMinute = startMinute;
    }

    public String getStartValue() {
        return startValue;
    }

    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }

    public Integer getStopHour() {
        return stopHour;
    }

    public void setStopHour(Integer stopHour) {
        this.stopHour = stopHour;
    }

    public Integer getStopMinute() {
        return stopMinute;
    }

    public void setStopMinute(Integer stopMinute) {
        this.stopMinute = stopMinute;
    }

    public String getStopValue() {
        return stopValue;
    }

    public void setStopValue(String stopValue) {
        this.stopValue = stopValue;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Integer> getWeek() {
        return week;
    }

    public void setWeek(List<Integer> week) {
        this.week = week;
    }
}
