package com.solvirio.autoformedia.component.filter;

import android.content.Context;

import java.util.List;

/**
 * TwoFilterView's right list: the chosen left entry's sub entries, shown as a FilterAdapter shows
 * its rows.
 */
public class FilterRightAdapter extends FilterAdapter {

    public FilterRightAdapter(Context context, List<FilterEntity> list) {
        super(context, list);
    }
}
