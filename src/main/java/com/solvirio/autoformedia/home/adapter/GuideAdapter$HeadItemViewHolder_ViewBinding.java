/*
 * Connects a GuideAdapter head row holder to its views. The constructor looks up the title text
 * and the next-car frame in the inflated row and stores them on the holder, and unbind later
 * clears them.
 */
package com.solvirio.autoformedia.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class GuideAdapter$HeadItemViewHolder_ViewBinding<T extends GuideAdapter.HeadItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GuideAdapter$HeadItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.guideTitle = Utils.findRequiredViewAsType(source, R.id.guide_title, "field 'guideTitle'", TextView.class);
    target.choiceNextCar = Utils.findRequiredViewAsType(source, R.id.choice_next_car, "field 'choiceNextCar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideTitle = null;
    target.choiceNextCar = null;

    this.target = null;
  }
}
