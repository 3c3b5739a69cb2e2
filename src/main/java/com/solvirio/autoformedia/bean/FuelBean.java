/*
 * Plain holder of one ranking row: a numeric serieId and score, with the name, picture path and
 * price bounds as text.
 */
package com.solvirio.autoformedia.bean;

/**
 * 排行榜 row (model/findByCondition); score runs from 0 to 5.
 */
public class FuelBean {
    private int serieId;
    private String name;
    private String picUrl;
    private String minPrice;
    private String maxPrice;
    /**
     * Stored as a double, so a fractional score such as 4.5 keeps its fraction.
     */
    private double score;

    public int getSerieId() {
        return serieId;
    }

    public void setSerieId(int serieId) {
        this.serieId = serieId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
