/*
 * Plain holder for the used-car filter choices: city names as bare strings, brands as name and
 * logo pairs, and ages as one-value wrappers.
 */
package com.solvirio.autoformedia.bean;

import java.util.List;

/**
 * 二手车筛选条件 (common/getConfigParams): city names, brands and car ages.
 */
public class UsedCarConditionBean {
    /**
     * city has a getter but no setter, so outside code can read the list or change its contents
     * but cannot replace it.
     */
    private List<String> city;
    private List<NoHaggleBrandBean> noHaggleBrand;
    private List<AgeBean> age;

    public List<String> getCity() {
        return city;
    }

    public List<NoHaggleBrandBean> getNoHaggleBrand() {
        return noHaggleBrand;
    }

    public void setNoHaggleBrand(List<NoHaggleBrandBean> noHaggleBrand) {
        this.noHaggleBrand = noHaggleBrand;
    }

    public List<AgeBean> getAge() {
        return age;
    }

    public void setAge(List<AgeBean> age) {
        this.age = age;
    }

    public static class NoHaggleBrandBean {
        private String name;
        private String logoUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }

    /**
     * An age choice wraps a single text value, so ages come as objects rather than bare strings
     * the way cities do.
     */
    public static class AgeBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
