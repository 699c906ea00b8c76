/*
 * A mutable bean for warning settings: a mode, an upper and a lower value each paired with a dead
 * zone, and a list of Item entries. It exposes plain getters and setters and a toString over all
 * fields.
 */
package com.lanravan.devcld.dto.device;

import java.util.List;

public class Warn {
    /**
     * Every numeric field is a boxed Integer, so an unset value is null rather than zero.
     */
    private Integer mode;
    private Integer upDeadZone;
    private Integer up;
    private Integer down;
    private Integer downDeadZone;
    /**
     * The setter stores the list it is given as is, so changes made to that list elsewhere show up
     * here.
     */
    private List<Item> items;

    @Override
    public String toString() {
        // The items are printed through the list's own toString, which calls toString on each
        // element, and a null list prints as null.
        return "Warn{" +
                "mode=" + mode +
                ", upDeadZone=" + upDeadZone +
                ", up=" + up +
                ", down=" + down +
                ", downDeadZone=" + downDeadZone +
                ", items=" + items +
                '}';
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getUpDeadZone() {
        return upDeadZone;
    }

    public void setUpDeadZone(Integer upDeadZone) {
        this.upDeadZone = upDeadZone;
    }

    public Integer getUp() {
        return up;
    }

    public void setUp(Integer up) {
        this.up = up;
    }

    public Integer getDown() {
        return down;
    }

    public void setDown(Integer down) {
        this.down = down;
    }

    public Integer getDownDeadZone() {
        return downDeadZone;
    }

    public void setDownDeadZone(Integer downDeadZone) {
        this.downDeadZone = downDeadZone;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
