package com.solvirio.autoformedia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.RangBarEvent;

import de.greenrobot.event.EventBus;

/**
 * A track with two cursors that stop on fixed steps, one step per price the search screens offer
 * (their cursor indices index that price list), its price shown under it. When a cursor is let go
 * on a new step a RangBarEvent is posted: type 1 for the left cursor, 2 for the right one, with the
 * new index.
 */
public class RangeSeekbar extends View {
    private static final int STEPS = 11;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final String[] prices;
    private int leftIndex = 0;
    private int rightIndex = STEPS - 1;
    /** 0 while no cursor is held, else the held cursor's event type. */
    private int dragging;
    private int indexAtDown;

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 12 * getResources().getDisplayMetrics().density;
        prices = getResources().getStringArray(R.array.price_steps);
        paint.setTextSize(radius);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getLeftCursorIndex() {
        return leftIndex;
    }

    public int getRightCursorIndex() {
        return rightIndex;
    }

    private float stepX(int index) {
        float start = getPaddingLeft() + radius;
        float end = getWidth() - getPaddingRight() - radius;
        return start + (end - start) * index / (STEPS - 1);
    }

    private int nearestStep(float x) {
        float start = stepX(0);
        float step = stepX(1) - start;
        int index = Math.round((x - start) / step);
        return Math.max(0, Math.min(STEPS - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (radius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(radius / 4);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(stepX(0), y, stepX(STEPS - 1), y, paint);
        for (int i = 0; i < STEPS; i++) {
            canvas.drawCircle(stepX(i), y, radius / 4, paint);
        }
        paint.setColor(0xFF666666);
        for (int i = 0; i < STEPS; i++) {
            canvas.drawText(prices[i], stepX(i), y + radius * 2, paint);
        }
        paint.setColor(0xFF3A8EE6);
        canvas.drawLine(stepX(leftIndex), y, stepX(rightIndex), y, paint);
        canvas.drawCircle(stepX(leftIndex), y, radius, paint);
        canvas.drawCircle(stepX(rightIndex), y, radius, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(stepX(leftIndex), y, radius * 2 / 3, paint);
        canvas.drawCircle(stepX(rightIndex), y, radius * 2 / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The cursor nearer to the touch is taken; at equal distance the side decides.
                dragging = x < (stepX(leftIndex) + stepX(rightIndex)) / 2 ? 1 : 2;
                indexAtDown = dragging == 1 ? leftIndex : rightIndex;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int index = dragging == 1 ? leftIndex : rightIndex;
                if (dragging != 0 && index != indexAtDown) {
                    EventBus.getDefault().post(new RangBarEvent(dragging, index));
                }
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the held cursor to the step nearest x, keeping the left cursor below the right one. */
    private void moveTo(float x) {
        int index = nearestStep(x);
        if (dragging == 1) {
            leftIndex = Math.min(index, rightIndex - 1);
        } else if (dragging == 2) {
            rightIndex = Math.max(index, leftIndex + 1);
        }
        invalidate();
    }
}
