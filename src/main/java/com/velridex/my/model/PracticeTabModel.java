/*
 * Same shape as ChildBeanX (id, title, parent id, isNnext and a list of ChildBeanX children), but
 * a separate class, so the two types are not interchangeable.
 */
package com.velridex.my.model;

import java.util.List;

public class PracticeTabModel {

    private String id;
    private String title;
    private int isNnext;
    private String pId;

    public List<ChildBeanX> getChild() {
        return child;
    }

    /**
     * The field is declared after its getter, which does not matter in Java. The list stays null
     * until setChild runs.
     */
    private List<ChildBeanX> child;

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
