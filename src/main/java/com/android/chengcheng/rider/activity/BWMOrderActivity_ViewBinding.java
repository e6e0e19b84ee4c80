/*
 * Finds each view the order screen needs under a root view, stores it in a field of the activity,
 * and routes clicks on the confirm and back views to the activity's one click handler. All binding
 * happens in the constructor. unbind undoes it by nulling those fields and detaching both
 * listeners, and it may run only once per instance.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.view.MyListView;
import com.baidu.mapapi.map.TextureMapView;

public class BWMOrderActivity_ViewBinding implements Unbinder {
  /**
   * Kept, with the two clickable views below, so unbind can reach what the constructor set up.
   */
  private BWMOrderActivity target;

  private View view7f070047;

  private View view7f07008b;

  @UiThread
  public BWMOrderActivity_ViewBinding(BWMOrderActivity target) {
    // The window's decor view is the search root, so the layout must already be set on the
    // activity, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BWMOrderActivity_ViewBinding(final BWMOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text only names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.m_map_view, "field 'mMapView'", TextureMapView.class);
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_view, "field 'distanceView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.startCircleView = Utils.findRequiredViewAsType(source, R.id.start_circle_view, "field 'startCircleView'", TextView.class);
    target.startAddressView = Utils.findRequiredViewAsType(source, R.id.start_address_view, "field 'startAddressView'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
    target.splitView = Utils.findRequiredView(source, R.id.split_view, "field 'splitView'");
    target.endCircleView = Utils.findRequiredViewAsType(source, R.id.end_circle_view, "field 'endCircleView'", TextView.class);
    target.endAddressView = Utils.findRequiredViewAsType(source, R.id.end_address_view, "field 'endAddressView'", TextView.class);
    target.orderNoView = Utils.findRequiredViewAsType(source, R.id.order_no_view, "field 'orderNoView'", TextView.class);
    target.orderTimeView = Utils.findRequiredViewAsType(source, R.id.order_time_view, "field 'orderTimeView'", TextView.class);
    target.addPriceView = Utils.findRequiredViewAsType(source, R.id.add_price_view, "field 'addPriceView'", TextView.class);
    target.serviceView = Utils.findRequiredViewAsType(source, R.id.service_view, "field 'serviceView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    // Stored so unbind can remove this listener later.
    view7f070047 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back uses the same onViewClicked as confirm, so the handler must tell them apart by the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    view7f07008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderDateType = Utils.findRequiredViewAsType(source, R.id.order_date_type, "field 'orderDateType'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BWMOrderActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    target.mMapView = null;
    target.distanceView = null;
    target.typeView = null;
    target.startCircleView = null;
    target.startAddressView = null;
    target.view1 = null;
    target.splitView = null;
    target.endCircleView = null;
    target.endAddressView = null;
    target.orderNoView = null;
    target.orderTimeView = null;
    target.addPriceView = null;
    target.serviceView = null;
    target.priceView = null;
    target.sureView = null;
    target.backView = null;
    target.orderDateType = null;
    target.listview = null;

    // Each anonymous listener captured the activity, and detaching it drops that reference.
    view7f070047.setOnClickListener(null);
    view7f070047 = null;
    view7f07008b.setOnClickListener(null);
    view7f07008b = null;
  }
}
