/*
 * Pairs one PaperModel header with its ordered list of questions, each a SelectOptionsListBean.
 * Both references are null until set.
 */
package com.velridex.my.model;

import java.io.Serializable;
import java.util.List;

public class QuestionModel implements Serializable {

    private PaperModel paper;
    private List<SelectOptionsListBean> topicList;

    public PaperModel getPaper() {
        return paper;
    }

    public List<SelectOptionsListBean> getTopicList() {
        return topicList;
    }

    public void setPaper(PaperModel paper) {
        this.paper = paper;
    }

    public void setTopicList(List<SelectOptionsListBean> topicList) {
        this.topicList = topicList;
    }
}
