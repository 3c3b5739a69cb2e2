/*
 * Plain holder of one message's title, creation time and content, all as text, each with a getter
 * and setter.
 */
package com.solvirio.autoformedia.bean;

/**
 * 消息详情 (user/getMessageInfo).
 */
public class MessageDetailBean {
    private String title;
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
