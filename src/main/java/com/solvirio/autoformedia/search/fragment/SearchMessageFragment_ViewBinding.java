/*
 * Links the info fragment's recycler and heading fields to views in its inflated layout and
 * unlinks them again. The constructor looks each view up by id and checks its type. unbind clears
 * both fields and then the target, so unbinding twice throws IllegalStateException.
 */
package com.solvirio.autoformedia.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;

public class SearchMessageFragment_ViewBinding<T extends SearchMessageFragment> implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  protected T target;

  @UiThread
  public SearchMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the layout lacks this id or the view is not an XRecyclerView; the quoted field
    // name is used in the message.
    target.messageRecycler = Utils.findRequiredViewAsType(source, R.id.search_message_recycler, "field 'messageRecycler'", XRecyclerView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.search_message_text, "field 'messageText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageRecycler = null;
    target.messageText = null;

    this.target = null;
  }
}
