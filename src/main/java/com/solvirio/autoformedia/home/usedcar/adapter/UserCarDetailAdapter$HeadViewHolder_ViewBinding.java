/*
 * Binds a UserCarDetailAdapter.HeadViewHolder's left and right text fields to the head views of a
 * row, and sets both back to null on unbind.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class UserCarDetailAdapter$HeadViewHolder_ViewBinding<T extends UserCarDetailAdapter.HeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserCarDetailAdapter$HeadViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, so a head layout must hold both views as
    // TextViews.
    target.left = Utils.findRequiredViewAsType(source, R.id.used_car_basic_head_left, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.used_car_basic_head_right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind runs once; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.right = null;

    this.target = null;
  }
}
