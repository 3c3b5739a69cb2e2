/*
 * A replacement for the unobtainable library SuperSLiM (com.tonicartos:superslim), written from the
 * app's callers: the id that marks an item of a grid section, whose items LayoutManager places side
 * by side, and the layout params the adapters set on their rows.
 */
package com.tonicartos.superslim;

import android.view.ViewGroup;

public class GridSLM {
    public static final int ID = 2;

    public static class LayoutParams extends LayoutManager.LayoutParams {

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public static LayoutParams from(ViewGroup.LayoutParams source) {
            if (source instanceof LayoutParams) {
                return (LayoutParams) source;
            }
            return new LayoutParams(source);
        }
    }
}
