/*
 * Implements ButterKnife's Unbinder for the face recognition screen: the constructor looks up six
 * views by id and assigns them to the activity's fields, and unbind clears those fields. The
 * one-argument constructor uses the window's decor view as the search root.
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

public class FaceRecongnitionActivity_ViewBinding implements Unbinder {
  private FaceRecongnitionActivity target;

  @UiThread
  public FaceRecongnitionActivity_ViewBinding(FaceRecongnitionActivity target) {
    // The decor view is searched, so the content view must already be set or the lookups find
    // nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceRecongnitionActivity_ViewBinding(FaceRecongnitionActivity target, View source) {
    this.target = target;

    // ButterKnife throws if a required view is missing or of the wrong type; the quoted text names
    // the field in that error.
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
    FaceRecongnitionActivity target = this.target;
    // A second unbind call fails here, because the first call clears target.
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
