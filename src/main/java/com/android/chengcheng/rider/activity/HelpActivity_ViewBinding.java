/*
 * Binds a map view, several text views, a container and three clickable views of the activity's
 * layout into its fields. Each clickable view gets a debounced listener that forwards to
 * onViewClicked. The binding keeps those three views in its own fields so unbind can strip the
 * listeners after nulling every activity field. Unbind clears target first, so it can run only
 * once.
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
import com.baidu.mapapi.map.TextureMapView;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * With the next two fields, holds the call view, start view and location view; each is needed
   * again only in unbind.
   */
  private View view2131231286;

  private View view2131231308;

  private View view2131231306;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the decor view as the search root, so it must be called after the activity's content
    // view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", TextView.class);
    // The cast check requires a TextureMapView or a subclass at this id; any other type makes
    // binding throw.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.m_map_view, "field 'mMapView'", TextureMapView.class);
    // If a required id is absent, the exception quotes this description, for example field
    // 'callView' and method 'onViewClicked'.
    view = Utils.findRequiredView(source, R.id.call_view, "field 'callView' and method 'onViewClicked'");
    target.callView = Utils.castView(view, R.id.call_view, "field 'callView'", ImageView.class);
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, so onViewClicked must
        // compare the view's id to know which of call, start or location was pressed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_view, "field 'startView' and method 'onViewClicked'");
    target.startView = Utils.castView(view, R.id.start_view, "field 'startView'", TextView.class);
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener, so these need nothing in unbind beyond nulling their fields.
    target.baseCostView = Utils.findRequiredViewAsType(source, R.id.base_cost_view, "field 'baseCostView'", RelativeLayout.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_view, "field 'locationView' and method 'onViewClicked'");
    target.locationView = Utils.castView(view, R.id.location_view, "field 'locationView'", RelativeLayout.class);
    view2131231306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topToastView = Utils.findRequiredViewAsType(source, R.id.top_toast_view, "field 'topToastView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.remarkView = null;
    target.mMapView = null;
    target.callView = null;
    target.startView = null;
    target.baseCostView = null;
    target.addressView = null;
    target.locationView = null;
    target.topToastView = null;

    // Listeners can still be detached after the activity's fields are nulled, because the
    // clickable views are also held in these binding fields.
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131231306.setOnClickListener(null);
    view2131231306 = null;
  }
}
