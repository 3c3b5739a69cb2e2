/*
 * Serializable holder for the three filter-tab option lists, with the city tab using
 * TwoFilterEntity entries. Unlike FilterData, it keeps no selected indexes, only the lists, which
 * are set and read through its accessors.
 */
package com.solvirio.autoformedia.component.filter;

import java.io.Serializable;
import java.util.List;

public class TwoFilterData implements Serializable {

    private List<TwoFilterEntity> city;
    private List<FilterEntity> brand;
    private List<FilterEntity> other;

    public List<TwoFilterEntity> getCity() {
        return city;
    }

    public void setCity(List<TwoFilterEntity> city) {
        this.city = city;
    }

    public List<FilterEntity> getBrand() {
        return brand;
    }

    public void setBrand(List<FilterEntity> brand) {
        this.brand = brand;
    }

    public List<FilterEntity> getOther() {
        return other;
    }

    public void setOther(List<FilterEntity> other) {
        this.other = other;
    }

}
