/*
 * Turns filter-condition data into FilterEntity lists for the filter tabs. Each converter puts a
 * default entry built from defaultStr at position 0 and numbers the real entries from 1. As a
 * result, each entry's first constructor argument equals its list position, which FilterView
 * relies on when it stores keys as indexes.
 */
package com.solvirio.autoformedia.component.filter;

import com.solvirio.autoformedia.bean.UsedCarConditionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车bean 转filter
 */
public class ModelUtil {


    /**
     * Unlike the other two, this returns null instead of a one-entry list when cityBeanList is
     * empty. Example: ["X", "Y"] gives (0, defaultStr, ""), (1, X, X), (2, Y, Y).
     */
    public static List<FilterEntity> cityBeanToFilterData(List<String> cityBeanList, String defaultStr) {
        int size = cityBeanList.size();
        List<FilterEntity> filterDatas = new ArrayList<>(size);
        filterDatas.add(new FilterEntity(0, defaultStr, ""));
        if (size == 0) {
            filterDatas = null;
        } else {
            for (int i = 0; i < size; i++) {
                filterDatas.add(new FilterEntity(i + 1, cityBeanList.get(i), cityBeanList.get(i)));
            }
        }

        return filterDatas;
    }

    /**
     * Brand entries take a fourth argument, the brand's logo URL; an empty input still returns the
     * default entry alone.
     */
    public static List<FilterEntity> brandBeanToFilterData(List<UsedCarConditionBean.NoHaggleBrandBean> brandBeanList, String defaultStr) {
        int size = brandBeanList.size();
        List<FilterEntity> filterDatas = new ArrayList<>(size + 1);
        filterDatas.add(new FilterEntity(0, defaultStr, "", ""));
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                filterDatas.add(new FilterEntity(i + 1, brandBeanList.get(i).getName(), brandBeanList.get(i).getName(), brandBeanList.get(i).getLogoUrl()));
            }
        }
        return filterDatas;
    }

    public static List<FilterEntity> otherBeanToFilterData(List<UsedCarConditionBean.AgeBean> otherBeanList, String defaultStr) {
        int size = otherBeanList.size();
        List<FilterEntity> filterDatas = new ArrayList<>(size + 1);
        filterDatas.add(new FilterEntity(0, defaultStr, ""));
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                // The third argument is the 1-based position as text, for example "3" for the
                // third option, not the option's own value.
                filterDatas.add(new FilterEntity(i + 1, otherBeanList.get(i).getValue(), Integer.toString(i + 1)));
            }
        }
        return filterDatas;
    }


}
