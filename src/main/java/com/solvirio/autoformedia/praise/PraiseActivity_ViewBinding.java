/*
 * Attaches PraiseActivity's drawer, toolbar and form views to its fields and clears them on
 * unbind. Each of the twelve views is found by id under source and checked against its field type.
 * unbind nulls the fields in the same order and then drops the target, so a second call throws.
 */
package com.solvirio.autoformedia.praise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class PraiseActivity_ViewBinding<T extends PraiseActivity> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  @UiThread
  public PraiseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Field names need not follow ids: this field takes peaise_drawer_layout, and contentType
    // takes praise_content_type; the quoted name only labels the error for a missing view.
    target.peaiseDrawer = Utils.findRequiredViewAsType(source, R.id.peaise_drawer_layout, "field 'peaiseDrawer'", DrawerLayout.class);
    target.peaiseRightDrawer = Utils.findRequiredViewAsType(source, R.id.peaise_right_drawer_layout, "field 'peaiseRightDrawer'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentType = Utils.findRequiredViewAsType(source, R.id.praise_content_type, "field 'contentType'", TextView.class);
    // Some form entries bind as EditText and others as TextView, so changing a view's type in the
    // layout means changing the field type too, or the lookup fails.
    target.praiseContentNakedCar = Utils.findRequiredViewAsType(source, R.id.praise_content_naked_car, "field 'praiseContentNakedCar'", EditText.class);
    target.praiseContentKm = Utils.findRequiredViewAsType(source, R.id.praise_content_km, "field 'praiseContentKm'", EditText.class);
    target.praiseContentTime = Utils.findRequiredViewAsType(source, R.id.praise_content_time, "field 'praiseContentTime'", TextView.class);
    target.praiseContentSite = Utils.findRequiredViewAsType(source, R.id.praise_content_site, "field 'praiseContentSite'", TextView.class);
    target.praiseContentDealer = Utils.findRequiredViewAsType(source, R.id.praise_content_dealer, "field 'praiseContentDealer'", TextView.class);
    target.praiseContentAim = Utils.findRequiredViewAsType(source, R.id.praise_content_aim, "field 'praiseContentAim'", TextView.class);
    target.praiseContentGasoline = Utils.findRequiredViewAsType(source, R.id.praise_content_gasoline, "field 'praiseContentGasoline'", EditText.class);
    target.rtbProductRating = Utils.findRequiredViewAsType(source, R.id.rtbProductRating, "field 'rtbProductRating'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.peaiseDrawer = null;
    target.peaiseRightDrawer = null;
    target.toolbar = null;
    target.contentType = null;
    target.praiseContentNakedCar = null;
    target.praiseContentKm = null;
    target.praiseContentTime = null;
    target.praiseContentSite = null;
    target.praiseContentDealer = null;
    target.praiseContentAim = null;
    target.praiseContentGasoline = null;
    target.rtbProductRating = null;

    // Cleared after the fields so the null check above marks the binding as used.
    this.target = null;
  }
}
