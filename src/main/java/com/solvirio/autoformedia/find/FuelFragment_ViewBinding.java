/*
 * Sets FuelFragment's recyclerView to the RecyclerView with id fuel_recyclerview and clears it on
 * unbind. A missing view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.solvirio.autoformedia.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class FuelFragment_ViewBinding<T extends FuelFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FuelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fuel_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
