/*
 * Connects the series fragment's recycler and heading fields to views in its inflated layout and
 * disconnects them again. The constructor finds each view by id and checks its type. unbind sets
 * both fields and the target to null, so a second call throws IllegalStateException.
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

public class SearchLookingFragment_ViewBinding<T extends SearchLookingFragment> implements Unbinder {
  /**
   * Null once unbind has run; a repeated unbind checks this.
   */
  protected T target;

  @UiThread
  public SearchLookingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not an XRecyclerView; the quoted field name
    // goes into the message.
    target.lookingRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_looking_recycler, "field 'lookingRecyclerView'", XRecyclerView.class);
    target.lookingText = Utils.findRequiredViewAsType(source, R.id.search_looking_text, "field 'lookingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lookingRecyclerView = null;
    target.lookingText = null;

    this.target = null;
  }
}
