/*
 * Fills ForgetPwdActivity's nine view fields by looking up each id in source and casting the view
 * to its field's type; if a lookup fails, the error quotes the field name. unbind nulls all nine
 * fields and clears target, so calling it twice throws.
 */
package com.solvirio.autoformedia.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirio.autoformedia.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tvPhone, tvScode, tvPwd and tvNewPwd are bound as EditText, not TextView, so the layout must
    // use editable fields for those ids.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvScode = Utils.findRequiredViewAsType(source, R.id.tv_scode, "field 'tvScode'", EditText.class);
    target.tvFindPwd = Utils.findRequiredViewAsType(source, R.id.tv_find_pwd, "field 'tvFindPwd'", TextView.class);
    // btnOk reads the view whose id is email_sign_in_button; the field and id names differ, so
    // search by the id when changing the layout.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.email_sign_in_button, "field 'btnOk'", Button.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", Button.class);
    target.emailLoginForm = Utils.findRequiredViewAsType(source, R.id.email_login_form, "field 'emailLoginForm'", LinearLayout.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", EditText.class);
    target.tvNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd, "field 'tvNewPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvPhone = null;
    target.tvScode = null;
    target.tvFindPwd = null;
    target.btnOk = null;
    target.btnCode = null;
    target.emailLoginForm = null;
    target.tvPwd = null;
    target.tvNewPwd = null;

    // Clearing target last keeps the already-cleared check at the top of unbind valid.
    this.target = null;
  }
}
