/*
 * Connects MostCarFragment's two RecyclerView fields to the views in its layout. The fragment
 * keeps the Unbinder and calls unbind in onDestroyView, which nulls both fields. A second unbind
 * throws, because target is already cleared.
 */
package com.solvirio.autoformedia.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class MostCarFragment_ViewBinding<T extends MostCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MostCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.leftList = Utils.findRequiredViewAsType(source, R.id.left_list, "field 'leftList'", RecyclerView.class);
    target.rightList = Utils.findRequiredViewAsType(source, R.id.right_list, "field 'rightList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftList = null;
    target.rightList = null;

    this.target = null;
  }
}
