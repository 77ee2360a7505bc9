package com.velridex.my.model;

/**
 * A grade (年级) the user studies in.
 */
public class NjInfo {
    private String id;
    private String name;

    public NjInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
