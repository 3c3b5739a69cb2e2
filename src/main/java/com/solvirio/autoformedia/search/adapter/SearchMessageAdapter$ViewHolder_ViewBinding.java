/*
 * Connects the seven views of an article list row holder (an image, five text views and the row
 * container) to the views in its row layout, and clears them again. The constructor fills every
 * field from the source view by id, with a type check. Unbind nulls the same seven fields so the
 * holder no longer keeps the row's views.
 */
package com.solvirio.autoformedia.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class SearchMessageAdapter$ViewHolder_ViewBinding<T extends SearchMessageAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public SearchMessageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.messagePicurl = Utils.findRequiredViewAsType(source, R.id.message_picurl, "field 'messagePicurl'", ImageView.class);
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageCategory = Utils.findRequiredViewAsType(source, R.id.message_category, "field 'messageCategory'", TextView.class);
    target.messageModifyTime = Utils.findRequiredViewAsType(source, R.id.message_modifytime, "field 'messageModifyTime'", TextView.class);
    target.messageReadNum = Utils.findRequiredViewAsType(source, R.id.message_readnum, "field 'messageReadNum'", TextView.class);
    target.messageCommentNum = Utils.findRequiredViewAsType(source, R.id.message_commentnum, "field 'messageCommentNum'", TextView.class);
    // The container is looked up as a LinearLayout because the adapter attaches the row's click
    // listener to it.
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_listview_layout, "field 'messageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagePicurl = null;
    target.messageTitle = null;
    target.messageCategory = null;
    target.messageModifyTime = null;
    target.messageReadNum = null;
    target.messageCommentNum = null;
    target.messageLayout = null;
  }
}
