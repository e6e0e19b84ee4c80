/*
 * Looks up the activity's three views by id and stores them in its fields, then clears those
 * fields on unbind. The one-argument constructor searches the window's decor view. unbind works
 * once, and a second call throws IllegalStateException because target is already null.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;
import com.camerakit.CameraKitView;

public class CheckToolingActivity_ViewBinding implements Unbinder {
  private CheckToolingActivity target;

  @UiThread
  public CheckToolingActivity_ViewBinding(CheckToolingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckToolingActivity_ViewBinding(CheckToolingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.cameraKitView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraKitView'", CameraKitView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.clickView = Utils.findRequiredViewAsType(source, R.id.click_view, "field 'clickView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckToolingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraKitView = null;
    target.imageview = null;
    target.clickView = null;
  }
}
