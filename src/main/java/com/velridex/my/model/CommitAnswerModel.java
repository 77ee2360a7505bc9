/*
 * Holds a question id and its answer text, and both are set only through the constructor.
 */
package com.velridex.my.model;

/*
 *答案封装类
 */
public class CommitAnswerModel {
    private String id;
    private String answer;

    public CommitAnswerModel(String id, String answer) {
        this.id = id;
        this.answer = answer;
    }
}
