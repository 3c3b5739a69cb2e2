/*
 * Plain holder of one featured series, with a no-argument constructor and a getter and setter per
 * field, so each value is filled field by field and read back unchanged.
 */
package com.solvirio.autoformedia.bean;

import java.io.Serializable;

/**
 * 口碑精选 series (home/reputationChose); id is the series id. Prices are text in 万, null when
 * unknown. Serializable: it is the InquiryActivity extra.
 */
public class ReputationBean implements Serializable {
    /**
     * id is a plain int, so an unset id reads as 0 rather than null, unlike every text field
     * below.
     */
    private int id;
    private String name;
    private String picUrl;
    /**
     * Guide price and discount each arrive as a separate min and max string, and nothing here
     * joins them into a range or checks that min is not above max.
     */
    private String minGuidePrice;
    private String maxGuidePrice;
    private String minDiscount;
    private String maxDiscount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getMinGuidePrice() {
        return minGuidePrice;
    }

    public void setMinGuidePrice(String minGuidePrice) {
        this.minGuidePrice = minGuidePrice;
    }

    public String getMaxGuidePrice() {
        return maxGuidePrice;
    }

    public void setMaxGuidePrice(String maxGuidePrice) {
        this.maxGuidePrice = maxGuidePrice;
    }

    public String getMinDiscount() {
        return minDiscount;
    }

    public void setMinDiscount(String minDiscount) {
        this.minDiscount = minDiscount;
    }

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }
}
