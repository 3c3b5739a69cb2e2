/*
 * Binds PhotoAlbumActivity's toolbar, photo grid and confirm button, and wires the confirm
 * button's clicks to the activity's onClick. unbind reverses this once by nulling the fields and
 * detaching the click listener; a second call throws.
 */
package com.solvirio.autoformedia.praise.photo.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class PhotoAlbumActivity_ViewBinding<T extends PhotoAlbumActivity> implements Unbinder {
  protected T target;
  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewAlbumConfirm;

  @UiThread
  public PhotoAlbumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, with the quoted field
    // name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.albumGrid = Utils.findRequiredViewAsType(source, R.id.album_grid, "field 'albumGrid'", GridView.class);
    target.albumConfirm = Utils.findRequiredViewAsType(source, R.id.album_confirm, "field 'albumConfirm'", Button.class);
    // A separate lookup of the same id, this time for the click method.
    View viewAlbumConfirm_ = Utils.findRequiredView(source, R.id.album_confirm, "method 'onClick'");
    viewAlbumConfirm = viewAlbumConfirm_;
    // ButterKnife's debouncing listener drops a repeated click that comes in before the first has
    // been handled, so one quick double tap calls onClick only once.
    viewAlbumConfirm_.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.albumGrid = null;
    target.albumConfirm = null;
    // Detaching the listener stops the button from keeping a reference to the activity after
    // unbind.
    viewAlbumConfirm.setOnClickListener(null);
    viewAlbumConfirm = null;

    this.target = null;
  }
}
