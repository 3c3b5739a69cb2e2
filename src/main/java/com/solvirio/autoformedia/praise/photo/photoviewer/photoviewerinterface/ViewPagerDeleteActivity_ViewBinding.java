/*
 * Binds ViewPagerDeleteActivity's toolbar and pager, and sends clicks on the delete button to the
 * activity's onClick. unbind nulls the fields and detaches the listener, and it works only once.
 */
package com.solvirio.autoformedia.praise.photo.photoviewer.photoviewerinterface;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class ViewPagerDeleteActivity_ViewBinding<T extends ViewPagerDeleteActivity> implements Unbinder {
  protected T target;
  /**
   * Only the delete button is kept, so unbind can detach its listener.
   */
  private View viewPhotoDelete;

  @UiThread
  public ViewPagerDeleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing or its view has another type, naming the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.photoPager = Utils.findRequiredViewAsType(source, R.id.photo_pager, "field 'photoPager'", ViewPager.class);
    View viewPhotoDelete_ = Utils.findRequiredView(source, R.id.photo_delete, "method 'onClick'");
    viewPhotoDelete = viewPhotoDelete_;
    // Repeated clicks in quick succession are filtered, so one fast double tap deletes one photo,
    // not two.
    viewPhotoDelete_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.photoPager = null;
    viewPhotoDelete.setOnClickListener(null);
    viewPhotoDelete = null;

    this.target = null;
  }
}
