/*
 * Sets MessageActivity's toolbar and message list to the required views with ids toolbar and
 * message_recycler_list, and clears both on unbind. Either view being absent makes the constructor
 * throw.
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

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The layout must contain a Toolbar with id toolbar, or this lookup throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycler_list, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
