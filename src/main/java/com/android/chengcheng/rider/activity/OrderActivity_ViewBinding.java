/*
 * Binds a tab layout, a view pager, two containers and a text view into the activity. Debounced
 * click listeners go on two views that get no field, and both forward to onViewClicked. Unbind
 * nulls the five activity fields and then detaches the two listeners through the views this
 * binding stored.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;
import com.flyco.tablayout.SlidingTabLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View view2131231329;

  private View view2131231338;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", RelativeLayout.class);
    target.orderView = Utils.findRequiredViewAsType(source, R.id.order_view, "field 'orderView'", RelativeLayout.class);
    // MainActivity_ViewBinding attaches a listener to its bottom view; here the bottom view is
    // only stored as a field.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_view, "method 'onViewClicked'");
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mask view only receives a listener; onViewClicked gets it as p0 and must handle its id
    // alongside the my view.
    view = Utils.findRequiredView(source, R.id.mask_view, "method 'onViewClicked'");
    view2131231338 = view;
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
    OrderActivity target = this.target;
    // The first unbind nulls target, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.messageView = null;
    target.orderView = null;
    target.bottomView = null;

    // Only these two views carry listeners, so only they are detached; the five activity fields
    // above need nothing beyond nulling.
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131231338.setOnClickListener(null);
    view2131231338 = null;
  }
}
