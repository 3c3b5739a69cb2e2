/*
 * Binds a MessageAdapter row holder's unread marker, title and date from its row view, and clears
 * them on unbind(). The marker is fetched as a plain View with no type check. The two texts must
 * be TextViews. Any missing id throws during binding.
 */
package com.solvirio.autoformedia.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class MessageAdapter$ItemViewHolder_ViewBinding<T extends MessageAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageAdapter$ItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.messageUnread = Utils.findRequiredView(source, R.id.message_unread, "field 'messageUnread'");
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'messageDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageUnread = null;
    target.messageTitle = null;
    target.messageDate = null;

    this.target = null;
  }
}
