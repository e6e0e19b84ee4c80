/*
 * Connects UpdatePayPasswordActivity's annotated views to its layout. The constructor finds the
 * code, password and confirm fields and the get-code and sure views, assigns them to the activity
 * and forwards taps on the two clickable views to onViewClicked. unbind clears these fields and
 * listeners, and it may run only once.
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

public class UpdatePayPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a later unbind call then throws.
   */
  private UpdatePayPasswordActivity target;

  /**
   * Get-code view, kept so that unbind can remove its click listener.
   */
  private View view2131230952;

  /**
   * Sure view, kept so that unbind can remove its click listener.
   */
  private View view2131231267;

  @UiThread
  public UpdatePayPasswordActivity_ViewBinding(UpdatePayPasswordActivity target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePayPasswordActivity_ViewBinding(final UpdatePayPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.newCodeView = Utils.findRequiredViewAsType(source, R.id.new_code_view, "field 'newCodeView'", EditText.class);
    // One lookup both fills the field and receives the listener, so the error message names both
    // uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.get_new_code_view, "field 'getNewCodeView' and method 'onViewClicked'");
    target.getNewCodeView = Utils.castView(view, R.id.get_new_code_view, "field 'getNewCodeView'", TextView.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids must exist in the layout as EditText views, or the required lookup throws.
    target.newPasswrodView = Utils.findRequiredViewAsType(source, R.id.new_passwrod_view, "field 'newPasswrodView'", EditText.class);
    target.confirmPasswrodView = Utils.findRequiredViewAsType(source, R.id.confirm_passwrod_view, "field 'confirmPasswrodView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view2131231267 = view;
    // Uses the same debounced forwarding as the get-code view, which ignores further clicks until
    // the main thread has re-enabled it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePayPasswordActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newCodeView = null;
    target.getNewCodeView = null;
    target.newPasswrodView = null;
    target.confirmPasswrodView = null;
    target.sureView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
  }
}
