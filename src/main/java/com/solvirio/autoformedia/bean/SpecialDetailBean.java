/*
 * Plain holder for one activity's detail page: title, picture, body text and the models taking
 * part, with nothing computed here.
 */
package com.solvirio.autoformedia.bean;

import java.util.List;

/**
 * 厂商活动详情 (specialSelling/getDetail); models may be null or empty.
 */
public class SpecialDetailBean {
    private String title;
    private String picUrl;
    private String content;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * changes made through either are seen by every holder of this bean.
     */
    private List<CarModelActivityBean> models;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<CarModelActivityBean> getModels() {
        return models;
    }

    public void setModels(List<CarModelActivityBean> models) {
        this.models = models;
    }
}
