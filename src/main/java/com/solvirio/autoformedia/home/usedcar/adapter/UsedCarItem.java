/*
 * A plain row record for a sectioned list: view type, key and value text, owning header index,
 * grid flag, and the position where its section begins.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

class UsedCarItem {
    public int type;
    public String key;
    public String value;
    public int headerIndex;
    public boolean isGrid;
    public int sectionFirstPosition;

    public UsedCarItem(int headerIndex, int type, boolean isGrid, int sectionFirstPosition, String key, String value) {
        this.headerIndex = headerIndex;
        this.type = type;
        this.isGrid = isGrid;
        this.sectionFirstPosition = sectionFirstPosition;
        this.key = key;
        this.value = value;
    }
}
