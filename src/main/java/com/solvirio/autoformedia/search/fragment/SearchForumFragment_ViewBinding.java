/*
 * Binds the forum fragment's recycler and heading fields to views in its inflated layout and
 * releases them again. The constructor finds each view by id and checks its type. unbind nulls
 * both fields and then the target, so calling it twice throws IllegalStateException.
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

public class SearchForumFragment_ViewBinding<T extends SearchForumFragment> implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be caught.
   */
  protected T target;

  @UiThread
  public SearchForumFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when no view has this id or the view is not an XRecyclerView; the quoted field name
    // appears in the message.
    target.forumRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_forum_recycler, "field 'forumRecyclerView'", XRecyclerView.class);
    target.forumText = Utils.findRequiredViewAsType(source, R.id.search_forum_text, "field 'forumText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forumRecyclerView = null;
    target.forumText = null;

    this.target = null;
  }
}
