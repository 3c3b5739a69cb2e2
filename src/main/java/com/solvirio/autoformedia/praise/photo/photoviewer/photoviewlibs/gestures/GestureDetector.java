/*
 * Contract for a touch gesture detector: it consumes MotionEvents, reports whether a scale is in
 * progress, and forwards results to one OnGestureListener.
 */
package com.solvirio.autoformedia.praise.photo.photoviewer.photoviewlibs.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

    boolean onTouchEvent(MotionEvent ev);
}
