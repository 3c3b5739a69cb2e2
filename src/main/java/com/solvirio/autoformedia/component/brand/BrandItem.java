/*
 * Row model for the sectioned brand list. A row is either a manufacturer header or a series entry,
 * and it carries its section number and the position of its section's header.
 */
package com.solvirio.autoformedia.component.brand;

import com.solvirio.autoformedia.bean.SeriesBean;

public class BrandItem {
    public int headerIndex;
    public int type;
    public boolean isGrid;
    public int sectionFirstPosition;
    public String subBrand; //品牌
    /**
     * Set only on series rows by BrandProvider; header rows leave it null.
     */
    public SeriesBean bean;


    public BrandItem(int headerIndex, int type, boolean isGrid, int sectionFirstPosition, String subBrand) {
        this.headerIndex = headerIndex;
        this.type = type;
        this.isGrid = isGrid;
        this.sectionFirstPosition = sectionFirstPosition;
        this.subBrand = subBrand;
    }
}
