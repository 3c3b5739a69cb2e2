/*
 * Connects the four view fields of a dealer list row holder to the views inside its row layout,
 * and later clears them. The constructor looks each view up by id in the source view and casts it
 * to the field's type. Unbind drops the held target and nulls the same four fields, and it may run
 * only once per binding.
 */
package com.solvirio.autoformedia.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class SearchDealerAdapter$ViewHolder_ViewBinding<T extends SearchDealerAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public SearchDealerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dealerShortName = Utils.findRequiredViewAsType(source, R.id.dealer_shortName, "field 'dealerShortName'", TextView.class);
    target.dealerAddress = Utils.findRequiredViewAsType(source, R.id.dealer_address, "field 'dealerAddress'", TextView.class);
    target.dealerPhone = Utils.findRequiredViewAsType(source, R.id.dealer_phone, "field 'dealerPhone'", ImageView.class);
    target.dealeLayout = Utils.findRequiredViewAsType(source, R.id.dealer_listview_layout, "field 'dealeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dealerShortName = null;
    target.dealerAddress = null;
    target.dealerPhone = null;
    target.dealeLayout = null;
  }
}
