/*
 * Connects RegisterActivity's annotated fields to views in the layout and sends clicks on three of
 * them to onViewClicked. The constructor looks up each required view by id and casts it to the
 * field's type. For the three clickable views it also keeps the view and attaches a debouncing
 * click listener. unbind clears every field and listener, and it can run only once, because target
 * is nulled on the first call and checked each time.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null value is what makes a second unbind throw.
   */
  private RegisterActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners later.
   */
  private View getCodeViewClick;

  private View userAgreeementViewClick;

  private View sureViewClick;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field when the id is absent or the
    // view has a different type.
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", RelativeLayout.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", EditText.class);
    // Views that also take clicks are found first as plain Views, then cast into the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.get_code_view, "field 'getCodeView' and method 'onViewClicked'");
    target.getCodeView = Utils.castView(view, R.id.get_code_view, "field 'getCodeView'", TextView.class);
    getCodeViewClick = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // click has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", RelativeLayout.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", EditText.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", RelativeLayout.class);
    target.recommendPhoneView = Utils.findRequiredViewAsType(source, R.id.recommend_phone_view, "field 'recommendPhoneView'", EditText.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.user_agreeement_view, "field 'userAgreeementView' and method 'onViewClicked'");
    target.userAgreeementView = Utils.castView(view, R.id.user_agreeement_view, "field 'userAgreeementView'", LinearLayout.class);
    userAgreeementViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewClick = view;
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
    RegisterActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneView = null;
    target.view1 = null;
    target.codeView = null;
    target.getCodeView = null;
    target.llCode = null;
    target.passwordView = null;
    target.view2 = null;
    target.recommendPhoneView = null;
    target.view3 = null;
    target.userAgreeementView = null;
    target.sureView = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    getCodeViewClick.setOnClickListener(null);
    getCodeViewClick = null;
    userAgreeementViewClick.setOnClickListener(null);
    userAgreeementViewClick = null;
    sureViewClick.setOnClickListener(null);
    sureViewClick = null;
  }
}
