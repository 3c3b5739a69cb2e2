/*
 * Turns single taps on a RecyclerView into item clicks. A GestureDetector fed from
 * onInterceptTouchEvent recognises the tap, and the row under the touch point goes to
 * OnItemClickListener with its adapter position. Other touches pass through to the list.
 */
package com.solvirio.autoformedia.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a RecyclerView row with the row's view and adapter position.
 */
public class RecyclerViewClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerViewClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Makes the detector's onTouchEvent return true when an up event completes a
                // single tap; down, move and scroll events give false here.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            // NO_POSITION comes back when the row's adapter position is not known, such as a row
            // being removed; such taps are not reported and the event goes on to the list.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
                // Intercepting the up event makes the RecyclerView send the row a cancel, so the
                // row's own touch handling does not also act on this tap.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
