/*
 * Stores the achievement screen's four text views and its grid view on the activity, and sends
 * taps on the four text views to onViewClicked. unbind reverses this once: it nulls the activity's
 * fields, then detaches the listeners. A second call throws.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class AchievementActivity_ViewBinding implements Unbinder {
  private AchievementActivity target;

  private View view2131231248;

  private View view2131231249;

  private View view2131231250;

  private View view2131231251;

  @UiThread
  public AchievementActivity_ViewBinding(AchievementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchievementActivity_ViewBinding(final AchievementActivity target, View source) {
    this.target = target;

    View view;
    // Each of the four text views is both a field and a click target, so it is looked up once and
    // reused for the cast, the stored field and the listener.
    view = Utils.findRequiredView(source, R.id.view1, "field 'view1' and method 'onViewClicked'");
    // castView throws if the widget under view1 is not a TextView, so a type change in the layout
    // must be matched here.
    target.view1 = Utils.castView(view, R.id.view1, "field 'view1'", TextView.class);
    view2131231248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "field 'view2' and method 'onViewClicked'");
    target.view2 = Utils.castView(view, R.id.view2, "field 'view2'", TextView.class);
    view2131231249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view3, "field 'view3' and method 'onViewClicked'");
    target.view3 = Utils.castView(view, R.id.view3, "field 'view3'", TextView.class);
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view4, "field 'view4' and method 'onViewClicked'");
    target.view4 = Utils.castView(view, R.id.view4, "field 'view4'", TextView.class);
    view2131231251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid view only gets a field and no listener, so unbind has nothing to detach for it.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps the activity in a local before the field is nulled, so the activity's view fields can
    // still be cleared below.
    AchievementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.gridview = null;

    // The listeners are removed because each one holds the activity through the captured
    // constructor parameter.
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
    view2131231249.setOnClickListener(null);
    view2131231249 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
  }
}
