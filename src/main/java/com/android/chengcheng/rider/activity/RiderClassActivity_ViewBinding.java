/*
 * Binds a single RecyclerView from the activity's layout into its field and nulls it again in
 * unbind.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class RiderClassActivity_ViewBinding implements Unbinder {
  private RiderClassActivity target;

  @UiThread
  public RiderClassActivity_ViewBinding(RiderClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiderClassActivity_ViewBinding(RiderClassActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming field 'rvView' if the layout has no such id or the view
    // there is not a RecyclerView.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiderClassActivity target = this.target;
    // Unbind may run once; the nulled target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
  }
}
