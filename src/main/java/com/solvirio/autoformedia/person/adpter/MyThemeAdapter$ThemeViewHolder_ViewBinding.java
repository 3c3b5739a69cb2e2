/*
 * Binds the three TextViews of a MyThemeAdapter row holder from its row view, and nulls them in
 * unbind; each binding serves one target and can be unbound once.
 */
package com.solvirio.autoformedia.person.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class MyThemeAdapter$ThemeViewHolder_ViewBinding<T extends MyThemeAdapter.ThemeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyThemeAdapter$ThemeViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a TextView, naming the quoted field in the
    // message.
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws here, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSubject = null;
    target.tvContent = null;
    target.tvInfo = null;

    this.target = null;
  }
}
