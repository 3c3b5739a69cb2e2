/*
 * Connects the activity's @BindView fields to its layout. The constructor looks up each id under
 * the given root view and stores the view in the matching field. unbind clears those fields again.
 */
package com.solvirio.autoformedia.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.solvirio.autoformedia.R;

/**
 * Keeps the bound activity in target until unbind, which uses it both to clear the fields and to
 * detect a second call.
 */
public class InquiryActivity_ViewBinding<T extends InquiryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InquiryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing under
    // source or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.recyclerView_inquiry, "field 'listView'", ListView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.drawRecycleView = Utils.findRequiredViewAsType(source, R.id.draw_list, "field 'drawRecycleView'", RecyclerView.class);
    // Both drawer panels, the city list with its side bar and the no-dealer panel are bound here
    // together with the main widgets.
    target.drawCar = Utils.findRequiredViewAsType(source, R.id.draw_car, "field 'drawCar'", LinearLayout.class);
    target.citySelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.city_select_recyclerView, "field 'citySelectRecyclerView'", RecyclerView.class);
    target.quickSideBarTipsView = Utils.findRequiredViewAsType(source, R.id.quickSideBarTipsView, "field 'quickSideBarTipsView'", QuickSideBarTipsView.class);
    target.quickSideBarView = Utils.findRequiredViewAsType(source, R.id.quickSideBarView, "field 'quickSideBarView'", QuickSideBarView.class);
    target.drawCity = Utils.findRequiredViewAsType(source, R.id.draw_city, "field 'drawCity'", LinearLayout.class);
    target.llDraw = Utils.findRequiredViewAsType(source, R.id.ll_draw, "field 'llDraw'", LinearLayout.class);
    target.drawlayout = Utils.findRequiredViewAsType(source, R.id.drawlayout, "field 'drawlayout'", DrawerLayout.class);
    target.tvNoDealer = Utils.findRequiredViewAsType(source, R.id.tv_no_dealer, "field 'tvNoDealer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set by the constructor is cleared, so the activity no longer refers to its views.
    target.toolbar = null;
    target.listView = null;
    target.btnCommit = null;
    target.tvTitle = null;
    target.tvCancel = null;
    target.drawRecycleView = null;
    target.drawCar = null;
    target.citySelectRecyclerView = null;
    target.quickSideBarTipsView = null;
    target.quickSideBarView = null;
    target.drawCity = null;
    target.llDraw = null;
    target.drawlayout = null;
    target.tvNoDealer = null;

    // Clearing target is what lets the null check above catch a repeated unbind.
    this.target = null;
  }
}
