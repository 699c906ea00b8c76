/*
 * Name and value pair inside a Warn alarm setting; the tests store name "high" with value "80" and
 * read it back unchanged.
 */
package com.lanravan.devcld.dto.device;

public class Item {
    private String name;
    private String value;

    @Override
    public String toString() {
        return "Item{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
