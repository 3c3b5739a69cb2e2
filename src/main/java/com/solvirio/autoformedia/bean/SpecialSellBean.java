/*
 * Plain holder for one activity row in a list: its id, title and picture.
 */
package com.solvirio.autoformedia.bean;

/**
 * 厂商活动 (specialSelling/index). activityId is text: it is the "sid" extra.
 */
public class SpecialSellBean {
    /**
     * Unlike the int ids of the series beans, an unset activityId is null rather than 0.
     */
    private String activityId;
    private String title;
    private String picUrl;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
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
}
