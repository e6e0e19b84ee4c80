/*
 * Binds the views of the order screen to the fields of a BWSQOrderActivity. The constructor looks
 * up each required view by id in a root view, casts it and stores it on the activity. The sure and
 * back views also get debouncing click listeners that forward to the activity's onViewClicked.
 * Those two views are also kept in fields so unbind can detach their listeners. unbind clears
 * every field and may be called only once.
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

/**
 * The binding object owns the link between the activity and its views from construction until
 * unbind; the activity keeps it to release the views later.
 */
public class BWSQOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value is how unbind tells that the
   * bindings were already cleared.
   */
  private BWSQOrderActivity target;

  /**
   * Keeps the sure view so unbind can remove the click listener attached to it.
   */
  private View view2131231267;

  private View view2131230783;

  @UiThread
  public BWSQOrderActivity_ViewBinding(BWSQOrderActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched and the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BWSQOrderActivity_ViewBinding(final BWSQOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once, with the quoted field name in the
    // message, rather than leaving a null field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.m_map_view, "field 'mMapView'", TextureMapView.class);
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_view, "field 'distanceView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.startCircleView = Utils.findRequiredViewAsType(source, R.id.start_circle_view, "field 'startCircleView'", TextView.class);
    target.startAddressView = Utils.findRequiredViewAsType(source, R.id.start_address_view, "field 'startAddressView'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.splitView = Utils.findRequiredView(source, R.id.split_view, "field 'splitView'");
    target.endCircleView = Utils.findRequiredViewAsType(source, R.id.end_circle_view, "field 'endCircleView'", TextView.class);
    target.endAddressView = Utils.findRequiredViewAsType(source, R.id.end_address_view, "field 'endAddressView'", TextView.class);
    target.orderNoView = Utils.findRequiredViewAsType(source, R.id.order_no_view, "field 'orderNoView'", TextView.class);
    target.orderTimeView = Utils.findRequiredViewAsType(source, R.id.order_time_view, "field 'orderTimeView'", TextView.class);
    target.serviceView = Utils.findRequiredViewAsType(source, R.id.service_view, "field 'serviceView'", TextView.class);
    target.addPriceView = Utils.findRequiredViewAsType(source, R.id.add_price_view, "field 'addPriceView'", TextView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    // A single lookup serves both the field and the click listener, which is why its description
    // names both.
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view2131231267 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both the sure and back views call the same method, so the activity must tell them apart
        // by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.weightView = Utils.findRequiredViewAsType(source, R.id.weight_view, "field 'weightView'", TextView.class);
    target.orderDateType = Utils.findRequiredViewAsType(source, R.id.order_date_type, "field 'orderDateType'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BWSQOrderActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binding no longer references the activity once unbind returns.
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
    target.serviceView = null;
    target.addPriceView = null;
    target.remarkView = null;
    target.priceView = null;
    target.sureView = null;
    target.backView = null;
    target.weightView = null;
    target.orderDateType = null;
    target.listview = null;

    // Detaching the listeners matters because each anonymous listener holds the activity, so a
    // view outliving the screen would otherwise keep the activity in memory.
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
  }
}
