/*
 * Binds six of AboutActivity's views by id into its fields, checking each against the type its
 * field expects. A missing id or a wrong type stops construction with an error that quotes the
 * field. unbind undoes this and then clears target, which is what makes a repeated call throw.
 */
package com.solvirio.autoformedia.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'versionNumber'", TextView.class);
    target.aboutAutostreets = Utils.findRequiredViewAsType(source, R.id.about_autostreets, "field 'aboutAutostreets'", LinearLayout.class);
    target.copyRight = Utils.findRequiredViewAsType(source, R.id.copy_right, "field 'copyRight'", LinearLayout.class);
    // Every id bound here must exist in the layout given as source, or binding fails at this line.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.phoneCall = Utils.findRequiredViewAsType(source, R.id.phone_call, "field 'phoneCall'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails at once rather than silently nulling the fields of an activity that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.versionNumber = null;
    target.aboutAutostreets = null;
    target.copyRight = null;
    target.imageView1 = null;
    target.phoneCall = null;

    this.target = null;
  }
}
