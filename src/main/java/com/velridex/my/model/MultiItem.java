/*
 * Holds one sub-question of a composite question: its sort order, title, type, answer key,
 * analysis text, option lists and the user's own answer. getSubAnalysis returns a fixed Chinese
 * fallback text when no analysis is stored, and every other getter returns its field as stored.
 * myAnswer and myOptionContent start as empty strings, so they are non-null until a setter passes
 * null.
 */
package com.velridex.my.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 组合提试题
 */

public class MultiItem {

    private int sort;
    private String subAnalysis;
    private String subAnswer;
    private String myAnswer = "";
    private String myOptionContent = "";
    private List<SelectBean> subAnswers;
    private List<SelectBean> subOpList;
    private String subTitle;
    private String subType;

    public String getMyAnswer() {
        return myAnswer;
    }

    public String getMyOptionContent() {
        return myOptionContent;
    }

    public int getSort() {
        return sort;
    }

    public String getSubAnalysis() {
        // TextUtils.isEmpty treats both null and an empty string as missing, so either case yields
        // the fallback text instead of null or blank.
        if (TextUtils.isEmpty(subAnalysis)){
            return "此题暂无解析"   ;
        }
        return subAnalysis;
    }

    public String getSubAnswer() {
        return subAnswer;
    }

    public List<SelectBean> getSubAnswers() {
        return subAnswers;
    }

    public List<SelectBean> getSubOpList() {
        return subOpList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubType() {
        return subType;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public void setMyOptionContent(String myOptionContent) {
        this.myOptionContent = myOptionContent;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubAnalysis(String subAnalysis) {
        this.subAnalysis = subAnalysis;
    }

    public void setSubAnswer(String subAnswer) {
        this.subAnswer = subAnswer;
    }

    public void setSubAnswers(List<SelectBean> subAnswers) {
        this.subAnswers = subAnswers;
    }

    public void setSubOpList(List<SelectBean> subOpList) {
        this.subOpList = subOpList;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }


}
