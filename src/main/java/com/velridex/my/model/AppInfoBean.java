/*
 * Plain holder for a name and an integer useable value, read and written only through its getters
 * and setters.
 */
package com.velridex.my.model;

public class AppInfoBean {
    private String name;
    private int  useable;

    public String getName() {
        return name;
    }

    public int getUseable() {
        return useable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUseable(int useable) {
        this.useable = useable;
    }
}
