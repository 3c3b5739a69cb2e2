/*
 * Holds one inspection point from a used-car check: its name, a position as two ints, whether it
 * passed, the selected damage status, a description, a photo reference and an order number. It has
 * only plain accessors. The fields are declared in a different order from the sample above them,
 * which has no effect on behaviour.
 */
package com.solvirio.autoformedia.bean;

/**
 * 二手车检测项
 */

public class UsedCarCheckItemBean {


    /**
     * itemName : 右大灯
     * axisx : 596
     * axisy : 237
     * damageStatusSelected : 爆胎/无内胎
     * good : false
     * itemDesc :
     * damagePhoto :
     * itemOrder : 9
     */

    private String itemName;
    /**
     * axisx and axisy are separate ints with no bounds check; they default to 0 when missing.
     */
    private int axisx;
    private String damageStatusSelected;
    /**
     * A primitive boolean that defaults to false, so an item that is never set reads as not good.
     */
    private boolean good;
    /**
     * itemDesc and damagePhoto are plain strings that may be empty, as in the sample, or null if
     * never set; no check here tells the two apart.
     */
    private String itemDesc;
    private String damagePhoto;
    /**
     * Only stored; nothing in this class sorts items by it, so any ordering is left to the code
     * that uses the lists.
     */
    private int itemOrder;
    private int axisy;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getAxisx() {
        return axisx;
    }

    public void setAxisx(int axisx) {
        this.axisx = axisx;
    }

    public String getDamageStatusSelected() {
        return damageStatusSelected;
    }

    public void setDamageStatusSelected(String damageStatusSelected) {
        this.damageStatusSelected = damageStatusSelected;
    }

    public boolean isGood() {
        return good;
    }

    public void setGood(boolean good) {
        this.good = good;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getDamagePhoto() {
        return damagePhoto;
    }

    public void setDamagePhoto(String damagePhoto) {
        this.damagePhoto = damagePhoto;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(int itemOrder) {
        this.itemOrder = itemOrder;
    }

    public int getAxisy() {
        return axisy;
    }

    public void setAxisy(int axisy) {
        this.axisy = axisy;
    }
}
