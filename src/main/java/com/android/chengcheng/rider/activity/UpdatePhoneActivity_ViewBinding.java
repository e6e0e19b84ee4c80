/*
 * Binds UpdatePhoneActivity's old and new phone inputs, their code inputs, the two get-code
 * buttons and the confirm button. All three buttons send clicks to the same onViewClicked, which
 * separates them by view. unbind nulls the seven fields, detaches the three listeners and can
 * succeed only once.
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

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  /**
   * These three hold the clicked views so that unbind can remove exactly the listeners set in the
   * constructor.
   */
  private View view2131231376;

  private View view2131231371;

  private View view2131231256;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // Searches from the decor view, so the activity's content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.oldPhoneView = Utils.findRequiredViewAsType(source, R.id.old_phone_view, "field 'oldPhoneView'", EditText.class);
    // The get-code buttons are both fields and click targets, so a single lookup is reused for the
    // cast and for the listener.
    view = Utils.findRequiredView(source, R.id.get_old_code_view, "field 'getOldCodeView' and method 'onViewClicked'");
    target.getOldCodeView = Utils.castView(view, R.id.get_old_code_view, "field 'getOldCodeView'", TextView.class);
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain input fields are looked up with findRequiredViewAsType, which throws on a missing id
    // or a non-EditText view.
    target.oldCodeView = Utils.findRequiredViewAsType(source, R.id.old_code_view, "field 'oldCodeView'", EditText.class);
    target.newPhoneView = Utils.findRequiredViewAsType(source, R.id.new_phone_view, "field 'newPhoneView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_new_code_view, "field 'getNewCodeView' and method 'onViewClicked'");
    target.getNewCodeView = Utils.castView(view, R.id.get_new_code_view, "field 'getNewCodeView'", TextView.class);
    view2131231371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newCodeView = Utils.findRequiredViewAsType(source, R.id.new_code_view, "field 'newCodeView'", EditText.class);
    // sure_view is the confirm button, handled here the same way as the two get-code buttons.
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view2131231256 = view;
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
    UpdatePhoneActivity target = this.target;
    // Fails on a second unbind, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPhoneView = null;
    target.getOldCodeView = null;
    target.oldCodeView = null;
    target.newPhoneView = null;
    target.getNewCodeView = null;
    target.newCodeView = null;
    target.sureView = null;

    // Each listener removal breaks the reference that its anonymous listener keeps to the
    // activity.
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
  }
}
