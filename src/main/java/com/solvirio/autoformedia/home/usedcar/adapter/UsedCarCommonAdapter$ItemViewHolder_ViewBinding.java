/*
 * Looks up the title and content text views of a list row by id and assigns them to the row
 * holder's fields, and unbind later sets both fields and the stored target to null. Each binding
 * can be cleared exactly once, since a repeated unbind finds the target gone and throws
 * IllegalStateException.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class UsedCarCommonAdapter$ItemViewHolder_ViewBinding<T extends UsedCarCommonAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UsedCarCommonAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.usedCarCommonItemTitle = Utils.findRequiredViewAsType(source, R.id.used_car_common_item_title, "field 'usedCarCommonItemTitle'", TextView.class);
    target.usedCarCommonItemContent = Utils.findRequiredViewAsType(source, R.id.used_car_common_item_content, "field 'usedCarCommonItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usedCarCommonItemTitle = null;
    target.usedCarCommonItemContent = null;
  }
}
