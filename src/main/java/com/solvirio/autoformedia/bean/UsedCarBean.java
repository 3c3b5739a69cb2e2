/*
 * Represents one used car in a list and builds its display strings from raw values. Prices are
 * whole ints that getFinalPrice and getSuggestionPriceDetail divide by 10000 and pass to Util
 * rounding before adding the 万 unit. Mileage is already in 万公里, so it is only rounded. -1 in
 * priceNewcar or taxBuy means that price is not shown. The class is Serializable, so a whole
 * instance can be written out.
 */
package com.solvirio.autoformedia.bean;

import com.solvirio.autoformedia.util.Util;

import java.io.Serializable;

/**
 * 二手车列表 对应实体bean
 */

public class UsedCarBean implements Serializable {

    private String selledName;
    private String firstPhotoUrl;
    private int sid;
    private int price;
    private String licenseCode;
    private String vehicleModel;
    private String brand;
    private String licenseCodeDisplay;
    private String currentCity;
    private long registerLicenseDate;
    private double displayMileage;
    private int taxBuy;
    private int priceNewcar;

    public String getVehicleName() {
        // Replaces a null selledName with "" in the field itself, so getSelledName returns ""
        // rather than null after this call. brand and vehicleModel are joined as they stand.
        if (selledName == null) {
            selledName = "";
        }
        return brand + vehicleModel + selledName;
    }

    public String getSuggestionPriceDetail() {
        String suggestionPriceDetail = "";
        String unit = "万";
        // The outer test passes when either value is not -1, but tax is appended only inside the
        // new-car branch. So priceNewcar -1 with taxBuy 13500 still returns "". An unset bean has
        // 0 in both, not -1, so it shows a new-car price built from round1(0.0).
        if (priceNewcar != -1 || taxBuy != -1) {
            StringBuffer sb = new StringBuffer();
            if (priceNewcar != -1) {
                sb.append("新车价:");
                // Example: priceNewcar 158000 and taxBuy 13500 pass 15.8 and 1.35 to Util.round1,
                // giving "新车价:" + round1(15.8) + "万+购置税:" + round1(1.35) + "万".
                String newCarPrice = Util.round1(priceNewcar / 10000.0) + unit;
                sb.append(newCarPrice);
                if (taxBuy != -1) {
                    sb.append("+购置税:");
                    String taxBuyDetail = Util.round1(taxBuy / 10000.0) + unit;
                    sb.append(taxBuyDetail);
                }
            }
            suggestionPriceDetail = sb.toString();

        }
        return suggestionPriceDetail;
    }

    public String getSelledName() {
        return selledName;
    }

    public String getFinalPrice() {
        // Example: price 86500 becomes round2(8.65) in 万, turned into a String by the leading ""
        // concatenation.
        return "" + Util.round2(price / 10000.0);
    }

    public void setSelledName(String selledName) {
        this.selledName = selledName;
    }

    public String getFirstPhotoUrl() {
        return firstPhotoUrl;
    }

    public void setFirstPhotoUrl(String firstPhotoUrl) {
        this.firstPhotoUrl = firstPhotoUrl;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getTaxBuy() {
        return taxBuy;
    }

    public void setTaxBuy(int taxBuy) {
        this.taxBuy = taxBuy;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLicenseCodeDisplay() {
        return licenseCodeDisplay;
    }

    public void setLicenseCodeDisplay(String licenseCodeDisplay) {
        this.licenseCodeDisplay = licenseCodeDisplay;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public long getRegisterLicenseDate() {
        return registerLicenseDate;
    }

    public void setRegisterLicenseDate(long registerLicenseDate) {
        this.registerLicenseDate = registerLicenseDate;
    }


    public String getDisplayMileage() {
        String mileage = "";
        // Only a negative value gives ""; zero passes and shows as a rounded 0 with the unit.
        if (!(displayMileage < 0)) {
            mileage = Util.round2(displayMileage) + "万公里";
        }
        return mileage;
    }

    public void setDisplayMileage(double displayMileage) {
        this.displayMileage = displayMileage;
    }

    public int getPriceNewcar() {
        return priceNewcar;
    }

    public void setPriceNewcar(int priceNewcar) {
        this.priceNewcar = priceNewcar;
    }
}
