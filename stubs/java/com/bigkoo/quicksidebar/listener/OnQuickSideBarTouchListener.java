/*
 * A replacement for the unobtainable library QuickSideBar (com.bigkoo:quicksidebar), written from
 * the app's callers: the listener that QuickSideBarView reports touches to.
 */
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {
    /** The finger is on letter number position of the bar; y is that letter's centre in the bar. */
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
