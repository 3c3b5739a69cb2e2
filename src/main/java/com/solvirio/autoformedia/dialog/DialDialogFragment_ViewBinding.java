/*
 * Connects a DialDialogFragment to its inflated layout. The constructor keeps the fragment, fills
 * its dialogCancel and dialogDial fields with the two FrameLayouts found in the given view, and
 * sends clicks on both to the fragment's single onClick, which tells them apart by the view passed
 * in. unbind undoes all of this once.
 */
package com.solvirio.autoformedia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class DialDialogFragment_ViewBinding<T extends DialDialogFragment> implements Unbinder {
  protected T target;
  private View viewDialogCancel;
  private View viewDialogDial;

  @UiThread
  public DialDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.dialogCancel = Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'dialogCancel'", FrameLayout.class);
    target.dialogDial = Utils.findRequiredViewAsType(source, R.id.dialog_dial, "field 'dialogDial'", FrameLayout.class);
    // The cancel id is looked up a second time for the click binding, and the reference is kept in
    // viewDialogCancel so unbind can still remove the listener after it has cleared dialogCancel.
    View viewDialogCancel_ = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onClick'");
    viewDialogCancel = viewDialogCancel_;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a fast double tap reaches onClick once.
    viewDialogCancel_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View viewDialogDial_ = Utils.findRequiredView(source, R.id.dialog_dial, "method 'onClick'");
    viewDialogDial = viewDialogDial_;
    viewDialogDial_.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is null only after an earlier unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogCancel = null;
    target.dialogDial = null;
    viewDialogCancel.setOnClickListener(null);
    viewDialogCancel = null;
    viewDialogDial.setOnClickListener(null);
    viewDialogDial = null;

    this.target = null;
  }
}
