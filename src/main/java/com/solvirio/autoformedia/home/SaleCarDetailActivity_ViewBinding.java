/*
 * Wires SaleCarDetailActivity's button, grid list and toolbar fields to views found under the
 * given root, and unbind() clears them again. The constructor needs a view tree that already holds
 * those ids. unbind() may run only once per binding.
 */
package com.solvirio.autoformedia.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class SaleCarDetailActivity_ViewBinding<T extends SaleCarDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SaleCarDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.btnEntered = Utils.findRequiredViewAsType(source, R.id.btn_entered, "field 'btnEntered'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gridview_sale, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnEntered = null;
    target.recyclerView = null;
    target.toolbar = null;

    this.target = null;
  }
}
