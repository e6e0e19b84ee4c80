/*
 * Stores the bank, address and phone fields and the confirm button in the activity's fields. Only
 * confirm gets a listener, which debounces taps and calls onViewClicked. The one-argument
 * constructor searches the window's decor view. unbind nulls the four fields, detaches the
 * listener and throws IllegalStateException if called again.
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

public class EditBankTypeActivity_ViewBinding implements Unbinder {
  private EditBankTypeActivity target;

  /**
   * Keeps the confirm view so unbind can remove its listener after the activity's fields are
   * cleared.
   */
  private View view2131231267;

  @UiThread
  public EditBankTypeActivity_ViewBinding(EditBankTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBankTypeActivity_ViewBinding(final EditBankTypeActivity target, View source) {
    this.target = target;

    View view;
    target.bankView = Utils.findRequiredViewAsType(source, R.id.bank_view, "field 'bankView'", EditText.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    // The raw view is fetched first so the same object can be cast into sureView and given the
    // click listener.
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
    EditBankTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankView = null;
    target.addressView = null;
    target.phoneView = null;
    target.sureView = null;

    // Clearing the listener releases the anonymous class's hold on the activity.
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
  }
}
