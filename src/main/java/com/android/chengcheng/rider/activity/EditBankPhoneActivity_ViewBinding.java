/*
 * Stores the code field, the get-code text, its container and the confirm button in the activity's
 * fields. Confirm clicks go through a debouncing listener to onViewClicked. The get-code view is
 * bound only as a field and gets no listener here. unbind nulls all four fields, detaches the
 * listener and throws on a second call.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class EditBankPhoneActivity_ViewBinding implements Unbinder {
  private EditBankPhoneActivity target;

  /**
   * Held only so unbind can detach the confirm listener later.
   */
  private View view2131231267;

  @UiThread
  public EditBankPhoneActivity_ViewBinding(EditBankPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBankPhoneActivity_ViewBinding(final EditBankPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", EditText.class);
    target.getCodeView = Utils.findRequiredViewAsType(source, R.id.get_code_view, "field 'getCodeView'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", RelativeLayout.class);
    // The description string names both the field and the method, so a missing sure_view reports
    // what needed it.
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view2131231267 = view;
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
    EditBankPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeView = null;
    target.getCodeView = null;
    target.llCode = null;
    target.sureView = null;

    // Detaching the listener removes the view's reference back to the activity held by the
    // anonymous class.
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
  }
}
