/*
 * Connects the five text fields of a forum list row holder to the views in its row layout by id,
 * and clears them again. Each lookup fails if the id is missing or the view is not a TextView.
 * Unbind drops the target and then nulls the same five fields.
 */
package com.solvirio.autoformedia.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class SearchForumAdapter$ViewHolder_ViewBinding<T extends SearchForumAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public SearchForumAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message raised when the view cannot be found or
    // has the wrong type.
    target.forumTitle = Utils.findRequiredViewAsType(source, R.id.forum_title, "field 'forumTitle'", TextView.class);
    target.forumPlate = Utils.findRequiredViewAsType(source, R.id.forum_plate, "field 'forumPlate'", TextView.class);
    target.forumModifytime = Utils.findRequiredViewAsType(source, R.id.forum_modifytime, "field 'forumModifytime'", TextView.class);
    target.forumReadnum = Utils.findRequiredViewAsType(source, R.id.forum_readnum, "field 'forumReadnum'", TextView.class);
    target.forumCommentnum = Utils.findRequiredViewAsType(source, R.id.forum_commentnum, "field 'forumCommentnum'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forumTitle = null;
    target.forumPlate = null;
    target.forumModifytime = null;
    target.forumReadnum = null;
    target.forumCommentnum = null;
  }
}
