/*
 * Connects FilterView's view fields to the views of an inflated layout, and releases them again.
 * The constructor looks up each id under source and assigns the view to the matching field, so all
 * fourteen fields are set once binding returns. unbind sets them all to null and clears target,
 * which marks the binding as spent.
 */
package com.solvirio.autoformedia.component.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class FilterView_ViewBinding<T extends FilterView> implements Unbinder {
    /**
     * Null once unbind has run; that null is what stops a second unbind.
     */
    protected T target;


    @UiThread
    public FilterView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type, so a mismatched layout fails at bind time instead of later.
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
        // These two fields are plain View, so only presence is checked, not type.
        target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
        target.lvListSpace = Utils.findRequiredView(source, R.id.lv_list_space, "field 'lvListSpace'");

    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the null check and the clearing work on one reference.
        T target = this.target;
        // Calling unbind twice throws instead of doing nothing.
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

        // Clearing target last is what makes a repeat call hit the check above.
        this.target = null;
    }
}
