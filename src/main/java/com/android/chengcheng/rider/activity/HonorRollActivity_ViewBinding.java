/*
 * Binds a ViewPager and a SlidingTabLayout from the activity's layout into its fields and nulls
 * both in unbind; no listeners are attached, so unbind has only fields to clear.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HonorRollActivity_ViewBinding implements Unbinder {
  private HonorRollActivity target;

  @UiThread
  public HonorRollActivity_ViewBinding(HonorRollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorRollActivity_ViewBinding(HonorRollActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The view sits under the id tabs while the field is tabLayout; the description string names
    // the field, so an error message points to the activity field rather than the id.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorRollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabLayout = null;
  }
}
