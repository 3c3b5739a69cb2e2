/*
 * A replacement for the unobtainable library ConvenientBanner (com.bigkoo:convenientbanner),
 * written from the app's callers: told the data index of a tapped banner page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
