/*
 * Holds one paper's header data: title, type, course and grade ids, pass and total scores, path
 * url, and record metadata with paging numbers. Every member is a plain getter or setter with no
 * checks. Int fields default to 0 when unset, so a missing passScore or totalScore reads as zero.
 * QuestionModel keeps one of these objects next to its list of questions.
 */
package com.velridex.my.model;

public class PaperModel {

    /**
     * courseId holds a single string, while courseIds is a separate field. The class keeps the two
     * independent and never splits courseIds.
     */
    private String courseId;
    private String courseIds; //科目
    private String createDate;
    /**
     * gradeIds is a single string, so splitting any list inside it is left to the caller.
     */
    private String gradeIds;
    private String id;
    private boolean isNewRecord;
    private int pageLimit;
    private int pageNo;
    private int pageSize;
    private String paperTitle;
    private String paperType;
    /**
     * passScore and totalScore are ints and cannot hold fractions. Nothing here checks that
     * passScore stays at or below totalScore.
     */
    private int passScore;
    /**
     * pathUrl is kept as an unchecked string.
     */
    private String pathUrl;
    private String remarks;
    private int totalScore;
    /**
     * Both date fields are raw strings with no parsing.
     */
    private String updateDate;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseIds() {
        return courseIds;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getGradeIds() {
        return gradeIds;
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

    public String getPaperTitle() {
        return paperTitle;
    }

    public String getPaperType() {
        return paperType;
    }

    public int getPassScore() {
        return passScore;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * This accessor is named isIsNewRecord and pairs with setIsNewRecord for the field
     * isNewRecord.
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseIds(String courseIds) {
        this.courseIds = courseIds;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setGradeIds(String gradeIds) {
        this.gradeIds = gradeIds;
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

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
