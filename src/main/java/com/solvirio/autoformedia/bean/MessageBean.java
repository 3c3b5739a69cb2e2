/*
 * Plain holder of one message header: an int id and read flag, with the title and creation time as
 * text.
 */
package com.solvirio.autoformedia.bean;

/**
 * 消息 (user/getMessages); readFlag 0 is unread.
 */
public class MessageBean {
    private int messageId;
    /**
     * Kept as an int rather than a boolean, and compared by value.
     */
    private int readFlag;
    private String title;
    private String createTime;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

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
}
