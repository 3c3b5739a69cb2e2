/*
 * Connects each named view field of a UsedCarAdapter row holder to the matching child of the row
 * layout, and later releases them. The constructor fills all six fields from the source view;
 * unbind sets them back to null and drops the holder, so a second unbind is refused.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class UsedCarAdapter$ItemViewHolder_ViewBinding<T extends UsedCarAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UsedCarAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source, casts it to the given class, and throws
    // with the quoted field description if the view is absent or of another type.
    target.auctionIcon = Utils.findRequiredViewAsType(source, R.id.auction_icon, "field 'auctionIcon'", ImageView.class);
    target.auctionSellname = Utils.findRequiredViewAsType(source, R.id.auction_sellname, "field 'auctionSellname'", TextView.class);
    target.auctionDetailBar = Utils.findRequiredViewAsType(source, R.id.auction_detail_bar, "field 'auctionDetailBar'", TextView.class);
    target.auctionStatus = Utils.findRequiredViewAsType(source, R.id.auction_status, "field 'auctionStatus'", TextView.class);
    target.auctionPrice = Utils.findRequiredViewAsType(source, R.id.auction_price, "field 'auctionPrice'", TextView.class);
    target.auctionItemTail = Utils.findRequiredViewAsType(source, R.id.auction_item_tail, "field 'auctionItemTail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.auctionIcon = null;
    target.auctionSellname = null;
    target.auctionDetailBar = null;
    target.auctionStatus = null;
    target.auctionPrice = null;
    target.auctionItemTail = null;

    // Clearing target is what arms the check above for any later call.
    this.target = null;
  }
}
