/*
 * Fills the activity's view fields by finding each id under the given root view and casting it to
 * the field's type, then clears them all again in unbind. A lookup whose id is missing or of the
 * wrong type fails with an exception that names the field, so the layout must hold all these ids.
 */
package com.solvirio.autoformedia.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.solvirio.autoformedia.R;

/**
 * Generic over subclasses of the activity, so one binding serves any of them.
 */
public class FreeEntryActivity_ViewBinding<T extends FreeEntryActivity> implements Unbinder {
  /**
   * Held only so unbind can clear the same object's fields; set to null once cleared.
   */
  protected T target;

  @UiThread
  public FreeEntryActivity_ViewBinding(T target, View source) {
    // Stored before any lookup so the instance always knows its target.
    this.target = target;

    // Each lookup searches the whole source tree; toolbar must exist for setSupportActionBar in
    // onCreate.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSelectCar = Utils.findRequiredViewAsType(source, R.id.tv_select_car, "field 'tvSelectCar'", TextView.class);
    target.tvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tv_select_price, "field 'tvSelectPrice'", TextView.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvSelectStore = Utils.findRequiredViewAsType(source, R.id.tv_select_store, "field 'tvSelectStore'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    // The model list lives under id draw_list, not under a name matching the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.draw_list, "field 'recyclerView'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawlayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.tvDrawTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvDrawTitle'", TextView.class);
    target.tvDrawCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvDrawCancel'", TextView.class);
    target.drawCity = Utils.findRequiredViewAsType(source, R.id.draw_city, "field 'drawCity'", LinearLayout.class);
    target.drawCar = Utils.findRequiredViewAsType(source, R.id.draw_car, "field 'drawCar'", LinearLayout.class);
    target.quickSideBarTipsView = Utils.findRequiredViewAsType(source, R.id.quickSideBarTipsView, "field 'quickSideBarTipsView'", QuickSideBarTipsView.class);
    target.quickSideBarView = Utils.findRequiredViewAsType(source, R.id.quickSideBarView, "field 'quickSideBarView'", QuickSideBarView.class);
    target.cityRecyclerView = Utils.findRequiredViewAsType(source, R.id.city_select_recyclerView, "field 'cityRecyclerView'", RecyclerView.class);
    // dealer_list is the second drawer list, shown in place of draw_list for dealers.
    target.dealerRy = Utils.findRequiredViewAsType(source, R.id.dealer_list, "field 'dealerRy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's hold on the views, so they can be reclaimed while
    // the activity object lives on.
    target.toolbar = null;
    target.tvSelectCar = null;
    target.tvSelectPrice = null;
    target.llCar = null;
    target.tvSelectCity = null;
    target.llCity = null;
    target.tvSelectStore = null;
    target.tvAddr = null;
    target.llStore = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.btnCommit = null;
    target.recyclerView = null;
    target.mDrawerLayout = null;
    target.tvDrawTitle = null;
    target.tvDrawCancel = null;
    target.drawCity = null;
    target.drawCar = null;
    target.quickSideBarTipsView = null;
    target.quickSideBarView = null;
    target.cityRecyclerView = null;
    target.dealerRy = null;

    // Marks this binding as spent, which the check above relies on.
    this.target = null;
  }
}
