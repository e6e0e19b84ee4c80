/*
 * Binds a tab layout, a view pager and an image view into the activity and nulls all three in
 * unbind; the image view gets no listener from this binding.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // A typed lookup: the view at back_view must be an ImageView or binding throws
    // IllegalStateException.
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // Throws if unbind already ran, because target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.backView = null;
  }
}
