/*
 * Fills NewCarChoiceActivity's search bar, toolbar, result list and search text with required
 * views from the given view, each cast to its declared type. unbind sets all four fields back to
 * null and drops the target, after which another unbind throws IllegalStateException.
 */
package com.solvirio.autoformedia.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;

public class NewCarChoiceActivity_ViewBinding<T extends NewCarChoiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewCarChoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing, so the activity's layout must define all four
    // views.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerViewSearch'", XRecyclerView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSearch = null;
    target.toolbar = null;
    target.recyclerViewSearch = null;
    target.tvSearch = null;

    this.target = null;
  }
}
