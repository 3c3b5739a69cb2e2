/*
 * Plain holder of a hot series: an int serieId, with the name, picture path and manufacturer as
 * text, each with a getter and setter.
 */
package com.solvirio.autoformedia.bean;

/**
 * 热门车系 (home/moduleSeries).
 */
public class ModuleSerieBean {
    private int serieId;
    private String name;
    private String picUrl;
    private String manufacturer;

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
}
