/*
 * Binds the six views of a news row onto an ItemViewHolder and clears them again. The constructor
 * looks up each view by id in the row's root view and assigns it to a field of the holder. A
 * lookup fails if the view is missing or has the wrong type. unbind sets those fields and the
 * stored target to null.
 */
package com.solvirio.autoformedia.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class ChoiceAdapter$ItemViewHolder_ViewBinding<T extends ChoiceAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChoiceAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.newsItemImage = Utils.findRequiredViewAsType(source, R.id.news_item_image, "field 'newsItemImage'", ImageView.class);
    target.newsItemTitle = Utils.findRequiredViewAsType(source, R.id.news_item_title, "field 'newsItemTitle'", TextView.class);
    target.newsItemDate = Utils.findRequiredViewAsType(source, R.id.news_item_date, "field 'newsItemDate'", TextView.class);
    target.newsItemExtra = Utils.findRequiredViewAsType(source, R.id.news_item_extra, "field 'newsItemExtra'", TextView.class);
    target.newsItemReply = Utils.findRequiredViewAsType(source, R.id.news_item_reply, "field 'newsItemReply'", TextView.class);
    target.newsItemAgree = Utils.findRequiredViewAsType(source, R.id.news_item_agree, "field 'newsItemAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of every successful unbind, so a second call throws here
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsItemImage = null;
    target.newsItemTitle = null;
    target.newsItemDate = null;
    target.newsItemExtra = null;
    target.newsItemReply = null;
    target.newsItemAgree = null;

    this.target = null;
  }
}
