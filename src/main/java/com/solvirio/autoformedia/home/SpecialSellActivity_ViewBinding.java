/*
 * Attaches SpecialSellActivity's XRecyclerView and toolbar fields from the given root view, and
 * detaches them in unbind(). Binding fails at once if either id is absent or has the wrong class.
 * Calling unbind() twice throws, since target is set to null at the end.
 */
package com.solvirio.autoformedia.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;

public class SpecialSellActivity_ViewBinding<T extends SpecialSellActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialSellActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.special_sell_recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.toolbar = null;

    // Setting target to null is what makes a later unbind() fail.
    this.target = null;
  }
}
