/*
 * Holds one question: its score, id, title, type, stored answer, analysis, option list,
 * sub-questions and the user's own answer. getAnswer turns the stored answer into an HTML snippet
 * for display. A JSON array becomes a list of KeyValue, and the first entry's getValue renders it,
 * which may expand a nested ValueInfo array into text spans and image-like tags. Raw text is
 * wrapped in a span with a Chinese answer label unless it already starts with a span tag.
 * getSAnswer returns the stored text untouched, and getParse substitutes a fixed fallback text
 * when the analysis is empty.
 */
package com.velridex.my.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class SelectOptionsListBean implements Serializable {

    /**
     * score is kept as a string, so no arithmetic happens on it here.
     */
    private String score;
    private String id;
    private String title; //题目
    private String answer; //答案
    private String analysis; //解析
    private String topicType; //题型
    private List<SelectBean> selectOptionsList;
    /**
     * myAnswer and myOptionContent start empty, not null.
     */
    private String myAnswer = "";
    private String myOptionContent = "";
    private String kpId; //知识点
    private List<MultiItem> customList;


    public String getAnswer() {
        // TextUtils.isEmpty is true for both null and empty text, and both cases go to the last
        // branch.
        if (!TextUtils.isEmpty(answer)) {
            // Text starting with "[" is parsed as a JSON list of KeyValue; only the first entry is
            // shown.
            if (answer.startsWith("[")) {
                // A new Gson is built on each call, so no parsing state carries over between
                // calls.
                Gson gson = new Gson();
                List<KeyValue> list;
                try {
                    // The anonymous TypeToken subclass captures List of KeyValue, so Gson builds
                    // KeyValue objects instead of generic maps.
                    list = gson.fromJson(answer, new TypeToken<List<KeyValue>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    // Malformed JSON throws JsonParseException or a subclass of it, and nulling
                    // the list sends that case to the raw-text fallback.
                    list = null;
                }
                if (list != null && list.size() > 0) {
                    // For a stored array whose first object has value x, only that first entry's
                    // value is rendered, through KeyValue.getValue, which adds its own label. Any
                    // later entries are dropped.
                    return list.get(0).getValue();
                } else {
                    // An empty list, or text that is no such list, falls back to the raw text
                    // unchanged.
                    return answer;
                }
            } else if (answer.startsWith("<span>")) {
                // Text that already starts with a span tag is returned as is, with no label added.
                return answer;
            } else {
                // For example, answer B becomes the text 答案：B wrapped in a single span element.
                return "<span>答案：" + answer + "</span>";
            }
        } else {
            // This branch runs for null or empty text. String concatenation turns null into the
            // word null, so a null answer renders as 答案：null inside the span.
            return "<span>答案：" + answer + "</span>";
        }
    }

    public List<MultiItem> getCustomList() {
        return customList;
    }

    public String getId() {
        return id;
    }

    public String getKpId() {
        return kpId;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public String getMyOptionContent() {
        return myOptionContent;
    }

    /**
     * Works like MultiItem.getSubAnalysis: a null or empty analysis yields a fixed fallback text.
     */
    public String getParse() {
        if (TextUtils.isEmpty(analysis)) {
            return "此题暂无解析";
        }
        return analysis;
    }

    /**
     * Returns the raw stored answer without the HTML formatting that getAnswer applies.
     */
    public String getSAnswer() {
        return answer;
    }

    public String getScore() {
        return score;
    }

    public List<SelectBean> getSelectOptionsList() {
        return selectOptionsList;
    }

    /**
     * The accessor names differ from the field names (getSubjectTitle reads title, getParse reads
     * analysis). Gson reads fields, so its JSON keys remain title and analysis.
     */
    public String getSubjectTitle() {
        return title;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCustomList(List<MultiItem> customList) {
        this.customList = customList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKpId(String kpId) {
        this.kpId = kpId;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public void setMyOptionContent(String myOptionContent) {
        this.myOptionContent = myOptionContent;
    }

    public void setParse(String analysis) {
        this.analysis = analysis;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSelectOptionsList(List<SelectBean> selectOptionsList) {
        this.selectOptionsList = selectOptionsList;
    }

    public void setSubjectTitle(String title) {
        this.title = title;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    /**
     * The constructor sets every field except myAnswer, myOptionContent and kpId, which keep their
     * defaults.
     */
    public SelectOptionsListBean(String score, String id, String title, String answer, String analysis, String topicType, List<SelectBean> selectOptionsList, List<MultiItem> customList) {
        this.score = score;
        this.id = id;
        this.title = title;
        this.answer = answer;
        this.analysis = analysis;
        this.topicType = topicType;
        this.selectOptionsList = selectOptionsList;
        this.customList = customList;
    }

    /**
     * Leaves every field at its default, so myAnswer and myOptionContent stay empty strings and
     * the rest stay null.
     */
    public SelectOptionsListBean() {
    }

    /**
     * One entry of the array that getAnswer parses. getValue renders the entry's value as HTML.
     */
    public static class KeyValue {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            // Null or empty values skip parsing and go to the final branch.
            if (!TextUtils.isEmpty(value)) {
                // A value containing "[" is parsed as a ValueInfo list; text that is no such list
                // is shown as it is.
                if (value.contains("[")) {
                    Gson gson = new Gson();
                    List<ValueInfo> valueInfos;
                    try {
                        // This check uses contains, unlike the startsWith check in getAnswer, so a
                        // bracket anywhere in the value triggers a parse attempt.
                        valueInfos = gson.fromJson(value, new TypeToken<List<ValueInfo>>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        valueInfos = null;
                    }
                    if (valueInfos != null && valueInfos.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        // The label span is written once, before all the parts.
                        sb.append("<span>答案：</span>");
                        for (ValueInfo info : valueInfos) {
                            // A part with no src is text, and its c value goes in its own span.
                            if (TextUtils.isEmpty(info.getSrc())) {
                                sb.append("<span>");
                                sb.append(info.getC());
                                sb.append("</span>");
                            } else {
                                // A part with src becomes a tag named by t. For example, t img,
                                // src a.png, w 20 and h 10 produce an img tag with src=a.png
                                // width=20 height=10.
                                sb.append("<");
                                sb.append(info.t);
                                sb.append(" src=");
                                sb.append(info.getSrc());
                                sb.append(" width=");
                                sb.append(info.getW());
                                sb.append(" height=");
                                sb.append(info.getH());
                                sb.append(">");
                            }
                        }
                        return sb.toString();
                    } else {
                        // An empty array or text that fails to parse keeps the raw value inside
                        // the labelled span.
                        return "<span>答案：" + value + "</span>";
                    }
                } else {
                    return "<span>答案：" + value + "</span>";
                }
            } else {
                // A null value concatenates as the word null, giving 答案：null inside the span.
                return "<span>答案：" + value + "</span>";
            }
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One part of a rendered answer: either c as text, or a tag built from t, src, w and h.
     */
    public static class ValueInfo {

        // Field names match the JSON keys read by Gson
        private String c;
        /**
         * h and w are strings that are inserted verbatim as the height and width attributes.
         */
        private String h;
        /**
         * Whether src is empty decides between the text branch and the tag branch in getValue.
         */
        private String src;
        private String t;
        private String w;

        public String getC() {
            return c;
        }

        public String getH() {
            return h;
        }

        public String getSrc() {
            return src;
        }

        public String getT() {
            return t;
        }

        public String getW() {
            return w;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setH(String h) {
            this.h = h;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setT(String t) {
            this.t = t;
        }

        public void setW(String w) {
            this.w = w;
        }
    }
}
