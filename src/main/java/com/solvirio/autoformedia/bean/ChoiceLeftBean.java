/*
 * Plain holder of a child plate's numeric id and display name, each with a getter and setter.
 */
package com.solvirio.autoformedia.bean;

/**
 * Child plate of a most-series plate (home/findChildPlate).
 */
public class ChoiceLeftBean {
    private int childId;
    private String name;

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
