/*
 * Binds the left and right text views of a UsedCarBasicAdapter section header by id from the
 * header layout and releases them on unbind. The binding keeps the holder only until unbind, after
 * which a second unbind throws.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class UsedCarBasicAdapter$ItemViewHeaderHolder_ViewBinding<T extends UsedCarBasicAdapter.ItemViewHeaderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UsedCarBasicAdapter$ItemViewHeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes construction throw, naming the field.
    target.usedCarBasicHeadLeft = Utils.findRequiredViewAsType(source, R.id.used_car_basic_head_left, "field 'usedCarBasicHeadLeft'", TextView.class);
    target.usedCarBasicHeadRight = Utils.findRequiredViewAsType(source, R.id.used_car_basic_head_right, "field 'usedCarBasicHeadRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.usedCarBasicHeadLeft = null;
    target.usedCarBasicHeadRight = null;

    this.target = null;
  }
}
