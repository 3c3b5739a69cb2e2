/*
 * Binds a drawer row's text view, checkbox and layout into an Item1ViewHolder's fields, and clears
 * them again on unbind. The constructor fills all three at once and fails if the row lacks any of
 * them. unbind works once: a second call finds target null and throws.
 */
package com.solvirio.autoformedia.praise.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class PeaiseDrawerAimRecycler$Item1ViewHolder_ViewBinding<T extends PeaiseDrawerAimRecycler.Item1ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PeaiseDrawerAimRecycler$Item1ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_item_text, "field 'mTextView'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.aim_layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView = null;
    target.mCheckBox = null;
    target.mLayout = null;

    // Clearing the reference marks the binding as released and lets the holder be collected.
    this.target = null;
  }
}
