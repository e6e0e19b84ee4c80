/*
 * Connects HelpPdActivity's @BindView fields and @OnClick handler to its layout: the constructor
 * finds each view by id under a root view and assigns it to the matching field, and unbind clears
 * them again. The three clickable views get debouncing listeners that all forward to
 * onViewClicked, which tells them apart by view id.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;
import com.baidu.mapapi.map.TextureMapView;

public class HelpPdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private HelpPdActivity target;

  /**
   * These views are kept so unbind can remove their listeners after the target's fields have been
   * nulled.
   */
  private View callViewView;
  private View startViewView;
  private View locationViewView;

  @UiThread
  public HelpPdActivity_ViewBinding(HelpPdActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set, as
    // initView does, or a required view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpPdActivity_ViewBinding(final HelpPdActivity target, View source) {
    this.target = target;

    View view;
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", TextView.class);
    target.baseCostView = Utils.findRequiredViewAsType(source, R.id.base_cost_view, "field 'baseCostView'", RelativeLayout.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", TextView.class);
    // Looks up the view first and casts it afterwards, because the raw View is needed for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.call_view, "field 'callView' and method 'onViewClicked'");
    target.callView = Utils.castView(view, R.id.call_view, "field 'callView'", ImageView.class);
    callViewView = view;
    // Forwards clicks to onViewClicked through a debouncing listener, which ignores rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.m_map_view, "field 'mMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.start_view, "field 'startView' and method 'onViewClicked'");
    target.startView = Utils.castView(view, R.id.start_view, "field 'startView'", TextView.class);
    startViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_view, "field 'locationView' and method 'onViewClicked'");
    target.locationView = Utils.castView(view, R.id.location_view, "field 'locationView'", RelativeLayout.class);
    locationViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topToastView = Utils.findRequiredViewAsType(source, R.id.top_toast_view, "field 'topToastView'", TextView.class);
    target.dayView = Utils.findRequiredViewAsType(source, R.id.day_view, "field 'dayView'", TextView.class);
    target.hourView = Utils.findRequiredViewAsType(source, R.id.hour_view, "field 'hourView'", TextView.class);
    target.minuteView = Utils.findRequiredViewAsType(source, R.id.minute_view, "field 'minuteView'", TextView.class);
    target.secondsView = Utils.findRequiredViewAsType(source, R.id.seconds_view, "field 'secondsView'", TextView.class);
    target.showTimeView = Utils.findRequiredViewAsType(source, R.id.show_time_view, "field 'showTimeView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpPdActivity target = this.target;
    // A second call to unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressView = null;
    target.baseCostView = null;
    target.timeView = null;
    target.remarkView = null;
    target.callView = null;
    target.mMapView = null;
    target.startView = null;
    target.locationView = null;
    target.topToastView = null;
    target.dayView = null;
    target.hourView = null;
    target.minuteView = null;
    target.secondsView = null;
    target.showTimeView = null;

    // Removes the listeners so the views no longer hold references back to the activity.
    callViewView.setOnClickListener(null);
    callViewView = null;
    startViewView.setOnClickListener(null);
    startViewView = null;
    locationViewView.setOnClickListener(null);
    locationViewView = null;
  }
}
