/*
 * Carries the full detail of one used car: title, description, id, prices, photos, the selling
 * store's name, hours, phone and address, the deposit, order and visibility flags, a status code
 * with its text, and a list of labelled attributes. Accessors store and return values and list
 * references directly, with no checks or formatting. Unlike UsedCarBean, it derives nothing from
 * the raw prices. It implements Serializable so a whole instance can be written out, which is why
 * its nested attribute type is serializable too.
 */
package com.solvirio.autoformedia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 二手车 车辆详情
 */

public class UsedCarDetailBean implements Serializable {

    private String vehicleTitle;
    private String vehicleDesc;
    private int vehicleSid;
    /**
     * A raw int like UsedCarBean.price; no conversion to 万 happens here, unlike
     * UsedCarBean.getFinalPrice.
     */
    private int price;
    private String firstPhotoUrl;
    private String orgStore;
    private String orgServiceTime;
    private String orgPhone;
    /**
     * The deposit is text while both prices are ints, so comparing or adding them needs parsing
     * first.
     */
    private String depositAmt;
    private String orgStoreAddr;
    private String code;
    /**
     * canOrder and hidden are primitive booleans that default to false when never set.
     */
    private boolean canOrder;
    private int suggestionPrice;
    private boolean hidden;
    /**
     * fpStatus and fpStatusDesc are set independently, and nothing keeps the text matching the
     * code.
     */
    private int fpStatus;
    private String fpStatusDesc;
    /**
     * Java serialization writes these lists along with the bean, so the concrete List put here
     * must itself be serializable, as ArrayList is.
     */
    private List<String> vehiclePhotoList;
    private List<VehicleAttributeBean> vehicleAttribute;

    public String getVehicleTitle() {
        return vehicleTitle;
    }

    public void setVehicleTitle(String vehicleTitle) {
        this.vehicleTitle = vehicleTitle;
    }

    public int getSuggestionPrice() {
        return suggestionPrice;
    }

    public void setSuggestionPrice(int suggestionPrice) {
        this.suggestionPrice = suggestionPrice;
    }

    public boolean isCanOrder() {
        return canOrder;
    }

    public void setCanOrder(boolean canOrder) {
        this.canOrder = canOrder;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFirstPhotoUrl() {
        return firstPhotoUrl;
    }

    public void setFirstPhotoUrl(String firstPhotoUrl) {
        this.firstPhotoUrl = firstPhotoUrl;
    }

    public String getFpStatusDesc() {
        return fpStatusDesc;
    }

    public void setFpStatusDesc(String fpStatusDesc) {
        this.fpStatusDesc = fpStatusDesc;
    }

    public String getOrgPhone() {
        return orgPhone;
    }

    public void setOrgPhone(String orgPhone) {
        this.orgPhone = orgPhone;
    }

    public String getOrgServiceTime() {
        return orgServiceTime;
    }

    public void setOrgServiceTime(String orgServiceTime) {
        this.orgServiceTime = orgServiceTime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getOrgStore() {
        return orgStore;
    }

    public void setOrgStore(String orgStore) {
        this.orgStore = orgStore;
    }

    public int getFpStatus() {
        return fpStatus;
    }

    public void setFpStatus(int fpStatus) {
        this.fpStatus = fpStatus;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getVehicleSid() {
        return vehicleSid;
    }

    public void setVehicleSid(int vehicleSid) {
        this.vehicleSid = vehicleSid;
    }

    public String getVehicleDesc() {
        return vehicleDesc;
    }

    public void setVehicleDesc(String vehicleDesc) {
        this.vehicleDesc = vehicleDesc;
    }

    public String getDepositAmt() {
        return depositAmt;
    }

    public void setDepositAmt(String depositAmt) {
        this.depositAmt = depositAmt;
    }

    public String getOrgStoreAddr() {
        return orgStoreAddr;
    }

    public void setOrgStoreAddr(String orgStoreAddr) {
        this.orgStoreAddr = orgStoreAddr;
    }

    public List<String> getVehiclePhotoList() {
        return vehiclePhotoList;
    }

    public void setVehiclePhotoList(List<String> vehiclePhotoList) {
        this.vehiclePhotoList = vehiclePhotoList;
    }

    public List<VehicleAttributeBean> getVehicleAttribute() {
        return vehicleAttribute;
    }

    public void setVehicleAttribute(List<VehicleAttributeBean> vehicleAttribute) {
        this.vehicleAttribute = vehicleAttribute;
    }

    /**
     * Must implement Serializable. When vehicleAttribute holds elements, serializing the outer
     * bean serializes each element, and an element that is not serializable would raise
     * NotSerializableException.
     */
    public static class VehicleAttributeBean implements Serializable {
        /**
         * display : 到店试驾
         * keyword : test_drive_type
         * value : 2
         * key : 试驾支持
         */

        private String display;
        private String keyword;
        /**
         * Kept as a String even when it holds a number, as in the sample, so callers parse it if
         * they need arithmetic.
         */
        private String value;
        private String key;

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

    }
}
