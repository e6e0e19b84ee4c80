/*
 * Stores the bank-list screen's add button and RecyclerView on the activity. Taps on either go to
 * the same onViewClicked, which must tell them apart by view id. unbind nulls both fields and
 * detaches both listeners, and throws if it runs a second time.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class BindBankListActivity_ViewBinding implements Unbinder {
  private BindBankListActivity target;

  private View view2131231257;

  private View view2131231189;

  @UiThread
  public BindBankListActivity_ViewBinding(BindBankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankListActivity_ViewBinding(final BindBankListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_view, "field 'addView' and method 'onViewClicked'");
    target.addView = Utils.castView(view, R.id.add_view, "field 'addView'", ImageView.class);
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_view, "field 'rvView' and method 'onViewClicked'");
    // The list is both a field and a click target, so the widget under rv_view must be a
    // RecyclerView or binding throws.
    target.rvView = Utils.castView(view, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before the field is cleared, so the activity's fields can
    // still be nulled below.
    BindBankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addView = null;
    target.rvView = null;

    // Each listener holds the activity through the captured parameter, so removing it is what lets
    // the activity go.
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
  }
}
