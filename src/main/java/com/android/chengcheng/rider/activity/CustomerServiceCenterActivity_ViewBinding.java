/*
 * Looks up the web view and call row in the activity's layout, stores them in the activity's
 * fields, and clears those fields again in unbind; construction binds, and unbind releases exactly
 * once.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

import im.delight.android.webview.AdvancedWebView;

public class CustomerServiceCenterActivity_ViewBinding implements Unbinder {
  private CustomerServiceCenterActivity target;

  @UiThread
  public CustomerServiceCenterActivity_ViewBinding(CustomerServiceCenterActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set; a
    // missing id makes the lookup throw IllegalStateException quoting the field description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceCenterActivity_ViewBinding(CustomerServiceCenterActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", AdvancedWebView.class);
    target.callView = Utils.findRequiredViewAsType(source, R.id.call_view, "field 'callView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceCenterActivity target = this.target;
    // Target is the only state, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.callView = null;
  }
}
