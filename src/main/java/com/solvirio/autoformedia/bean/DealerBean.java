/*
 * Plain holder of one dealer: a numeric id, the short name and the address, each with a getter and
 * setter.
 */
package com.solvirio.autoformedia.bean;

import java.io.Serializable;

/**
 * 经销商 (dealer/list). Serializable: the chosen dealer travels to FeelActivity in an Intent.
 */
public class DealerBean implements Serializable {
    /**
     * All fields are an int or a String, so the bean serializes without any custom handling.
     */
    private int dealerId;
    private String shortName;
    private String address;

    public int getDealerId() {
        return dealerId;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
