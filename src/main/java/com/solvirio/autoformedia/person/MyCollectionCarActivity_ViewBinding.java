/*
 * Binds MyCollectionCarActivity's tab group, toolbar and two tab buttons from source by id,
 * casting each view to its field's widget type. unbind nulls them and the target, so any later
 * unbind throws.
 */
package com.solvirio.autoformedia.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class MyCollectionCarActivity_ViewBinding<T extends MyCollectionCarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // radioGroup reads the view with id tab_panel and tabVehicle reads id tab_vehcle. These ids
    // differ from the field names, so layout edits must keep these exact ids.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.tab_panel, "field 'radioGroup'", RadioGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabVehicle = Utils.findRequiredViewAsType(source, R.id.tab_vehcle, "field 'tabVehicle'", RadioButton.class);
    target.tabCarModel = Utils.findRequiredViewAsType(source, R.id.tab_car_model, "field 'tabCarModel'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.toolbar = null;
    target.tabVehicle = null;
    target.tabCarModel = null;

    this.target = null;
  }
}
