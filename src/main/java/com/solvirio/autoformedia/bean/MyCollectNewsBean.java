/*
 * Plain holder of a saved news item: an int informationId, with the title, picture path and
 * publish time. It has the fields of InformationBean without the counts and tags.
 */
package com.solvirio.autoformedia.bean;

/**
 * 收藏的资讯 (information/listType).
 */
public class MyCollectNewsBean {
    private int informationId;
    private String title;
    private String picUrl;
    private String publishTime;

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
}
