/*
 * Binds WaletActivity's four text displays and four clickable rows from a layout root. Every row
 * sends its click to onViewClicked, which tells them apart by view. The text views become activity
 * fields, while the rows are kept only here so that unbind can remove their listeners.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class WaletActivity_ViewBinding implements Unbinder {
  private WaletActivity target;

  /**
   * These four keep the clickable rows so unbind can detach the listeners registered in the
   * constructor.
   */
  private View view2131231379;

  private View view2131231383;

  private View view2131231381;

  private View view2131231378;

  @UiThread
  public WaletActivity_ViewBinding(WaletActivity target) {
    // Uses the decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaletActivity_ViewBinding(final WaletActivity target, View source) {
    this.target = target;

    View view;
    // The price, bzj status, bzj and state views are display-only: they are assigned to fields and
    // get no listener.
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.bzjStatusView = Utils.findRequiredViewAsType(source, R.id.bzj_status_view, "field 'bzjStatusView'", TextView.class);
    target.bzjView = Utils.findRequiredViewAsType(source, R.id.bzj_view, "field 'bzjView'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", TextView.class);
    // The clickable rows are not exposed as fields, so this binding holds the only references to
    // them.
    view = Utils.findRequiredView(source, R.id.base_bill_view, "method 'onViewClicked'");
    view2131231379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_terminnation_view, "method 'onViewClicked'");
    view2131231383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_pay_view, "method 'onViewClicked'");
    view2131231381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.whithdrawal_view, "method 'onViewClicked'");
    view2131231378 = view;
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
    WaletActivity target = this.target;
    // A second unbind throws here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceView = null;
    target.bzjStatusView = null;
    target.bzjView = null;
    target.stateView = null;

    // Listeners are removed in the same order they were set. Each removal drops a reference that
    // the listener keeps to the activity.
    view2131231379.setOnClickListener(null);
    view2131231379 = null;
    view2131231383.setOnClickListener(null);
    view2131231383 = null;
    view2131231381.setOnClickListener(null);
    view2131231381 = null;
    view2131231378.setOnClickListener(null);
    view2131231378 = null;
  }
}
