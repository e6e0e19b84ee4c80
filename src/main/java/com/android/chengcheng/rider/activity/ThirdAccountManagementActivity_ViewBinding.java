/*
 * Sends clicks on the bind_ali_view and bind_bank_view rows to
 * ThirdAccountManagementActivity.onViewClicked, which tells them apart by the view it receives. No
 * activity fields are assigned, so unbind only drops the target and the two listeners it holds.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class ThirdAccountManagementActivity_ViewBinding implements Unbinder {
  private ThirdAccountManagementActivity target;

  private View view2131231364;

  private View view2131231365;

  /**
   * Uses the decor view as the root, which requires the content view to be set beforehand.
   */
  @UiThread
  public ThirdAccountManagementActivity_ViewBinding(ThirdAccountManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdAccountManagementActivity_ViewBinding(final ThirdAccountManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so both rows must exist
    // under source.
    view = Utils.findRequiredView(source, R.id.bind_ali_view, "method 'onViewClicked'");
    view2131231364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_bank_view, "method 'onViewClicked'");
    view2131231365 = view;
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
    // Clearing target first makes a repeated unbind throw here before it touches the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131231364.setOnClickListener(null);
    view2131231364 = null;
    view2131231365.setOnClickListener(null);
    view2131231365 = null;
  }
}
