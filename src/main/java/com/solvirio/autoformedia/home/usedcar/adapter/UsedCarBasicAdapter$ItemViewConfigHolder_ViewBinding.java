/*
 * Binds the two views of a UsedCarBasicAdapter configuration row, a TextView label and an
 * ImageView on the right, by id from the row layout, and clears them on unbind, which can succeed
 * only once.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class UsedCarBasicAdapter$ItemViewConfigHolder_ViewBinding<T extends UsedCarBasicAdapter.ItemViewConfigHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UsedCarBasicAdapter$ItemViewConfigHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.usedCarBasicItemLeft = Utils.findRequiredViewAsType(source, R.id.used_car_basic_item_left, "field 'usedCarBasicItemLeft'", TextView.class);
    // The same right-hand id is bound as a TextView for the plain item holder, so this holder must
    // be built from the configuration layout, where that id is an image.
    target.usedCarBasicItemRight = Utils.findRequiredViewAsType(source, R.id.used_car_basic_item_right, "field 'usedCarBasicItemRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.usedCarBasicItemLeft = null;
    target.usedCarBasicItemRight = null;

    this.target = null;
  }
}
