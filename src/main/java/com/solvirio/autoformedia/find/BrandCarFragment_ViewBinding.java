/*
 * Connects BrandCarFragment's annotated view fields to the views in its layout and clears them
 * again. The constructor looks up each id in the given root and assigns the view directly to the
 * fragment's package-visible field. unbind sets the same eight fields to null and lets go of the
 * target, so a second unbind throws.
 */
package com.solvirio.autoformedia.find;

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

public class BrandCarFragment_ViewBinding<T extends BrandCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BrandCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the named class;
    // the quoted field name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ser_list_view, "field 'recyclerView'", RecyclerView.class);
    target.quickSideBarTipsView = Utils.findRequiredViewAsType(source, R.id.quickSideBarTipsView, "field 'quickSideBarTipsView'", QuickSideBarTipsView.class);
    target.quickSideBarView = Utils.findRequiredViewAsType(source, R.id.quickSideBarView, "field 'quickSideBarView'", QuickSideBarView.class);
    target.serDrawerLayout = Utils.findRequiredViewAsType(source, R.id.ser_drawer_layout, "field 'serDrawerLayout'", DrawerLayout.class);
    target.brandRecyclerView = Utils.findRequiredViewAsType(source, R.id.ser_recycler_view, "field 'brandRecyclerView'", RecyclerView.class);
    target.sellingTab = Utils.findRequiredViewAsType(source, R.id.selling_tab, "field 'sellingTab'", RadioButton.class);
    target.allTab = Utils.findRequiredViewAsType(source, R.id.all_tab, "field 'allTab'", RadioButton.class);
    target.tabPanelSer = Utils.findRequiredViewAsType(source, R.id.tab_panel_ser, "field 'tabPanelSer'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the fragment calls unbind once, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.quickSideBarTipsView = null;
    target.quickSideBarView = null;
    target.serDrawerLayout = null;
    target.brandRecyclerView = null;
    target.sellingTab = null;
    target.allTab = null;
    target.tabPanelSer = null;

    // Dropping the target is what makes a later unbind fail the guard above.
    this.target = null;
  }
}
