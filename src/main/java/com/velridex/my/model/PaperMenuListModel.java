/*
 * Holds the filter choices for a paper menu as four lists: area names, year strings, course
 * entries and paper-type entries. Each of the two nested static classes describes one selectable
 * course or paper type. Both carry the same record metadata (dates, id, isNewRecord, remarks,
 * paging numbers) as plain strings and ints. No member validates, copies or derives anything, so
 * every list is the object last set and is null until then. Years here are strings, unlike the int
 * yearStr in PaperListModel, so moving a year between the two needs a conversion.
 */
package com.velridex.my.model;

import java.util.List;

public class PaperMenuListModel {

    private List<String> areaList; //地区列表
    private List<CourseListBean> courseList; //科目列表
    private List<PaperTypeListBean> paperTypeList; //试卷类型
    private List<String> yearList; //年份

    public List<String> getAreaList() {
        return areaList;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public List<PaperTypeListBean> getPaperTypeList() {
        return paperTypeList;
    }

    public List<String> getYearList() {
        return yearList;
    }

    /**
     * Each setter stores the caller's list reference directly, so later changes to that list are
     * visible through the matching getter.
     */
    public void setAreaList(List<String> areaList) {
        this.areaList = areaList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    public void setPaperTypeList(List<PaperTypeListBean> paperTypeList) {
        this.paperTypeList = paperTypeList;
    }

    public void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }

    /**
     * One selectable course entry, whose fields are set and read only through plain accessors.
     */
    public static class CourseListBean {

        private String createDate;
        /**
         * ico is a raw string, and nothing here checks its form.
         */
        private String ico;
        private String id;
        private boolean isNewRecord;
        private String name;
        /**
         * pageApp is typed Object, so any value set is returned unchanged and callers must cast it
         * themselves.
         */
        private Object pageApp;
        /**
         * The paging ints default to 0 when never set, which cannot be told apart from an explicit
         * 0.
         */
        private int pageLimit;
        private int pageNo;
        private int pageSize;
        private String remarks;
        /**
         * sort is a String here, while PaperTypeListBean keeps sort as an int, so code that
         * compares the two must convert one of them.
         */
        private String sort;
        private String updateDate;

        public String getCreateDate() {
            return createDate;
        }

        public String getIco() {
            return ico;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Object getPageApp() {
            return pageApp;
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

        public String getRemarks() {
            return remarks;
        }

        public String getSort() {
            return sort;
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

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPageApp(Object pageApp) {
            this.pageApp = pageApp;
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

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }
    }

    /**
     * One selectable paper type with label, value, type, description and parentId strings plus an
     * int sort. Nothing in the class ties parentId to the id of another entry.
     */
    public static class PaperTypeListBean {

        private String createDate;
        private String description;
        private String id;
        private boolean isNewRecord;
        private String label;
        /**
         * As in CourseListBean, pageApp is an untyped Object that is stored and returned as is.
         */
        private Object pageApp;
        private int pageLimit;
        private int pageNo;
        private int pageSize;
        /**
         * parentId is only stored, and no lookup or tree is built from it here.
         */
        private String parentId;
        private String remarks;
        /**
         * sort is an int that defaults to 0 when unset, so an unset entry and one given sort 0
         * look alike.
         */
        private int sort;
        private String type;
        private String updateDate;
        /**
         * value and label are independent strings, and the class never checks that they
         * correspond.
         */
        private String value;

        public String getCreateDate() {
            return createDate;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public Object getPageApp() {
            return pageApp;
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

        public String getParentId() {
            return parentId;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getSort() {
            return sort;
        }

        public String getType() {
            return type;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getValue() {
            return value;
        }

        /**
         * Same accessor naming as in CourseListBean: isIsNewRecord reads the field isNewRecord.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPageApp(Object pageApp) {
            this.pageApp = pageApp;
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

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
