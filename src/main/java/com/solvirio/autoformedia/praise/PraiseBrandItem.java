/*
 * Holds one entry of a sectioned brand list like PraiseBrandImg, but with a sale status in place
 * of an image. The constructor copies its seven arguments unchanged.
 */
package com.solvirio.autoformedia.praise;

import com.solvirio.autoformedia.bean.SeriesBean;

public class PraiseBrandItem {
    public int headerIndex;  //分组第几个
    public int type;
    public boolean isGrid;
    public int sectionFirstPosition;  //分组所在位置
    public String subBrand;   //车系文字
    public int modelId;       //id
    public int saleStatus;
    /**
     * Not set by the constructor; stays null until assigned.
     */
    public SeriesBean bean ;

    public PraiseBrandItem(int headerIndex, int type, boolean grid, int sectionFirstPosition, String subBrand, int modelId, int saleStatus) {
        this.headerIndex = headerIndex;
        this.type = type;
        this.isGrid = grid;
        this.sectionFirstPosition = sectionFirstPosition;
        this.subBrand = subBrand;
        this.modelId = modelId;
        this.saleStatus = saleStatus;
    }
}
