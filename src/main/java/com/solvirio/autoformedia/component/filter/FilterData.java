/*
 * Holds the option lists for the city, brand and other filter tabs, together with the selected
 * index in each. FilterView reads each index with get() on its list to set tab titles and the
 * initial selection, and writes the chosen entry's key back. Each index must therefore stay within
 * its list's range. A null other list makes FilterView hide the third tab.
 */
package com.solvirio.autoformedia.component.filter;

import java.io.Serializable;
import java.util.List;

public class FilterData implements Serializable {

    private List<FilterEntity> city;
    private List<FilterEntity> brand;
    private List<FilterEntity> other;
    /**
     * Defaults to 0, which picks the default entry ModelUtil puts first in each list.
     */
    private int citySelect;
    private int brandSelect;
    private int otherSelect;

    public List<FilterEntity> getCity() {
        return city;
    }

    public void setCity(List<FilterEntity> city) {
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

    public int getCitySelect() {
        return citySelect;
    }

    public void setCitySelect(int citySelect) {
        this.citySelect = citySelect;
    }

    public int getBrandSelect() {
        return brandSelect;
    }

    public void setBrandSelect(int brandSelect) {
        this.brandSelect = brandSelect;
    }

    public int getOtherSelect() {
        return otherSelect;
    }

    public void setOtherSelect(int otherSelect) {
        this.otherSelect = otherSelect;
    }


}
