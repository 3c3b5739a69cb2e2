/*
 * Plain holder for one thread row. Every field, counts and date included, is a String, so nothing
 * here parses or formats any of them.
 */
package com.solvirio.autoformedia.bean;

/**
 * 我的主题: one forum thread, filled from the forum's tlist.
 */
public class ThemeItemBean {
    /**
     * The thread id is text, so an unset id is null rather than 0.
     */
    private String id;
    private String content;
    private String subject;
    private String floor;
    /**
     * views and replies stay text, so arithmetic or sorting needs parsing first. A string compare
     * would place "9" after "10".
     */
    private String views;
    private String replies;
    /**
     * Kept in whatever text form it arrives in, with no date parsing done here.
     */
    private String updatedate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }
}
