package com.solvirio.autoformedia.home.adapter;

import android.content.Context;

import com.solvirio.autoformedia.ui.ItemDecoration;

/**
 * Divider of the sectioned brand and series lists: a thin line under each row.
 */
public class SerItemDecoration extends ItemDecoration {

    public SerItemDecoration(Context context) {
        super(context);
    }
}
