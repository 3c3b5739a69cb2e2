/*
 * Plain holder of a hot brand's int id, name and logo: the same fields as BrandBean, without
 * prefixLetter.
 */
package com.solvirio.autoformedia.bean;

/**
 * 热门品牌 (home/moduleBrand).
 */
public class ModelBrandBean {
    private int brandId;
    private String name;
    private String logo;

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
}
