/*
 * Binds the views of a second order screen (map, address, cost, times and list) to fields of its
 * activity, and sends confirm and back clicks to onViewClicked. The constructor does all lookups
 * and stores the two clickable views. unbind, allowed once, nulls every bound field and removes
 * both listeners.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.view.MyListView;
import com.baidu.mapapi.map.TextureMapView;

public class BWPDOrderActivity_ViewBinding implements Unbinder {
  private BWPDOrderActivity target;

  private View view7f070047;

  private View view7f07008b;

  @UiThread
  public BWPDOrderActivity_ViewBinding(BWPDOrderActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BWPDOrderActivity_ViewBinding(final BWPDOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the requested class. The quoted text names
    // the field in the message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.m_map_view, "field 'mMapView'", TextureMapView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.startAddressView = Utils.findRequiredViewAsType(source, R.id.start_address_view, "field 'startAddressView'", TextView.class);
    target.costTimeView = Utils.findRequiredViewAsType(source, R.id.cost_time_view, "field 'costTimeView'", TextView.class);
    target.orderNoView = Utils.findRequiredViewAsType(source, R.id.order_no_view, "field 'orderNoView'", TextView.class);
    target.orderTimeView = Utils.findRequiredViewAsType(source, R.id.order_time_view, "field 'orderTimeView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    // Found once, then cast, because the same view feeds both the field and the click wiring.
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    // Kept so unbind can remove the listener below.
    view7f070047 = view;
    // Rapid repeat taps are dropped by the debouncing listener, so one press yields one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares the confirm view's handler, which must branch on the clicked view.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    view7f07008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a RelativeLayout, so a layout using another container type for this id fails here.
    target.baseCostView = Utils.findRequiredViewAsType(source, R.id.base_cost_view, "field 'baseCostView'", RelativeLayout.class);
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.start_time_view, "field 'startTimeView'", TextView.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BWPDOrderActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.typeView = null;
    target.startAddressView = null;
    target.costTimeView = null;
    target.orderNoView = null;
    target.orderTimeView = null;
    target.priceView = null;
    target.sureView = null;
    target.backView = null;
    target.baseCostView = null;
    target.startTimeView = null;
    target.circleView = null;
    target.listview = null;

    // Removes the listeners so these views stop referring to the activity.
    view7f070047.setOnClickListener(null);
    view7f070047 = null;
    view7f07008b.setOnClickListener(null);
    view7f07008b = null;
  }
}
