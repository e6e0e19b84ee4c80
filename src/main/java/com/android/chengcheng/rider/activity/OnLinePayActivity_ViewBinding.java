/*
 * Binds OnLinePayActivity's view fields and routes clicks on four views to onViewClicked. Each
 * clickable view is also kept in a field of this class, so unbind can detach its listener after
 * nulling the activity's fields. The one-argument constructor searches the window decor view, and
 * a second unbind throws.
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

public class OnLinePayActivity_ViewBinding implements Unbinder {
  private OnLinePayActivity target;

  /**
   * Kept only so unbind can remove the listener set on the Alipay row.
   */
  private View view2131230767;

  /**
   * Kept only so unbind can remove the listener set on the WeChat row.
   */
  private View view2131231418;

  /**
   * Kept only so unbind can remove the listener set on the confirm button.
   */
  private View view2131231267;

  /**
   * Kept only so unbind can remove the listener set on the agreement link.
   */
  private View view2131231392;

  @UiThread
  public OnLinePayActivity_ViewBinding(OnLinePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLinePayActivity_ViewBinding(final OnLinePayActivity target, View source) {
    this.target = target;

    View view;
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.aliPayView = Utils.findRequiredViewAsType(source, R.id.ali_pay_view, "field 'aliPayView'", ImageView.class);
    // findRequiredView is used before the cast so the untyped view can both fill the field and get
    // the listener.
    view = Utils.findRequiredView(source, R.id.ali_pay_base_view, "field 'aliPayBaseView' and method 'onViewClicked'");
    target.aliPayBaseView = Utils.castView(view, R.id.ali_pay_base_view, "field 'aliPayBaseView'", RelativeLayout.class);
    view2131230767 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked, on top
    // of the activity's own double-click check for the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weixinPayView = Utils.findRequiredViewAsType(source, R.id.weixin_pay_view, "field 'weixinPayView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin_pay_base_view, "field 'weixinPayBaseView' and method 'onViewClicked'");
    target.weixinPayBaseView = Utils.castView(view, R.id.weixin_pay_base_view, "field 'weixinPayBaseView'", RelativeLayout.class);
    view2131231418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view2131231267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waitPriceView = Utils.findRequiredViewAsType(source, R.id.wait_price_view, "field 'waitPriceView'", TextView.class);
    // The agreement link has no activity field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.user_agreeement_view, "method 'onViewClicked'");
    view2131231392 = view;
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
    OnLinePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceView = null;
    target.aliPayView = null;
    target.aliPayBaseView = null;
    target.weixinPayView = null;
    target.weixinPayBaseView = null;
    target.sureView = null;
    target.waitPriceView = null;

    // Listeners are removed after the fields are nulled; the saved views still hold them, and they
    // would otherwise call into the released activity.
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131231418.setOnClickListener(null);
    view2131231418 = null;
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131231392.setOnClickListener(null);
    view2131231392 = null;
  }
}
