/*
 * Binds MainActivity's view fields from a root view and clears them again. The constructor looks
 * up each id and assigns the matching field, and unbind nulls the same fields and drops the
 * target, so a second unbind fails. Every lookup is required, so a layout that lacks any of these
 * ids fails at binding time instead of leaving a null field.
 */
package com.solvirio.autoformedia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts, so a view of another class under this id fails here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.ivSearch = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.rlHead = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tabPanel = Utils.findRequiredViewAsType(source, R.id.tab_panel, "field 'tabPanel'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tabLayout = null;
    target.ivSearch = null;
    target.rlHead = null;
    target.ivBack = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tabPanel = null;

    this.target = null;
  }
}
