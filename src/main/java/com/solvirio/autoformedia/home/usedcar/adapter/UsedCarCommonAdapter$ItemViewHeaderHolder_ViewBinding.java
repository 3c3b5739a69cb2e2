/*
 * Connects the header holder to its layout: the constructor looks up the frame and the text view
 * by id and stores them in the holder's fields, and unbind sets those fields back to null. Binding
 * happens once, in the constructor. unbind can then run exactly once; a second call finds the
 * target already cleared and throws IllegalStateException.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class UsedCarCommonAdapter$ItemViewHeaderHolder_ViewBinding<T extends UsedCarCommonAdapter.ItemViewHeaderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UsedCarCommonAdapter$ItemViewHeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.detection_top_image, "field 'top'", FrameLayout.class);
    target.detectionTopTextView = Utils.findRequiredViewAsType(source, R.id.detection_top_text_view, "field 'detectionTopTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.detectionTopTextView = null;
  }
}
