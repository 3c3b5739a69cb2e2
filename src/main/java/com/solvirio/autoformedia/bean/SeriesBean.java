/*
 * Plain holder for one series row, which BrandAdapter reads to label the row, load its picture and
 * build its page link.
 */
package com.solvirio.autoformedia.bean;

/**
 * 车系 of a brand (model/getSeries), grouped by manufacturer.
 */
public class SeriesBean {
    private int serieId;
    private String name;
    /**
     * A path that BrandAdapter appends to its image host, not a full URL.
     */
    private String picUrl;
    /**
     * Sent by BrandAdapter as the manufacturer query value of the series link.
     */
    private String manufacturer;
    /**
     * BrandAdapter prints each price followed by 万. For example, "10.5" and "15" show as
     * 10.5万-15万, and a null prints as null.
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

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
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
