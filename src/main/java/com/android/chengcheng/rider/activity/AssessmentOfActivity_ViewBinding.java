/*
 * Links AssessmentOfActivity's three view fields to views found in a layout and sends taps on
 * sure_view to onViewClicked through a DebouncingOnClickListener. The one-argument constructor
 * searches the activity's decor view; unbind clears the fields and detaches the listener.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class AssessmentOfActivity_ViewBinding implements Unbinder {
  private AssessmentOfActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View sureViewRef;

  @UiThread
  public AssessmentOfActivity_ViewBinding(AssessmentOfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmentOfActivity_ViewBinding(final AssessmentOfActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or wrong view type fails here, naming the field, rather than
    // at first use.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.failView = Utils.findRequiredViewAsType(source, R.id.fail_view, "field 'failView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentOfActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.sureView = null;
    target.failView = null;

    sureViewRef.setOnClickListener(null);
    sureViewRef = null;
  }
}
