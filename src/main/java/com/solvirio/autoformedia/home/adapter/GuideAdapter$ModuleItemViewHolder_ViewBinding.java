/*
 * Wires a GuideAdapter module holder to its row. The constructor resolves eight views (the image,
 * the title, three price texts, the dealer text and two buttons) and assigns them to the holder's
 * fields. Unbind sets those fields back to null and drops the holder.
 */
package com.solvirio.autoformedia.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class GuideAdapter$ModuleItemViewHolder_ViewBinding<T extends GuideAdapter.ModuleItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GuideAdapter$ModuleItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // All eight lookups are required. A missing id, or a view of another class, throws with the
    // holder field named in the message before the holder can be used.
    target.guideTopItemImage = Utils.findRequiredViewAsType(source, R.id.guide_top_item_image, "field 'guideTopItemImage'", ImageView.class);
    target.guideItemTitle = Utils.findRequiredViewAsType(source, R.id.guide_item_title, "field 'guideItemTitle'", TextView.class);
    target.guideItemPrice1 = Utils.findRequiredViewAsType(source, R.id.guide_item_price1, "field 'guideItemPrice1'", TextView.class);
    target.guideItemPrice2 = Utils.findRequiredViewAsType(source, R.id.guide_item_price2, "field 'guideItemPrice2'", TextView.class);
    target.guideItemPrice3 = Utils.findRequiredViewAsType(source, R.id.guide_item_price3, "field 'guideItemPrice3'", TextView.class);
    target.guideItemStore = Utils.findRequiredViewAsType(source, R.id.guide_item_store, "field 'guideItemStore'", TextView.class);
    target.guideItemButtonLeft = Utils.findRequiredViewAsType(source, R.id.guide_item_button_left, "field 'guideItemButtonLeft'", Button.class);
    target.guideItemButtonRight = Utils.findRequiredViewAsType(source, R.id.guide_item_button_right, "field 'guideItemButtonRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding cannot be unbound again: the null target left by the first call triggers
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideTopItemImage = null;
    target.guideItemTitle = null;
    target.guideItemPrice1 = null;
    target.guideItemPrice2 = null;
    target.guideItemPrice3 = null;
    target.guideItemStore = null;
    target.guideItemButtonLeft = null;
    target.guideItemButtonRight = null;

    // Target is released last, after the view fields, so the check above can detect a repeated
    // unbind.
    this.target = null;
  }
}
