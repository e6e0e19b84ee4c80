/*
 * Binds YaoQingActivity's views from a layout root. Display views such as typeView, titleView,
 * qrCodeView, view1, getView and view2 become fields only. Five views are both fields and click
 * targets. back_view and rules_view are click targets only. All seven clicks go to the same
 * onViewClicked, which separates them by view. unbind nulls the eleven fields, detaches the seven
 * listeners, and can run only once.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class YaoQingActivity_ViewBinding implements Unbinder {
  private YaoQingActivity target;

  /**
   * Each of these seven holds one click-bound view so unbind can remove the matching listener.
   */
  private View view2131231392;

  private View view2131231393;

  private View view2131231396;

  private View view2131231385;

  private View view2131231397;

  private View view2131231260;

  private View view2131231391;

  @UiThread
  public YaoQingActivity_ViewBinding(YaoQingActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoQingActivity_ViewBinding(final YaoQingActivity target, View source) {
    this.target = target;

    View view;
    // typeView must be a TextView and titleView a RelativeLayout; findRequiredViewAsType throws
    // when the id is missing or the type differs.
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    // For views that are both fields and click targets, one lookup feeds castView and the
    // listener, so the field and the clicked view are the same object.
    view = Utils.findRequiredView(source, R.id.recommend_user_view, "field 'recommendUserView' and method 'onViewClicked'");
    target.recommendUserView = Utils.castView(view, R.id.recommend_user_view, "field 'recommendUserView'", TextView.class);
    view2131231392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_rider_view, "field 'recommendRiderView' and method 'onViewClicked'");
    target.recommendRiderView = Utils.castView(view, R.id.recommend_rider_view, "field 'recommendRiderView'", TextView.class);
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // qrCodeView is display-only and gets no listener.
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", ImageView.class);
    // faceToFaceView, weixinView and pyqView are cast to LinearLayout. castView throws if the
    // layout uses another view type for these ids.
    view = Utils.findRequiredView(source, R.id.face_to_face_view, "field 'faceToFaceView' and method 'onViewClicked'");
    target.faceToFaceView = Utils.castView(view, R.id.face_to_face_view, "field 'faceToFaceView'", LinearLayout.class);
    view2131231396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_view, "field 'weixinView' and method 'onViewClicked'");
    target.weixinView = Utils.castView(view, R.id.weixin_view, "field 'weixinView'", LinearLayout.class);
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pyq_view, "field 'pyqView' and method 'onViewClicked'");
    target.pyqView = Utils.castView(view, R.id.pyq_view, "field 'pyqView'", LinearLayout.class);
    view2131231397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view1, getView and view2 are assigned without listeners.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
    target.getView = Utils.findRequiredViewAsType(source, R.id.get_view, "field 'getView'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", LinearLayout.class);
    // back_view and rules_view get listeners but no activity fields, so these locals are their
    // only references here.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rules_view, "method 'onViewClicked'");
    view2131231391 = view;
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
    YaoQingActivity target = this.target;
    // Clearing target right after this check makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeView = null;
    target.titleView = null;
    target.recommendUserView = null;
    target.recommendRiderView = null;
    target.qrCodeView = null;
    target.faceToFaceView = null;
    target.weixinView = null;
    target.pyqView = null;
    target.view1 = null;
    target.getView = null;
    target.view2 = null;

    // Listeners are removed in the order they were registered, and each removal releases its
    // listener's reference to the activity.
    view2131231392.setOnClickListener(null);
    view2131231392 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231396.setOnClickListener(null);
    view2131231396 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131231391.setOnClickListener(null);
    view2131231391 = null;
  }
}
