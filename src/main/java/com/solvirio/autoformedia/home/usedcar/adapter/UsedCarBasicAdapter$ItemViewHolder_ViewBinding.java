/*
 * Binds the key and value text views of a plain UsedCarBasicAdapter row by id and nulls them on
 * unbind; a repeated unbind throws because target is already null.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class UsedCarBasicAdapter$ItemViewHolder_ViewBinding<T extends UsedCarBasicAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UsedCarBasicAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.usedCarBasicItemLeft = Utils.findRequiredViewAsType(source, R.id.used_car_basic_item_left, "field 'usedCarBasicItemLeft'", TextView.class);
    // Requires this id to be a TextView, which holds for the plain item layout that both plain and
    // score rows are inflated from.
    target.usedCarBasicItemRight = Utils.findRequiredViewAsType(source, R.id.used_car_basic_item_right, "field 'usedCarBasicItemRight'", TextView.class);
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
