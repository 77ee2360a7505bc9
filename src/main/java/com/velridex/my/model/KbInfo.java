package com.velridex.my.model;

/**
 * A course (课本) in the study records and favourites: id, name and picture.
 */
public class KbInfo {
    private String id;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
