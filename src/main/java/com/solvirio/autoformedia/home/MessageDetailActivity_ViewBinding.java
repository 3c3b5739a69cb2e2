/*
 * Connects MessageDetailActivity's annotated view fields to the views in its layout, and clears
 * them again. The constructor looks up each view by id and casts it to the field's type with
 * Utils.findRequiredViewAsType, which throws if a required view is missing. unbind nulls every
 * field and may run only once.
 */
package com.solvirio.autoformedia.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are set. It becomes null after unbind.
   */
  protected T target;

  @UiThread
  public MessageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'messageDate'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
    target.activityMessageDetail = Utils.findRequiredViewAsType(source, R.id.activity_message_detail, "field 'activityMessageDetail'", ScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageTitle = null;
    target.messageDate = null;
    target.messageContent = null;
    target.activityMessageDetail = null;
    target.toolbar = null;

    // Clearing target marks the bindings as released for the check above.
    this.target = null;
  }
}
