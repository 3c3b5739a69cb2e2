/*
 * Carries one car model's display data as private fields behind plain getters and setters, with no
 * checks and no derived values. The id, prices and rate default to 0, and the text fields default
 * to null.
 */
package com.solvirio.autoformedia.bean;

/**车型的查询属性，用于首页展示
 */
public class CarModelActivityBean {
    private int modelId;
    private String picUrl;  //图片
    private double guidePrice;
    private String name;
    private String discount; //优惠
    /**
     * A double kept next to the String discount; the two are set separately, and nothing here
     * keeps them consistent.
     */
    private double concessionalRate;
    /**
     * A boxed Boolean that starts as false, so getShow returns false until it is set. After
     * setShow(null) it returns null, and unboxing that null into a boolean throws a
     * NullPointerException.
     */
    private Boolean isShow = false;

    public double getConcessionalRate() {
        return concessionalRate;
    }
    public void setConcessionalRate(double concessionalRate) {
        this.concessionalRate = concessionalRate;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    public double getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Boolean getShow() {
        return isShow;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }
}
