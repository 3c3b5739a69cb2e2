/*
 * Plain holder of a dealer's numeric id and name; unlike DealerBean it is not Serializable, and
 * the name field is called dealerName.
 */
package com.solvirio.autoformedia.bean;

/**
 * Dealer of a special-sale activity (specialSelling/findDealers).
 */
public class FreeDealerBean {
    private int dealerId;
    private String dealerName;

    public int getDealerId() {
        return dealerId;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }
}
