package com.solvirio.autoformedia.component.filter;

import java.io.Serializable;
import java.util.List;

/**
 * A left-hand entry of TwoFilterView: type names it, list holds its sub choices and
 * selectedFilterEntity remembers the sub choice last picked under it.
 */
public class TwoFilterEntity implements Serializable {

    private String type;
    private List<FilterEntity> list;
    private FilterEntity selectedFilterEntity;

    public TwoFilterEntity(String type, List<FilterEntity> list) {
        this.type = type;
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public List<FilterEntity> getList() {
        return list;
    }

    public FilterEntity getSelectedFilterEntity() {
        return selectedFilterEntity;
    }

    public void setSelectedFilterEntity(FilterEntity selectedFilterEntity) {
        this.selectedFilterEntity = selectedFilterEntity;
    }
}
