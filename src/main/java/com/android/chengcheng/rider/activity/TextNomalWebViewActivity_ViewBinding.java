/*
 * Binds TextNomalWebViewActivity's web view and call view from a layout root and sends call view
 * clicks to the activity's onViewClicked. The constructor fills the activity's fields and
 * registers the listener. unbind reverses both and can succeed only once per binding.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

import im.delight.android.webview.AdvancedWebView;

public class TextNomalWebViewActivity_ViewBinding implements Unbinder {
  private TextNomalWebViewActivity target;

  /**
   * Holds the clicked view so that unbind can detach the listener it registered.
   */
  private View view2131231286;

  @UiThread
  public TextNomalWebViewActivity_ViewBinding(TextNomalWebViewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextNomalWebViewActivity_ViewBinding(final TextNomalWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", AdvancedWebView.class);
    // A single lookup serves both the callView field and the click binding. castView then fails if
    // the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.call_view, "field 'callView' and method 'onViewClicked'");
    target.callView = Utils.castView(view, R.id.call_view, "field 'callView'", RelativeLayout.class);
    view2131231286 = view;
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
    TextNomalWebViewActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.callView = null;

    view2131231286.setOnClickListener(null);
    view2131231286 = null;
  }
}
