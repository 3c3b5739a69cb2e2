/*
 * Connects the title and content text views of a UsedCarAttAdapter row holder to their views by
 * id, and nulls both again on unbind, which may succeed only once per binding.
 */
package com.solvirio.autoformedia.home.usedcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class UsedCarAttAdapter$ItemViewHolder_ViewBinding<T extends UsedCarAttAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UsedCarAttAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.used_car_att_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.used_car_att_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.content = null;

    this.target = null;
  }
}
