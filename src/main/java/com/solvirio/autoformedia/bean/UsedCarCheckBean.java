/*
 * Holds one used-car inspection report: a base-info block, lists of check items for cockpit,
 * appearance and frame, and key/value attachments. The three item lists share
 * UsedCarCheckItemBean, so the same item code works for any section. Static nested classes hold
 * the base info, its detail rows and the attachments; none of them refers back to an outer
 * instance. Every accessor stores and returns the given reference directly, so no list is copied,
 * and each list stays null until it is set.
 */
package com.solvirio.autoformedia.bean;

import java.util.List;

public class UsedCarCheckBean {
    private BaseInfoBean baseInfo;
    private List<UsedCarCheckItemBean> cockpitList;
    private List<UsedCarCheckItemBean> appearanceList;
    /**
     * Unlike the three section lists, this holds AttachmentBean pairs rather than check items.
     */
    private List<AttachmentBean> attachment;
    private List<UsedCarCheckItemBean> frameList;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it shows up in this bean.
     */
    public List<UsedCarCheckItemBean> getCockpitList() {
        return cockpitList;
    }

    public void setCockpitList(List<UsedCarCheckItemBean> cockpitList) {
        this.cockpitList = cockpitList;
    }

    public List<UsedCarCheckItemBean> getAppearanceList() {
        return appearanceList;
    }

    public void setAppearanceList(List<UsedCarCheckItemBean> appearanceList) {
        this.appearanceList = appearanceList;
    }

    public List<AttachmentBean> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<AttachmentBean> attachment) {
        this.attachment = attachment;
    }

    public List<UsedCarCheckItemBean> getFrameList() {
        return frameList;
    }

    public void setFrameList(List<UsedCarCheckItemBean> frameList) {
        this.frameList = frameList;
    }

    /**
     * Summary of the inspection: a certification flag, the frame score and condition grade as
     * text, the assessment time as a long, feature labels and detail rows. Because it is static,
     * it can be built without a UsedCarCheckBean.
     */
    public static class BaseInfoBean {
        private boolean certified;
        private String frameScore;
        /**
         * A long with no conversion here; its unit and starting point are whatever the code that
         * fills it uses.
         */
        private long assessmentDatetime;
        private String conditionGrade;
        /**
         * A list of plain strings with no structure, unlike vehicleDetailInfo below, whose rows
         * carry separate key, keyword and value fields.
         */
        private List<String> featureItem;
        private List<VehicleDetailInfoBean> vehicleDetailInfo;

        public boolean isCertified() {
            return certified;
        }

        public void setCertified(boolean certified) {
            this.certified = certified;
        }

        public String getFrameScore() {
            return frameScore;
        }

        public void setFrameScore(String frameScore) {
            this.frameScore = frameScore;
        }

        public long getAssessmentDatetime() {
            return assessmentDatetime;
        }

        public void setAssessmentDatetime(long assessmentDatetime) {
            this.assessmentDatetime = assessmentDatetime;
        }

        public String getConditionGrade() {
            return conditionGrade;
        }

        public void setConditionGrade(String conditionGrade) {
            this.conditionGrade = conditionGrade;
        }

        public List<String> getFeatureItem() {
            return featureItem;
        }

        public void setFeatureItem(List<String> featureItem) {
            this.featureItem = featureItem;
        }

        public List<VehicleDetailInfoBean> getVehicleDetailInfo() {
            return vehicleDetailInfo;
        }

        public void setVehicleDetailInfo(List<VehicleDetailInfoBean> vehicleDetailInfo) {
            this.vehicleDetailInfo = vehicleDetailInfo;
        }

        /**
         * One detail row of three strings. keyword and key are separate fields, and nothing here
         * ties either one to value or rejects duplicate rows.
         */
        public static class VehicleDetailInfoBean {
            private String keyword;
            private String value;
            private String key;

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }

    /**
     * A bare key/value pair with the same shape as VehicleDetailInfoBean minus keyword. It is a
     * distinct type, so the two cannot be used in place of each other.
     */
    public static class AttachmentBean {
        private String value;
        private String key;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
