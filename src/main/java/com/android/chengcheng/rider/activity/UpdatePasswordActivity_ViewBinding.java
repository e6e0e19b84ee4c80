/*
 * Binds UpdatePasswordActivity's three password inputs and its confirm button from a layout root.
 * Confirm clicks go to the activity's onViewClicked. unbind nulls the four fields and removes the
 * click listener, and it works only once.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  private View view2131231256;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an EditText, so a layout change
    // shows up when the binding is built.
    target.oldPasswordView = Utils.findRequiredViewAsType(source, R.id.old_password_view, "field 'oldPasswordView'", EditText.class);
    target.newPasswordView = Utils.findRequiredViewAsType(source, R.id.new_password_view, "field 'newPasswordView'", EditText.class);
    target.confirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_password_view, "field 'confirmPasswordView'", EditText.class);
    // One lookup feeds both the sureView field and the listener, and castView checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view2131231256 = view;
    // DebouncingOnClickListener drops clicks until the main thread runs the reset it posts after a
    // click, so a fast double tap calls onViewClicked only once.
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
    // Copies target to a local before nulling the field so the activity's views can still be
    // cleared afterward.
    UpdatePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordView = null;
    target.newPasswordView = null;
    target.confirmPasswordView = null;
    target.sureView = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
  }
}
