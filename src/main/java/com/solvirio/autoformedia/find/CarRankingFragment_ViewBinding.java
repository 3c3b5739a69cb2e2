/*
 * Fills CarRankingFragment's two bound views and two bound colors from its inflated layout, and
 * clears the views again on unbind.
 */
package com.solvirio.autoformedia.find;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class CarRankingFragment_ViewBinding<T extends CarRankingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarRankingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabsRanking = Utils.findRequiredViewAsType(source, R.id.tabs_ranking, "field 'tabsRanking'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container_ranking, "field 'mViewPager'", ViewPager.class);
    // Colors are read once here, through the source view's context and its theme, and stored as
    // plain ints.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.black = Utils.getColor(res, theme, R.color.black);
    target.redPre = Utils.getColor(res, theme, R.color.red_pre);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is dropped below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the views are cleared; black and redPre keep their values.
    target.tabsRanking = null;
    target.mViewPager = null;

    this.target = null;
  }
}
