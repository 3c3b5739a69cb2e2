package com.solvirio.autoformedia.bean;

/**
 * 首页轮播广告: picUrl is a path on the image host, clickUrl a full page URL.
 */
public class AdCarouselBean {
    private String picUrl;
    private String clickUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
