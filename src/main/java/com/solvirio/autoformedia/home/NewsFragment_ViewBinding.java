/*
 * Sets NewsFragment's mRecyclerView to the XRecyclerView with id news_list_view and clears it on
 * unbind. The view must exist, and unbind may run only once.
 */
package com.solvirio.autoformedia.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws, naming field 'mRecyclerView', if news_list_view is missing or is not an
    // XRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_list_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
