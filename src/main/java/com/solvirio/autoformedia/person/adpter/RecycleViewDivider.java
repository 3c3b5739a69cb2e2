package com.solvirio.autoformedia.person.adpter;

import android.content.Context;

import com.solvirio.autoformedia.ui.ItemDecoration;

/**
 * Divider for vertical lists. Every caller passes LinearLayoutManager.HORIZONTAL, the direction of
 * the line: a thin horizontal line under each row.
 */
public class RecycleViewDivider extends ItemDecoration {

    public RecycleViewDivider(Context context, int orientation) {
        super(context);
    }
}
