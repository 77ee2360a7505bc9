/*
 * Holds one answer option of a question: its letter key, display text, a correctness flag, whether
 * the user checked it, and the question's detail id. options and myAnswer start as empty strings,
 * the other strings start null, and the flags start false.
 */
package com.velridex.my.model;

import java.io.Serializable;

public class SelectBean implements Serializable {

    private boolean checked; //用户选择
    private boolean isCorrect; //是否正确
    private String key; //A/B/C / D
    private String options = "";
    private String value; //答案内容
    private String examdetailId; //试题序号 id
    private String myAnswer = "";

    public String getExamdetailId() {
        return examdetailId;
    }

    public String getKey() {
        return key;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public String getOptions() {
        return options;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The getter isCorrect and the setter setCorrect for the field isCorrect use the property name
     * correct.
     */
    public boolean isCorrect() {
        return isCorrect;
    }

    /**
     * checked records the user's pick, and this class never compares it with isCorrect.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public void setExamdetailId(String examdetailId) {
        this.examdetailId = examdetailId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
