/*
 * Binds a UserCarDetailAdapter.PhotoViewHolder's photo field to the ImageView in its row, and sets
 * it back to null on unbind.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class UserCarDetailAdapter$PhotoViewHolder_ViewBinding<T extends UserCarDetailAdapter.PhotoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserCarDetailAdapter$PhotoViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws when the layout lacks used_car_detail_photo or that view is not an ImageView.
    target.photo = Utils.findRequiredViewAsType(source, R.id.used_car_detail_photo, "field 'photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind runs once; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo = null;

    this.target = null;
  }
}
