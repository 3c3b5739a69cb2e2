/*
 * Looks up the single title TextView of a DealerAdapter row holder in the given row view, and
 * clears it in unbind(). A missing or mistyped id throws at bind time. unbind() throws if the
 * bindings were already cleared.
 */
package com.solvirio.autoformedia.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class DealerAdapter$ItemViewHolder_ViewBinding<T extends DealerAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DealerAdapter$ItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTitle = null;

    this.target = null;
  }
}
