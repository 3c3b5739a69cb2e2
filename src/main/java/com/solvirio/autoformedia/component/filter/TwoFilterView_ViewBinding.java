/*
 * Binds each view field of a TwoFilterView by looking up its id under the given source view;
 * ButterKnife.bind creates it. findRequiredView throws if an id is missing, and
 * findRequiredViewAsType also throws when the view has another type, naming the field in the
 * message from its description string. unbind nulls every field and the stored target so the views
 * are not held, and a second unbind throws.
 */
package com.solvirio.autoformedia.component.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

/**
 * T may be a subclass of TwoFilterView; only the fields declared on TwoFilterView are bound.
 */
public class TwoFilterView_ViewBinding<T extends TwoFilterView> implements Unbinder {
  protected T target;

  @UiThread
  public TwoFilterView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivCityArrow = Utils.findRequiredViewAsType(source, R.id.iv_city_arrow, "field 'ivCityArrow'", ImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.ivBrandArrow = Utils.findRequiredViewAsType(source, R.id.iv_brand_arrow, "field 'ivBrandArrow'", ImageView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.ivOtherArrow = Utils.findRequiredViewAsType(source, R.id.iv_other_arrow, "field 'ivOtherArrow'", ImageView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.llHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'llHeadLayout'", LinearLayout.class);
    target.llContentListView = Utils.findRequiredViewAsType(source, R.id.ll_content_list_view, "field 'llContentListView'", LinearLayout.class);
    // These two fields are plain Views, so no type check is needed.
    target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    target.lvListSpace = Utils.findRequiredView(source, R.id.lv_list_space, "field 'lvListSpace'");
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCity = null;
    target.ivCityArrow = null;
    target.tvBrand = null;
    target.ivBrandArrow = null;
    target.tvOther = null;
    target.ivOtherArrow = null;
    target.llCity = null;
    target.llBrand = null;
    target.llOther = null;
    target.lvList = null;
    target.llHeadLayout = null;
    target.llContentListView = null;
    target.viewMaskBg = null;
    target.lvListSpace = null;
    target.lvLeft = null;

    // Clearing the target last makes this call work only once.
    this.target = null;
  }
}
