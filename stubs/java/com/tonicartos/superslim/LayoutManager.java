/*
 * A replacement for the unobtainable library SuperSLiM (com.tonicartos:superslim), written from the
 * app's callers: a vertical list of sections. A row whose params say GridSLM.ID sits beside the
 * grid rows before it while they fit in the width; every other row (headers, linear sections) takes
 * a line of its own. It lays out all rows at once, which suits the short lists the app shows.
 */
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LayoutManager extends RecyclerView.LayoutManager {

    private int mScroll;
    private int mContentHeight;
    private int[] mTops = new int[0];

    public LayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mTops = new int[count];
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            boolean grid = lp.slm == GridSLM.ID;
            if (!grid || x + w > width) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            mTops[i] = y;
            layoutDecoratedWithMargins(view, getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + w, getPaddingTop() + y + h);
            lineHeight = Math.max(lineHeight, h);
            x = grid ? x + w : width;
        }
        mContentHeight = y + lineHeight;
        int scroll = Math.max(0, Math.min(mScroll, mContentHeight - visibleHeight()));
        offsetChildrenVertical(-scroll);
        mScroll = scroll;
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scroll = Math.max(0, Math.min(mScroll + dy, mContentHeight - visibleHeight()));
        int moved = scroll - mScroll;
        offsetChildrenVertical(-moved);
        mScroll = scroll;
        return moved;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position >= 0 && position < mTops.length) {
            recyclerView.smoothScrollBy(0, mTops[position] - mScroll);
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mScroll;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return visibleHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mContentHeight;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public static final int HEADER_INLINE = 0x01;
        public static final int HEADER_STICKY = 0x10;

        /**
         * headerDisplay and the two auto-margin flags are kept but never read, so a HEADER_STICKY
         * header scrolls away with its rows here, while SuperSLiM pins it at the top until its
         * section has passed.
         */
        public int headerDisplay;
        public boolean headerStartMarginIsAuto;
        public boolean headerEndMarginIsAuto;
        int slm = LinearSLM.ID;
        /**
         * firstPosition is never read; sections come only from neighbouring grid rows that fit in
         * the width, whereas SuperSLiM groups each row into its section by this position.
         */
        int firstPosition;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
        }

        public void setSlm(int id) {
            slm = id;
        }

        public void setFirstPosition(int position) {
            firstPosition = position;
        }
    }
}
