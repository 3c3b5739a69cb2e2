package com.solvirio.autoformedia.component.filter;

import java.io.Serializable;

/**
 * One choice of a filter tab. key is its index in the tab's list, value the text shown, type the
 * value sent with the query and logoUrl an optional icon (brands only).
 */
public class FilterEntity implements Serializable {

    private int key;
    private String value;
    private String type;
    private String logoUrl;

    public FilterEntity(int key, String value, String type) {
        this(key, value, type, null);
    }

    public FilterEntity(int key, String value, String type, String logoUrl) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.logoUrl = logoUrl;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
