/*
 * Draws a divider of `height` pixels under every row of a RecyclerView. getItemOffsets reserves
 * that gap below each child, and onDraw then paints a rectangle into the gap that spans the list's
 * width inside its left and right padding.
 */
package com.solvirio.autoformedia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for vertical lists: a thin grey line under each row.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    public ItemDecoration(Context context) {
        paint.setColor(0xFFE5E5E5);
        // One density-independent pixel rounded to whole pixels and never less than 1: density
        // 0.75 rounds to 1, and density 3 gives 3.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts below the child's bottom margin and adds its current translation, so
            // during item animations it moves with the row instead of staying at the row's resting
            // place.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                    + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
