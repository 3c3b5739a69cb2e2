/*
 * Plain holder for one brand with a getter and setter per field. Here brandId is an int, whereas
 * HomeBean.BrandsBean keeps the brand id as a string.
 */
package com.solvirio.autoformedia.bean;

/**
 * 品牌 (model/getBrands). The list arrives grouped by prefixLetter.
 */
public class BrandBean {
    private int brandId;
    private String name;
    private String logo;
    private String prefixLetter;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPrefixLetter() {
        return prefixLetter;
    }

    public void setPrefixLetter(String prefixLetter) {
        this.prefixLetter = prefixLetter;
    }
}
