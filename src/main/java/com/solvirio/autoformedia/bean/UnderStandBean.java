/*
 * Plain holder for the about page: a title, body text and a list of pictures.
 */
package com.solvirio.autoformedia.bean;

import java.util.List;

/**
 * 关于我们 (about/getAboutInfo); picList holds full image URLs.
 */
public class UnderStandBean {
    private String title;
    private String content;
    /**
     * The setter keeps the given list reference and the getter hands that same reference back, so
     * a caller's changes alter this bean.
     */
    private List<String> picList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
