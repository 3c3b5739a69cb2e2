/*
 * Links PersonFragment's seven row fields to views in the inflated layout. The constructor finds
 * each view by id in source, where ButterKnife's findRequiredViewAsType fails if the view is
 * absent or of another type. unbind nulls those fields and forgets the fragment, so a second call
 * throws IllegalStateException.
 */
package com.solvirio.autoformedia.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class PersonFragment_ViewBinding<T extends PersonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlMyTitle = Utils.findRequiredViewAsType(source, R.id.rl_my_title, "field 'rlMyTitle'", RelativeLayout.class);
    target.rlMyMyReply = Utils.findRequiredViewAsType(source, R.id.rl_my_my_reply, "field 'rlMyMyReply'", RelativeLayout.class);
    target.rlMyMouth = Utils.findRequiredViewAsType(source, R.id.rl_my_mouth, "field 'rlMyMouth'", RelativeLayout.class);
    target.rlMyCar = Utils.findRequiredViewAsType(source, R.id.rl_my_car, "field 'rlMyCar'", RelativeLayout.class);
    target.rlMyNews = Utils.findRequiredViewAsType(source, R.id.rl_my_news, "field 'rlMyNews'", RelativeLayout.class);
    target.rlMyWord = Utils.findRequiredViewAsType(source, R.id.rl_my_word, "field 'rlMyWord'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; it may succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlMyTitle = null;
    target.rlMyMyReply = null;
    target.rlMyMouth = null;
    target.rlMyCar = null;
    target.rlMyNews = null;
    target.rlMyWord = null;
    target.rlFeedback = null;

    // Dropping the reference lets the fragment be collected and marks this binding as spent.
    this.target = null;
  }
}
