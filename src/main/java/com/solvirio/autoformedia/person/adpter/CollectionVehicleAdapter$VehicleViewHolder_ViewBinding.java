/*
 * Fills the picture, name, description and delete-button fields of a
 * CollectionVehicleAdapter.VehicleViewHolder from its row view, and clears them on unbind. Calling
 * unbind twice throws.
 */
package com.solvirio.autoformedia.person.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class CollectionVehicleAdapter$VehicleViewHolder_ViewBinding<T extends CollectionVehicleAdapter.VehicleViewHolder> implements Unbinder {
  protected T target;

  /**
   * The row layout must hold iv_pic as an ImageView and tv_name, tv_desc and tv_item_delete as
   * TextViews. Otherwise creating a holder fails with an exception naming the field.
   */
  @UiThread
  public CollectionVehicleAdapter$VehicleViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvItemDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_delete, "field 'tvItemDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvItemDelete = null;

    this.target = null;
  }
}
