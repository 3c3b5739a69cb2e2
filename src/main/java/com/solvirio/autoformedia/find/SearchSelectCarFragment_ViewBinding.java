/*
 * Fills SearchSelectCarFragment's search list, search text and search bar with required views from
 * the given view, each cast to its declared type. unbind sets all three back to null and then
 * drops the target.
 */
package com.solvirio.autoformedia.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;

public class SearchSelectCarFragment_ViewBinding<T extends SearchSelectCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchSelectCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three views.
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerViewSearch'", XRecyclerView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewSearch = null;
    target.tvSearch = null;
    target.llSearch = null;

    // Clearing target marks this binding as spent; calling unbind again throws
    // IllegalStateException.
    this.target = null;
  }
}
