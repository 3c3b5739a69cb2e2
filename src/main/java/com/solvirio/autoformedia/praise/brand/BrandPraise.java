/*
 * Holds the buying details of a review, with eight text fields and one float rating, each through
 * a plain getter and setter. It implements Serializable so that the whole object can travel as one
 * Intent extra and be read back on the other side. Unset text fields stay null.
 */
package com.solvirio.autoformedia.praise.brand;

import java.io.Serializable;

/**
 * The first step of a review, handed to FeelActivity in an Intent.
 */
public class BrandPraise implements Serializable {
    private String buyCars;
    private String nakedCar;
    private String buyTime;
    private String buySite;
    private String buyDealer;
    private String carsAim;
    /**
     * Kept as text; nothing here parses or checks it as a number.
     */
    private String km;
    /**
     * A primitive, so it reads 0 until set, not null.
     */
    private float dealerSatisfaction;
    private String useGasoline;

    public String getBuyCars() {
        return buyCars;
    }

    public void setBuyCars(String buyCars) {
        this.buyCars = buyCars;
    }

    public String getNakedCar() {
        return nakedCar;
    }

    public void setNakedCar(String nakedCar) {
        this.nakedCar = nakedCar;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getBuySite() {
        return buySite;
    }

    public void setBuySite(String buySite) {
        this.buySite = buySite;
    }

    public String getBuyDealer() {
        return buyDealer;
    }

    public void setBuyDealer(String buyDealer) {
        this.buyDealer = buyDealer;
    }

    public String getCarsAim() {
        return carsAim;
    }

    public void setCarsAim(String carsAim) {
        this.carsAim = carsAim;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public float getDealerSatisfaction() {
        return dealerSatisfaction;
    }

    public void setDealerSatisfaction(float dealerSatisfaction) {
        this.dealerSatisfaction = dealerSatisfaction;
    }

    public String getUseGasoline() {
        return useGasoline;
    }

    public void setUseGasoline(String useGasoline) {
        this.useGasoline = useGasoline;
    }
}
