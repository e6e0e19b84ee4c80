/*
 * Fills the fragment's RecyclerView and swipe-refresh fields from the inflated root by id,
 * throwing if either is missing or of the wrong class, and clears both fields on unbind.
 */
package com.android.chengcheng.rider.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.view.SwipRefreshViewCommon;

public class HonorRollSonFragment_ViewBinding implements Unbinder {
  private HonorRollSonFragment target;

  @UiThread
  public HonorRollSonFragment_ViewBinding(HonorRollSonFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.swView = Utils.findRequiredViewAsType(source, R.id.sw_view, "field 'swView'", SwipRefreshViewCommon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorRollSonFragment target = this.target;
    // Clearing target first means a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.swView = null;
  }
}
