/*
 * Finds the toolbar and the XRecyclerView of MyMouthActivity's layout and stores them in the
 * activity's fields. unbind sets both to null and drops the target, and throws if it is called a
 * second time.
 */
package com.solvirio.autoformedia.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;

public class MyMouthActivity_ViewBinding<T extends MyMouthActivity> implements Unbinder {
  protected T target;

  /**
   * A missing recycleview_mouth id, or a view there that is not an XRecyclerView, fails here with
   * an exception naming the field.
   */
  @UiThread
  public MyMouthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview_mouth, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;

    this.target = null;
  }
}
