/*
 * Binds TopViewHolder's four views. The constructor finds each id in source, checks that the view
 * has the field's type and stores it in the holder's field, and fails with the quoted field name
 * if a view is missing. unbind nulls those fields and drops the holder, so calling it a second
 * time throws.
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

public class UserCarDetailAdapter$TopViewHolder_ViewBinding<T extends UserCarDetailAdapter.TopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserCarDetailAdapter$TopViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.used_car_detail_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.used_car_detail_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.used_car_detail_price, "field 'price'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.used_car_detail_info, "field 'info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after unbind has run, so it also serves as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.title = null;
    target.price = null;
    target.info = null;

    this.target = null;
  }
}
