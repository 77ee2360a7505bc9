/*
 * Tree node with an id, a title, a parent id, an int isNnext and a list of child nodes of the same
 * type, so nodes can nest to any depth.
 */
package com.velridex.my.model;

import java.util.List;

public class ChildBeanX {

    private String id;
    private String title;
    private int isNnext;
    private String pId;
    /**
     * This is a recursive reference that stays null until setChild runs, so code walking the tree
     * must check for null at each level.
     */
    private List<ChildBeanX> child;

    public List<ChildBeanX> getChild() {
        return child;
    }

    public String getId() {
        return id;
    }

    public int getIsNnext() {
        return isNnext;
    }

    public String getPId() {
        return pId;
    }

    public String getTitle() {
        return title;
    }

    public void setChild(List<ChildBeanX> child) {
        this.child = child;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsNnext(int isNnext) {
        this.isNnext = isNnext;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
