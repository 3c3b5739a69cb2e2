/*
 * Fills HomeFragment's tabLayout, viewPager and ivMessage with required views from the given view,
 * then fills its title with the home_tab string array from resources. unbind clears the three view
 * fields but leaves title, since it is not a view, and a second unbind throws
 * IllegalStateException.
 */
package com.solvirio.autoformedia.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.ui.MyViewPager;
import com.solvirio.autoformedia.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'viewPager'", MyViewPager.class);
    // ivMessage is declared as a plain View, so no type check is needed here; only the id must
    // exist.
    target.ivMessage = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.title = res.getStringArray(R.array.home_tab);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.ivMessage = null;

    // Clearing target is what makes a later unbind throw.
    this.target = null;
  }
}
