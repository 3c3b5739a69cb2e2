/*
 * Fills the dealer fragment's two bound view fields from its inflated layout and clears them
 * again. ButterKnife.bind in the fragment uses this class: the constructor looks up each view by
 * id and checks its type. unbind nulls both fields and drops the target, so a second unbind
 * throws.
 */
package com.solvirio.autoformedia.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;

public class SearchDealerFragment_ViewBinding<T extends SearchDealerFragment> implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public SearchDealerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not an XRecyclerView; the
    // quoted field name goes into the error message.
    target.dealerRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_dealer_recycler, "field 'dealerRecyclerView'", XRecyclerView.class);
    target.dealerText = Utils.findRequiredViewAsType(source, R.id.search_dealer_text, "field 'dealerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealerRecyclerView = null;
    target.dealerText = null;

    this.target = null;
  }
}
