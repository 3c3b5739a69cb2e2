/*
 * Plain holder of the home screen's three lists: carousel ads, plates and brands, each returned
 * exactly as it was set. The nested types are static, so they can be built and used without a
 * HomeBean instance.
 */
package com.solvirio.autoformedia.bean;

import java.util.List;

/**
 * 首页 (home/index). brandId is text: ChoiceBrandActivity reads the extra with getString.
 */
public class HomeBean {
    private List<AdCarouselBean> adCarousel;
    private List<MostPltesBean> mostPltes;
    private List<BrandsBean> brands;

    public List<AdCarouselBean> getAdCarousel() {
        return adCarousel;
    }

    public void setAdCarousel(List<AdCarouselBean> adCarousel) {
        this.adCarousel = adCarousel;
    }

    public List<MostPltesBean> getMostPltes() {
        return mostPltes;
    }

    public void setMostPltes(List<MostPltesBean> mostPltes) {
        this.mostPltes = mostPltes;
    }

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandsBean> brands) {
        this.brands = brands;
    }

    /**
     * One plate: a title, its content text and a picture path.
     */
    public static class MostPltesBean {
        private String title;
        private String content;
        private String picUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    public static class BrandsBean {
        /**
         * Text, unlike the int brandId of BrandBean and ModelBrandBean, so the same brand's id has
         * a different type in this list.
         */
        private String brandId;
        private String name;
        private String logo;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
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
}
