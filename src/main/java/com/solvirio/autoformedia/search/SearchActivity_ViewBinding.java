/*
 * Binds SearchActivity's five view fields to their views by id and routes clicks on the search
 * button to its onClick. unbind clears the fields, the click listener and its own target; a second
 * unbind then throws IllegalStateException. The constructor must run after the activity's layout
 * is set, so that every id can be found.
 */
package com.solvirio.autoformedia.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;
  private View viewSearchButton;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.suggestList = Utils.findRequiredViewAsType(source, R.id.search_suggest, "field 'suggestList'", ListView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.search_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.search_viewpager, "field 'viewPager'", ViewPager.class);
    View viewSearchButton_ = Utils.findRequiredView(source, R.id.search_button, "method 'onClick'");
    viewSearchButton = viewSearchButton_;
    // Clicks pass through DebouncingOnClickListener, which drops further clicks until the first
    // one has been handled.
    viewSearchButton_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.searchEdit = null;
    target.suggestList = null;
    target.tabLayout = null;
    target.viewPager = null;
    // The listener is removed so the button no longer reaches the activity after unbinding.
    viewSearchButton.setOnClickListener(null);
    viewSearchButton = null;

    this.target = null;
  }
}
