/*
 * Connects one MyMouthAdapter row holder to the views of its row layout and later releases them.
 * The constructor finds each of the seven views by id under the row's root, checks its type and
 * stores it in the holder's field. unbind nulls those same fields and then its own reference, so
 * it can run only once.
 */
package com.solvirio.autoformedia.person.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class MyMouthAdapter$ThemeViewHolder_ViewBinding<T extends MyMouthAdapter.ThemeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyMouthAdapter$ThemeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only feeds the error raised when the id is absent or the view has
    // another type.
    target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star4, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = Utils.findRequiredViewAsType(source, R.id.iv_star5, "field 'ivStar5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCarImg = null;
    target.tvDesc = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;

    this.target = null;
  }
}
