/*
 * Finds five views of UnderstandActivity and stores them in the activity's fields: the toolbar,
 * the aboutContent text, the icon ViewPager, its IconPageIndicator and the pageviewLayout
 * container. unbind sets all five and the target to null, and throws if it is called again.
 */
package com.solvirio.autoformedia.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.ui.IconPageIndicator;
import com.solvirio.autoformedia.R;

public class UnderstandActivity_ViewBinding<T extends UnderstandActivity> implements Unbinder {
  protected T target;

  /**
   * The view under indicator must be the app's IconPageIndicator and the one under icon_pager a
   * ViewPager. Otherwise the lookup throws here, naming the field.
   */
  @UiThread
  public UnderstandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.aboutContent = Utils.findRequiredViewAsType(source, R.id.about_content, "field 'aboutContent'", TextView.class);
    target.mCarIconPager = Utils.findRequiredViewAsType(source, R.id.icon_pager, "field 'mCarIconPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", IconPageIndicator.class);
    target.pageviewLayout = Utils.findRequiredViewAsType(source, R.id.pageview_layout, "field 'pageviewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.aboutContent = null;
    target.mCarIconPager = null;
    target.indicator = null;
    target.pageviewLayout = null;

    this.target = null;
  }
}
