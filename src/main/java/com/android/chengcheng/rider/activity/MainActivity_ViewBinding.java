/*
 * Binds a clickable text view and two containers into the activity. Debounced listeners go on that
 * text view and on one more view that has no field, and both call onViewClicked. Unbind nulls the
 * three activity fields, then detaches both listeners through the views this binding kept.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131231321;

  private View view2131231329;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The bottom view is both a field and a click source, so it is looked up untyped first and
    // cast afterwards, and the same object serves the listener.
    view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView' and method 'onViewClicked'");
    target.bottomView = Utils.castView(view, R.id.bottom_view, "field 'bottomView'", TextView.class);
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    // The my view is looked up only to receive a listener; a missing id still throws, with a
    // message naming only the method.
    view = Utils.findRequiredView(source, R.id.my_view, "method 'onViewClicked'");
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so onViewClicked must branch on its id to separate
        // the bottom view from the my view.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Repeat calls throw here; nothing is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomView = null;
    target.messageView = null;
    target.contentView = null;

    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
  }
}
