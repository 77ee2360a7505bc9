/*
 * Holds one entry of a paper list: course, area, paper id and title, type, year, topic count,
 * total score and record metadata, plus the paging numbers pageNo, pageSize and pageLimit. Every
 * member is a plain getter or setter with no checks and no derived values. The boolean accessor is
 * named isIsNewRecord and pairs with setIsNewRecord for the field isNewRecord. Unset int fields
 * read as 0 and the boolean reads as false, so a missing value cannot be told apart from a real
 * zero.
 */
package com.velridex.my.model;

public class PaperListModel {

    private String areaName;
    private String courseId;
    private String courseName;
    /**
     * Both dates are kept as raw strings, and no parsing or format check happens here.
     */
    private String createDate;
    private String id;
    private boolean isNewRecord;
    private int pageLimit;
    private int pageNo;
    private int pageSize;
    /**
     * paperId is stored apart from id, and the class never links or compares the two.
     */
    private String paperId;
    private String paperTitle;
    private String paperType;
    /**
     * pathUrl is kept as an unchecked string.
     */
    private String pathUrl;
    private String remarks;
    /**
     * topicNum and totalScore are ints, so an unset count or score reads as 0.
     */
    private int topicNum;
    private int totalScore;
    private String updateDate;
    /**
     * yearStr is an int despite its name, so a year set as 0 and a year never set look the same.
     */
    private int yearStr;

    public String getAreaName() {
        return areaName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public String getPaperType() {
        return paperType;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public int getYearStr() {
        return yearStr;
    }

    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setYearStr(int yearStr) {
        this.yearStr = yearStr;
    }
}
