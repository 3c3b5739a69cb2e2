/*
 * Plain holder of one series in a plate, with the same five fields as CollectVehicleBean: an int
 * serieId, then the name, picture path and price bounds as text.
 */
package com.solvirio.autoformedia.bean;

/**
 * Series of a most-series plate (home/mostModuleSeries).
 */
public class MostSeriesBean {
    private int serieId;
    private String name;
    private String picUrl;
    /**
     * Both bounds are strings, so they compare as text rather than as numbers.
     */
    private String minPrice;
    private String maxPrice;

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
}
