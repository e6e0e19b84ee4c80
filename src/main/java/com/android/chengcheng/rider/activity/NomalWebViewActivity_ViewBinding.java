/*
 * Binds NomalWebViewActivity's web view field to the view with id webview, searching the window
 * decor view when no root is given. unbind nulls the field and throws if called a second time.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

import im.delight.android.webview.AdvancedWebView;

public class NomalWebViewActivity_ViewBinding implements Unbinder {
  private NomalWebViewActivity target;

  @UiThread
  public NomalWebViewActivity_ViewBinding(NomalWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NomalWebViewActivity_ViewBinding(NomalWebViewActivity target, View source) {
    this.target = target;

    // Throws when the layout has no webview id or it is not an AdvancedWebView.
    target.mAdvancedWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mAdvancedWebView'", AdvancedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NomalWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvancedWebView = null;
  }
}
