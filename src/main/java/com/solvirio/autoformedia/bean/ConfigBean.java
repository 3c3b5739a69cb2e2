/*
 * Plain holder of three lists, which MainActivity.requestConfig saves through DataUtil when the
 * answer is non-null. Each getter returns the list as it was set, or null if it was never set.
 */
package com.solvirio.autoformedia.bean;

import java.util.List;

/**
 * App config (common/getConfig): cities by letter, ranking dimensions (value is the orderBy
 * sent for a ranking tab) and the purposes a buyer can pick.
 */
public class ConfigBean {
    private List<LocationBean> location;
    private List<ReputatioDimensionBean> reputatioDimension;
    private List<BuyCarTargetBean> buyCarTarget;

    public List<LocationBean> getLocation() {
        return location;
    }

    public void setLocation(List<LocationBean> location) {
        this.location = location;
    }

    public List<ReputatioDimensionBean> getReputatioDimension() {
        return reputatioDimension;
    }

    public void setReputatioDimension(List<ReputatioDimensionBean> reputatioDimension) {
        this.reputatioDimension = reputatioDimension;
    }

    public List<BuyCarTargetBean> getBuyCarTarget() {
        return buyCarTarget;
    }

    public void setBuyCarTarget(List<BuyCarTargetBean> buyCarTarget) {
        this.buyCarTarget = buyCarTarget;
    }

    /**
     * One ranking dimension: a display name and its value string, both kept as text.
     */
    public static class ReputatioDimensionBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A purpose carries only its display name.
     */
    public static class BuyCarTargetBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
