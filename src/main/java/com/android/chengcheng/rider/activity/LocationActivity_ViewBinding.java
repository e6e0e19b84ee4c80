/*
 * Binds two text views, two image views and three clickable views into the activity and sends
 * every click on the clickable views to its onViewClicked. The binding remembers the three
 * clickable views in its own fields. Unbind nulls the activity's seven fields first and then still
 * needs those views to remove each listener.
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

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * Holds the first location view so unbind can remove its listener.
   */
  private View view2131231322;

  /**
   * Holds the second location view for the same purpose.
   */
  private View view2131231324;

  private View view2131231256;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Resolves views from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_view1, "field 'locationView1' and method 'onViewClicked'");
    target.locationView1 = Utils.castView(view, R.id.location_view1, "field 'locationView1'", RelativeLayout.class);
    view2131231322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image views are plain lookups without listeners, so they have no matching binding field.
    target.imageview1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.location_view2, "field 'locationView2' and method 'onViewClicked'");
    target.locationView2 = Utils.castView(view, R.id.location_view2, "field 'locationView2'", RelativeLayout.class);
    view2131231324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageview2 = Utils.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", ImageView.class);
    // A layout lacking this id, or holding a non-TextView under it, makes binding throw
    // IllegalStateException, and the fields assigned before that point stay set.
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener hands over the clicked view, so onViewClicked tells the two location rows
        // and the sure view apart by id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // Target is the guard: a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.view2 = null;
    target.locationView1 = null;
    target.imageview1 = null;
    target.locationView2 = null;
    target.imageview2 = null;
    target.sureView = null;

    // Each kept view loses its listener and is then dropped, so the binding holds no views after
    // this.
    view2131231322.setOnClickListener(null);
    view2131231322 = null;
    view2131231324.setOnClickListener(null);
    view2131231324 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
  }
}
