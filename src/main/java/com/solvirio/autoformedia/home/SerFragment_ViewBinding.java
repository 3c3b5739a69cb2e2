/*
 * Connects SerFragment's annotated view fields to views in the inflated layout and clears them
 * again. The constructor looks up each view by id and required type and assigns it to the
 * fragment; unbind nulls the same fields. ButterKnife.bind in onCreateView yields this binding,
 * and onDestroyView calls unbind, so after that the fragment must not use these fields.
 */
package com.solvirio.autoformedia.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.solvirio.autoformedia.R;

public class SerFragment_ViewBinding<T extends SerFragment> implements Unbinder {
    /**
     * The fragment being bound; null after unbind, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public SerFragment_ViewBinding(T target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type raises an error naming the field, so the
        // layout must contain every id listed here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ser_list_view, "field 'recyclerView'", RecyclerView.class);
        target.quickSideBarTipsView = Utils.findRequiredViewAsType(source, R.id.quickSideBarTipsView, "field 'quickSideBarTipsView'", QuickSideBarTipsView.class);
        target.quickSideBarView = Utils.findRequiredViewAsType(source, R.id.quickSideBarView, "field 'quickSideBarView'", QuickSideBarView.class);
        target.serDrawerLayout = Utils.findRequiredViewAsType(source, R.id.ser_drawer_layout, "field 'serDrawerLayout'", DrawerLayout.class);
        target.sellingTab = Utils.findRequiredViewAsType(source, R.id.selling_tab, "field 'sellingTab'", RadioButton.class);
        target.allTab = Utils.findRequiredViewAsType(source, R.id.all_tab, "field 'allTab'", RadioButton.class);
        target.tabPanel = Utils.findRequiredViewAsType(source, R.id.tab_panel_ser, "field 'tabPanel'", RadioGroup.class);
        target.brandRecyclerView = Utils.findRequiredViewAsType(source, R.id.ser_recycler_view, "field 'brandRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.quickSideBarTipsView = null;
        target.quickSideBarView = null;
        target.serDrawerLayout = null;
        target.sellingTab = null;
        target.allTab = null;
        target.tabPanel = null;
        target.brandRecyclerView = null;

        // Dropping the reference also keeps this binding from holding the fragment.
        this.target = null;
    }
}
