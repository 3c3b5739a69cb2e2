/*
 * Fills a FindCarFragment from its view. Two colors and the find_tab string array are read from
 * resources through the view's context and theme, and viewPager gets the required MyViewPager.
 * unbind clears only viewPager; black, white and title are resource values, not views, and keep
 * their values.
 */
package com.solvirio.autoformedia.find;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.ui.MyViewPager;
import com.solvirio.autoformedia.R;

public class FindCarFragment_ViewBinding<T extends FindCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Utils.getColor resolves the color with the context's theme, so theme-dependent color
    // resources are honored.
    target.black = Utils.getColor(res, theme, R.color.black_999999);
    target.white = Utils.getColor(res, theme, R.color.white);
    target.title = res.getStringArray(R.array.find_tab);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.find_viewpager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
