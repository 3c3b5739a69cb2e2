/*
 * Binds UsedCarDetailActivity's toolbar, RecyclerView and button to their views in the layout, and
 * sets the three fields back to null on unbind.
 */
package com.solvirio.autoformedia.home.usedcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class UsedCarDetailActivity_ViewBinding<T extends UsedCarDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UsedCarDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, so the
    // activity's layout must hold all three views with these types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.used_car_detail_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.usedCarDetailButton = Utils.findRequiredViewAsType(source, R.id.used_car_detail_button, "field 'usedCarDetailButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once only; a second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mRecyclerView = null;
    target.usedCarDetailButton = null;

    // Dropping the target releases the activity and marks this binding as cleared for any later
    // unbind.
    this.target = null;
  }
}
