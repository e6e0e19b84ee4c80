/*
 * Connects five rows of the account-management screen to the activity's single onViewClicked
 * handler. The handler has to tell the rows apart by view id. Unlike the other bindings, nothing
 * is stored on the activity, so unbind only has to detach listeners and drop its own references.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class AccountManagementActivity_ViewBinding implements Unbinder {
  private AccountManagementActivity target;

  private View view2131231246;

  private View view2131231245;

  private View view2131231244;

  private View view2131231243;

  private View view2131231247;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagementActivity_ViewBinding(final AccountManagementActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source, so a layout without any of
    // these rows fails when the screen is built, not on a later tap.
    view = Utils.findRequiredView(source, R.id.third_view, "method 'onViewClicked'");
    view2131231246 = view;
    // The debouncing listener drops repeated taps that arrive while one is still being handled. It
    // also captures the final target parameter, not the field, so nulling the field alone would
    // not stop clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pay_password_view, "method 'onViewClicked'");
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_login_password_view, "method 'onViewClicked'");
    view2131231244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_phone_view, "method 'onViewClicked'");
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_view, "method 'onViewClicked'");
    view2131231247 = view;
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
    // Clearing target first is what makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing each listener releases the activity, which the anonymous listener holds. Nulling
    // the field only drops this object's reference to the view.
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
  }
}
