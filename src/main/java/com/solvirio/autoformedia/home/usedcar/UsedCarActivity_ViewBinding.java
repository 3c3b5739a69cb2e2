/*
 * Binds UsedCarActivity's toolbar, filter view and XRecyclerView to their views in the layout, and
 * sets the three fields back to null on unbind.
 */
package com.solvirio.autoformedia.home.usedcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.component.filter.FilterView;
import com.solvirio.autoformedia.R;

public class UsedCarActivity_ViewBinding<T extends UsedCarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UsedCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, so the
    // activity's layout must hold all three views with these types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mFilterView = Utils.findRequiredViewAsType(source, R.id.used_car_filter_view, "field 'mFilterView'", FilterView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.used_car_recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once only; a second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mFilterView = null;
    target.mRecyclerView = null;

    // Dropping the target releases the activity and marks this binding as cleared for any later
    // unbind.
    this.target = null;
  }
}
