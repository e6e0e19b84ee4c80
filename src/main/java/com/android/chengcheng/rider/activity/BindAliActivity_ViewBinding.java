/*
 * Stores the two input fields and the sure button on the activity, and sends button taps to
 * onViewClicked. unbind works only once: it nulls the three fields, then detaches the button
 * listener, which holds the activity.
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

public class BindAliActivity_ViewBinding implements Unbinder {
  private BindAliActivity target;

  private View view2131231256;

  @UiThread
  public BindAliActivity_ViewBinding(BindAliActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAliActivity_ViewBinding(final BindAliActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and checks its type in one call. A missing id or a widget that is not an
    // EditText throws here, while the screen is being built.
    target.aliAccountView = Utils.findRequiredViewAsType(source, R.id.ali_account_view, "field 'aliAccountView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    // Only the button keeps its raw view here, because unbind must later remove its listener.
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trueNameView = Utils.findRequiredViewAsType(source, R.id.true_name_view, "field 'trueNameView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAliActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliAccountView = null;
    target.sureView = null;
    target.trueNameView = null;

    view2131231256.setOnClickListener(null);
    view2131231256 = null;
  }
}
