/*
 * Connects RiderFaceActivity's six annotated view fields to views in the layout. The constructor
 * looks up each one by id and checks its type. unbind nulls them all, and it works only once,
 * because target is cleared on the first call and a second call throws.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;
import com.camerakit.CameraKitView;

public class RiderFaceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private RiderFaceActivity target;

  @UiThread
  public RiderFaceActivity_ViewBinding(RiderFaceActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiderFaceActivity_ViewBinding(RiderFaceActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the expected
    // type.
    target.cameraKitView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraKitView'", CameraKitView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.clickView = Utils.findRequiredViewAsType(source, R.id.click_view, "field 'clickView'", ImageView.class);
    target.statusImageview = Utils.findRequiredViewAsType(source, R.id.status_imageview, "field 'statusImageview'", ImageView.class);
    target.statusTextview = Utils.findRequiredViewAsType(source, R.id.status_textview, "field 'statusTextview'", TextView.class);
    target.baseStatusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'baseStatusView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiderFaceActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraKitView = null;
    target.imageview = null;
    target.clickView = null;
    target.statusImageview = null;
    target.statusTextview = null;
    target.baseStatusView = null;
  }
}
