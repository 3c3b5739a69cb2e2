package com.solvirio.autoformedia.bean;

/**
 * One rated dimension of a review, sent as JSON.
 */
public class ScoreBean {
    private String score;
    private String content;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
