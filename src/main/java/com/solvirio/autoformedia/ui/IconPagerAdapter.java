/*
 * Contract pairing a per-page icon resource id with a page count.
 */
package com.solvirio.autoformedia.ui;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
