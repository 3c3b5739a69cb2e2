/*
 * Plain holder of one news item: an int id, plus text for the title, picture path, publish time,
 * read and comment counts, and tags.
 */
package com.solvirio.autoformedia.bean;

/**
 * 资讯 (information/index). The counts are text, as they go straight to setText.
 */
public class InformationBean {
    private int informationId;
    private String title;
    private String picUrl;
    /**
     * Kept as text; nothing here parses or formats the time.
     */
    private String publishTime;
    private String readNum;
    private String commentNum;
    /**
     * A single string; nothing here splits it into separate tags.
     */
    private String tags;

    public int getInformationId() {
        return informationId;
    }

    public void setInformationId(int informationId) {
        this.informationId = informationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
