/*
 * Holds one of the user's reputation entries: a picture, model text, a reputation id and a score,
 * each behind a plain getter and setter.
 */
package com.solvirio.autoformedia.bean;

/**
 * 说明: 我的美女口碑
 */
public class MyMouthBean {
    private String picUrl;
    private String modelInfo;
    private int reputationId;
    /**
     * Defaults to 0.0 when never set, which cannot be told apart from a real score of zero.
     */
    private double score;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getModelInfo() {
        return modelInfo;
    }

    public void setModelInfo(String modelInfo) {
        this.modelInfo = modelInfo;
    }

    public int getReputationId() {
        return reputationId;
    }

    public void setReputationId(int reputationId) {
        this.reputationId = reputationId;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
