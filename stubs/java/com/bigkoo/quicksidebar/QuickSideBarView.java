/*
 * A replacement for the unobtainable library QuickSideBar (com.bigkoo:quicksidebar), written from
 * the app's callers: a vertical bar of letters drawn with a Paint that reports which letter the
 * finger is on, its index and its y.
 */
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;
import java.util.List;

public class QuickSideBarView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMaxCell;
    /**
     * Starts empty, so nothing is drawn and every touch is refused until setLetters runs; the
     * library's bar instead loads a default letter list from its resources.
     */
    private List<String> mLetters = new ArrayList<>();
    private OnQuickSideBarTouchListener mListener;
    private int mChoose = -1;

    /**
     * Reads no styled attributes: colours, text size and cell height are fixed here, while the
     * library's bar takes them from XML attributes.
     */
    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mMaxCell = 20 * density;
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        mListener = listener;
    }

    public void setLetters(List<String> letters) {
        mLetters = letters;
        invalidate();
    }

    // Each letter gets one cell; the column of cells is centred in the bar's height.
    private float cell() {
        return mLetters.isEmpty() ? 0 : Math.min(mMaxCell, (float) getHeight() / mLetters.size());
    }

    private float top() {
        return (getHeight() - cell() * mLetters.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        float top = top();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.RED : Color.DKGRAY);
            float baseline = top + cell * i + (cell - mPaint.ascent() - mPaint.descent()) / 2;
            canvas.drawText(mLetters.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            invalidate();
            if (mListener != null) {
                mListener.onLetterTouching(false);
            }
            return true;
        }
        float cell = cell();
        float top = top();
        int index = (int) ((event.getY() - top) / cell);
        index = Math.max(0, Math.min(mLetters.size() - 1, index));
        if (action == MotionEvent.ACTION_DOWN && mListener != null) {
            mListener.onLetterTouching(true);
        }
        if (index != mChoose) {
            mChoose = index;
            invalidate();
            if (mListener != null) {
                mListener.onLetterChanged(mLetters.get(index), index, top + cell * index + cell / 2);
            }
        }
        return true;
    }
}
