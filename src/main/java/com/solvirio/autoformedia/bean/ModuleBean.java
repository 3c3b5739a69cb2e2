/*
 * Plain holder of one car-source entry: int model and dealer ids, with the sold name, picture
 * path, city, both prices and the dealer name as text.
 */
package com.solvirio.autoformedia.bean;

import java.io.Serializable;

/**
 * 导购车源 (home/moduleCarSource). Prices are numeric text in 万. Serializable: it is the
 * InquiryActivity extra.
 */
public class ModuleBean implements Serializable {
    private int modelId;
    /**
     * Has a getter but no setter, so code here can only read it.
     */
    private int dealerId;
    private String selledName;
    private String picUrl;
    private String city;
    /**
     * Both prices are strings, so a caller doing arithmetic must parse them first, e.g. "12.58"
     * becomes 12.58 万.
     */
    private String guidePrice;
    private String discountPrice;
    private String dealerName;

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getDealerId() {
        return dealerId;
    }

    public String getSelledName() {
        return selledName;
    }

    public void setSelledName(String selledName) {
        this.selledName = selledName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }
}
