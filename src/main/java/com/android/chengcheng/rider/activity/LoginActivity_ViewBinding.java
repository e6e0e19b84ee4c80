/*
 * Binds phone and password inputs and three clickable views into the activity, with every click
 * going to onViewClicked. Two clickable views are also stored in activity fields, while the third
 * only gets a listener. The binding keeps all three in its own fields so unbind can remove the
 * listeners after clearing the activity's four fields.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131231327;

  private View view2131231256;

  private View view2131231326;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", EditText.class);
    // Found untyped and then cast, so the one view object serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.findpassword_view, "field 'findpasswordView' and method 'onViewClicked'");
    target.findpasswordView = Utils.castView(view, R.id.findpassword_view, "field 'findpasswordView'", TextView.class);
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a listener but no activity field, which is why the description names only the
    // method and unbind has no matching target field to null.
    view = Utils.findRequiredView(source, R.id.register_view, "method 'onViewClicked'");
    // Stored only here, so this field is the only handle unbind has for removing this listener.
    view2131231326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three listeners share one handler that receives the clicked view, so each clickable
        // view needs its own id case in onViewClicked.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneView = null;
    target.passwordView = null;
    target.findpasswordView = null;
    target.sureView = null;

    // Nulling the listeners frees the activity from the views' references, and nulling the fields
    // lets the binding drop the views.
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231326.setOnClickListener(null);
    view2131231326 = null;
  }
}
