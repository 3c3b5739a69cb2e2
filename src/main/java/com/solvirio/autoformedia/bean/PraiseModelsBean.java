/*
 * Holds one popular model's summary: its id, display text, name, model year, sale status, guide
 * price and concessional rate. Each value goes through a plain getter and setter with no checks or
 * conversions.
 */
package com.solvirio.autoformedia.bean;

/**热点车型
 */
public class PraiseModelsBean {
    private int modelId;
    private String modelInfo;
    private double guidePrice;
    /**
     * The model year is stored as text, so it is not checked or compared as a number here.
     */
    private String mdYear;
    /**
     * Only the raw int is stored. No constants or checks limit it to the two values noted, so
     * callers compare the number directly.
     */
    private int saleStatus; //默认0，1停售
    private String name;
    /**
     * A double with no range check, mirroring the field of the same name in CarModelActivityBean.
     */
    private double concessionalRate;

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

    public String getModelInfo() {
        return modelInfo;
    }

    public void setModelInfo(String modelInfo) {
        this.modelInfo = modelInfo;
    }

    public double getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getMdYear() {
        return mdYear;
    }

    public void setMdYear(String mdYear) {
        this.mdYear = mdYear;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
