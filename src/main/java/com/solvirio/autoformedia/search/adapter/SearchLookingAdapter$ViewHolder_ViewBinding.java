/*
 * Connects the picture, name, category, price range and container views of a car series list row
 * holder to the views in its row layout, then clears them on unbind. Lookups go by id and check
 * the view type, so a layout without one of these ids fails when the holder is built.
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

public class SearchLookingAdapter$ViewHolder_ViewBinding<T extends SearchLookingAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public SearchLookingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lookingPicUrl = Utils.findRequiredViewAsType(source, R.id.looking_picUrl, "field 'lookingPicUrl'", ImageView.class);
    target.lookingName = Utils.findRequiredViewAsType(source, R.id.looking_name, "field 'lookingName'", TextView.class);
    target.lookingCategory = Utils.findRequiredViewAsType(source, R.id.looking_category, "field 'lookingCategory'", TextView.class);
    target.lookingPriceInterval = Utils.findRequiredViewAsType(source, R.id.looking_priceInterval, "field 'lookingPriceInterval'", TextView.class);
    target.lookingLayout = Utils.findRequiredViewAsType(source, R.id.looking_listview_layout, "field 'lookingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lookingPicUrl = null;
    target.lookingName = null;
    target.lookingCategory = null;
    target.lookingPriceInterval = null;
    target.lookingLayout = null;
  }
}
