/*
 * Checks that dragging RangeSeekbar's right cursor snaps it to the nearest step and posts one
 * RangBarEvent on the default EventBus, which this test object subscribes to for the duration of
 * the test.
 */
package com.solvirio.autoformedia.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.solvirio.autoformedia.bean.RangBarEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RangeSeekbarTest {
    private final List<RangBarEvent> events = new ArrayList<>();

    /**
     * EventBus 2 finds this handler by its public onEvent name and its RangBarEvent parameter.
     */
    public void onEvent(RangBarEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        // The default bus is a process-wide singleton, so unregistering keeps it from holding this
        // instance after the test.
        EventBus.getDefault().unregister(this);
    }

    /** The price search reads the chosen range from the cursors and from the posted events. */
    @Test
    public void draggingTheRightCursorPostsItsNewStep() {
        EventBus.getDefault().register(this);
        RangeSeekbar bar = new RangeSeekbar(RuntimeEnvironment.getApplication(), null);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(bar);
        bar.layout(0, 0, 1000 + 2 * 12, 24);   // radius 12 at density 1: steps 100 px apart from x=12
        touch(bar, MotionEvent.ACTION_DOWN, 1012);
        touch(bar, MotionEvent.ACTION_MOVE, 590);
        // The down at 1012 is step 10, the right end; the release at 610 gives (610 − 12) / 100 =
        // 5.98, nearest step 6.
        touch(bar, MotionEvent.ACTION_UP, 610);

        assertEquals(0, bar.getLeftCursorIndex());
        assertEquals(6, bar.getRightCursorIndex());
        assertEquals(1, events.size());
        assertEquals(2, events.get(0).getType());
        assertEquals(6, events.get(0).getMsg());
    }

    private static void touch(RangeSeekbar bar, int action, float x) {
        long now = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(now, now, action, x, 12, 0));
    }
}
