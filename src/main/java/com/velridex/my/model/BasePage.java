/*
 * Generic container that pairs one page of items of type T with paging numbers and an html string.
 * Every field is a boxed Integer or a reference, so each getter returns null until its setter
 * runs. Nothing here derives firstResult or maxResults from pageNo and pageSize, so callers must
 * keep those values consistent themselves.
 */
package com.velridex.my.model;

import java.util.List;

public class BasePage<T> {

    private Integer count;
    private Integer firstResult;
    private String html;
    /**
     * The list is stored by reference, so later changes to the caller's list show through getList.
     */
    private List<T> list;
    private Integer maxResults;
    private Integer pageNo; //第几页
    private Integer pageSize;

    public Integer getCount() {
        return count;
    }

    public Integer getFirstResult() {
        return firstResult;
    }

    public String getHtml() {
        return html;
    }

    public List<T> getList() {
        return list;
    }

    public Integer getMaxResults() {
        return maxResults;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setFirstResult(Integer firstResult) {
        this.firstResult = firstResult;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
