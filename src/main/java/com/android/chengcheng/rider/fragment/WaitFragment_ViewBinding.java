/*
 * Fills WaitFragment's three bound view fields by id from the source view, failing if a view is
 * missing or has the wrong type; unbind sets them back to null.
 */
package com.android.chengcheng.rider.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.view.SwipRefreshViewCommon;

public class WaitFragment_ViewBinding implements Unbinder {
  private WaitFragment target;

  @UiThread
  public WaitFragment_ViewBinding(WaitFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.swView = Utils.findRequiredViewAsType(source, R.id.sw_view, "field 'swView'", SwipRefreshViewCommon.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitFragment target = this.target;
    // Clearing target after the first unbind makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.swView = null;
    target.noDataView = null;
  }
}
