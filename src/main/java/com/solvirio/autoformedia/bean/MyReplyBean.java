/*
 * Plain holder of one forum reply. Every field is text, including floor and tid, so any numeric
 * values arrive and stay as strings.
 */
package com.solvirio.autoformedia.bean;

/**
 * 我的回复: one forum reply, filled from the forum's tlist.
 */
public class MyReplyBean {
    private String message;
    private String subject;
    private String floor;
    private String tid;
    private String reply;
    /**
     * Kept as text as received; nothing here parses the date.
     */
    private String updatedate;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }
}
