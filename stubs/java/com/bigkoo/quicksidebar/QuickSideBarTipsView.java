/*
 * A replacement for the unobtainable library QuickSideBar (com.bigkoo:quicksidebar), written from
 * the app's callers: a round bubble that shows the letter the side bar is touched at, at its height.
 */
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class QuickSideBarTipsView extends View {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private String mText = "";
    private float mY;

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 28 * density;
        mCirclePaint.setColor(Color.DKGRAY);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(28 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows letter in the bubble, centred at height y (position is the letter's index). */
    public void setText(String letter, int position, float y) {
        mText = letter;
        mY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = Math.max(mRadius, Math.min(getHeight() - mRadius, mY));
        canvas.drawCircle(cx, cy, mRadius, mCirclePaint);
        canvas.drawText(mText, cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}
