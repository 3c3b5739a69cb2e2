/*
 * Plain holder of one letter group: the letter and its list of cities, where each city has city,
 * name and code as text.
 */
package com.solvirio.autoformedia.bean;

import java.util.List;

/**
 * Cities under one first letter. A city without city text shows its name.
 */
public class LocationBean {
    private String letter;
    private List<CitysBean> citys;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<CitysBean> getCitys() {
        return citys;
    }

    public void setCitys(List<CitysBean> citys) {
        this.citys = citys;
    }

    public static class CitysBean {
        private String city;
        private String name;
        /**
         * The code is kept as a string, so any leading zeros in it survive.
         */
        private String code;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
