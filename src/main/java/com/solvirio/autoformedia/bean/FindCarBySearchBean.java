/*
 * Public fields for one search query: categories, price bounds and series, all as unchecked text.
 */
package com.solvirio.autoformedia.bean;

/**
 *
 * 车型查询（特殊化）
 */

public class FindCarBySearchBean {
    public String[] category;
    public String maxPrice;
    public String minPrice;
    public String series;
}
