/*
 * Describes one favourited car model for display: the favourite's id, the model's id, and the
 * model's name, series, picture and price as text. It has only plain getters and setters, with no
 * checks.
 */
package com.solvirio.autoformedia.bean;

/**收藏车的概述用于展示
 */
public class CollectionCarModelBean {
    private int favoriteId;
    private int modelId;
    private String selledName;
    private String serie;
    private String picUrl;
    /**
     * Kept as a String, unlike the double guide prices in the other model beans. Its text is
     * carried exactly as set, and no arithmetic is done with it here.
     */
    private String guidePrice;

    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getSelledName() {
        return selledName;
    }

    public void setSelledName(String selledName) {
        this.selledName = selledName;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }
}
