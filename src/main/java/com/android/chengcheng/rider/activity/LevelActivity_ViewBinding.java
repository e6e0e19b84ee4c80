/*
 * Wires twelve views of LevelActivity's layout into its package-visible fields and later clears
 * them. The one-argument constructor searches under the activity window's decor view, while the
 * two-argument one takes any root, so the layout must already be set before either runs. unbind()
 * may be called once; a second call throws because target has been nulled.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class LevelActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null afterwards marks the bindings as cleared.
   */
  private LevelActivity target;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id under source makes ButterKnife throw with the quoted
    // field name in its message, and the AsType variants also cast to the given widget class.
    target.levelImageview = Utils.findRequiredViewAsType(source, R.id.level_imageview, "field 'levelImageview'", ImageView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", TextView.class);
    target.view5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'view5'", TextView.class);
    // The circle views are bound as plain View, so any widget type with these ids fits them.
    target.circleView1 = Utils.findRequiredView(source, R.id.circle_view1, "field 'circleView1'");
    target.circleView2 = Utils.findRequiredView(source, R.id.circle_view2, "field 'circleView2'");
    target.circleView3 = Utils.findRequiredView(source, R.id.circle_view3, "field 'circleView3'");
    target.circleView4 = Utils.findRequiredView(source, R.id.circle_view4, "field 'circleView4'");
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields so that a repeat call fails at the check above.
    this.target = null;

    target.levelImageview = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.circleView1 = null;
    target.circleView2 = null;
    target.circleView3 = null;
    target.circleView4 = null;
    target.bottomView = null;
    target.gridview = null;
  }
}
