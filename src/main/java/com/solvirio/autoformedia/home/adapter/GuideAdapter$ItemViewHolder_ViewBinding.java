/*
 * Fills the six news-row view fields of a GuideAdapter item holder from its inflated row. Unbind
 * clears them again, so the holder no longer references those views.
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

public class GuideAdapter$ItemViewHolder_ViewBinding<T extends GuideAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GuideAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in its message, if the id is absent from source or
    // the view is not of the requested class. A layout lacking any of these six ids therefore
    // cannot produce a holder.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsItemImage = null;
    target.newsItemTitle = null;
    target.newsItemDate = null;
    target.newsItemExtra = null;
    target.newsItemReply = null;
    target.newsItemAgree = null;

    // Nulling target marks the binding as cleared, so any later unbind throws.
    this.target = null;
  }
}
