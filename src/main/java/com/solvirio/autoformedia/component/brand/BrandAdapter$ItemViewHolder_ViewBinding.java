/*
 * Binds BrandAdapter.ItemViewHolder's two views from a row view and clears them again. The
 * constructor fills the holder's package-private fields, and unbind nulls them and may run only
 * once.
 */
package com.solvirio.autoformedia.component.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class BrandAdapter$ItemViewHolder_ViewBinding<T extends BrandAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BrandAdapter$ItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field name in its message, when the layout lacks
    // the id, so both ids must exist in item_brand_row.
    target.rowImage = Utils.findRequiredViewAsType(source, R.id.row_image, "field 'rowImage'", ImageView.class);
    target.rowText = Utils.findRequiredViewAsType(source, R.id.row_text, "field 'rowText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rowImage = null;
    target.rowText = null;

    this.target = null;
  }
}
