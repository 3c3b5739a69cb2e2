/*
 * Sets CarSelectionFragment's leftList to the ListView with id selection_left_list, found in the
 * given view, and sets it back to null on unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.solvirio.autoformedia.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class CarSelectionFragment_ViewBinding<T extends CarSelectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarSelectionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ListView, naming field 'leftList' in the message.
    target.leftList = Utils.findRequiredViewAsType(source, R.id.selection_left_list, "field 'leftList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftList = null;

    this.target = null;
  }
}
