/*
 * Plain holder of a model's numeric id and name, each with a getter and setter.
 */
package com.solvirio.autoformedia.bean;

/**
 * Model offered for an inquiry (dealer/getModel).
 */
public class InquiryModelBean {
    private int modelId;
    private String name;

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
