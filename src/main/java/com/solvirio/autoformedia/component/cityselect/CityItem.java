/*
 * Row model for the sectioned city picker: a current-city top row, a letter header or a city
 * entry, with its section number and the position of its section's header.
 */
package com.solvirio.autoformedia.component.cityselect;

public class CityItem {
    public int headerIndex;
    public int type;
    public boolean isGrid;
    public int sectionFirstPosition;
    public String city;

    public CityItem(int headerIndex, int type, boolean isGrid, int sectionFirstPosition, String city) {
        this.headerIndex = headerIndex;
        this.type = type;
        this.isGrid = isGrid;
        this.sectionFirstPosition = sectionFirstPosition;
        this.city = city;
    }
}
