/*
 * Binds WebViewActivity's toolbar and bottom-bar views by id into the activity's fields when built
 * over its root view, and clears them in unbind. findRequiredViewAsType throws when an id is
 * missing from the layout or its view has another type, and names the field in the message. The
 * binding holds target until unbind, which can succeed only once.
 */
package com.solvirio.autoformedia.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // iv_mouth is looked up as a TextView, not as an ImageView like the other iv_ views.
    target.ivMouth = Utils.findRequiredViewAsType(source, R.id.iv_mouth, "field 'ivMouth'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llMouth = Utils.findRequiredViewAsType(source, R.id.ll_mouth, "field 'llMouth'", LinearLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_web, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be collected while the activity lives on, and any later
    // use of them fails with a null.
    target.ivMouth = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.llMouth = null;
    target.llCollect = null;
    target.llShare = null;
    target.toolbar = null;

    this.target = null;
  }
}
