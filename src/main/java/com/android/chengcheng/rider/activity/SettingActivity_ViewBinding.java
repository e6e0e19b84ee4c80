/*
 * Binds an image view, a text view and four clickable containers into the activity, and gives each
 * container a debounced listener that forwards to onViewClicked. Four view fields in the binding
 * mirror those containers so unbind can detach the listeners after nulling the activity's six
 * fields. The two constructors differ only in the search root: the decor view of the activity's
 * window or a view passed in.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * This and the next three fields hold the four clickable containers, needed only to remove their
   * listeners in unbind.
   */
  private View view2131231358;

  private View view2131231360;

  private View view2131231362;

  private View view2131231363;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // These two are plain lookups with no listener, so unbind only nulls them.
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", ImageView.class);
    target.cacheView = Utils.findRequiredViewAsType(source, R.id.cache_view, "field 'cacheView'", TextView.class);
    // Each container goes through the same steps: untyped find, cast into the field, store in a
    // binding field, attach a listener.
    view = Utils.findRequiredView(source, R.id.clear_cache_view, "field 'clearCacheView' and method 'onViewClicked'");
    target.clearCacheView = Utils.castView(view, R.id.clear_cache_view, "field 'clearCacheView'", RelativeLayout.class);
    view2131231358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_verson_view, "field 'updateVersonView' and method 'onViewClicked'");
    target.updateVersonView = Utils.castView(view, R.id.update_verson_view, "field 'updateVersonView'", RelativeLayout.class);
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_view, "field 'manageView' and method 'onViewClicked'");
    target.manageView = Utils.castView(view, R.id.manage_view, "field 'manageView'", RelativeLayout.class);
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last container; a missing id or a non-RelativeLayout here aborts binding after the three
    // earlier containers already have listeners.
    view = Utils.findRequiredView(source, R.id.customer_servie_center_view, "field 'customerServieCenterView' and method 'onViewClicked'");
    target.customerServieCenterView = Utils.castView(view, R.id.customer_servie_center_view, "field 'customerServieCenterView'", RelativeLayout.class);
    view2131231363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four containers share onViewClicked, which receives the clicked view and must tell
        // the four apart by id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A repeat call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightView = null;
    target.cacheView = null;
    target.clearCacheView = null;
    target.updateVersonView = null;
    target.manageView = null;
    target.customerServieCenterView = null;

    // Each of the four kept views loses its listener and is then dropped, so after unbind the
    // binding references no views.
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231363.setOnClickListener(null);
    view2131231363 = null;
  }
}
