/*
 * Binds a CircleImageView, a text view and two clickable containers into the activity, with
 * debounced listeners on the two containers that forward to onViewClicked. The binding keeps those
 * containers in its own fields. Unbind nulls the four activity fields, then clears both listeners,
 * and throws if called a second time.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;
import com.palmble.baseframe.view.CircleImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  private View view2131231339;

  private View view2131231341;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // The cast check requires a CircleImageView or a subclass at this id; another type makes
    // binding throw IllegalStateException.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'nicknameView'", TextView.class);
    // Found untyped first so the same container can be cast into the field, kept for unbind, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.update_head_view, "field 'updateHeadView' and method 'onViewClicked'");
    target.updateHeadView = Utils.castView(view, R.id.update_head_view, "field 'updateHeadView'", RelativeLayout.class);
    view2131231339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both containers pass themselves to onViewClicked, which must tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_nick_name_view, "field 'updateNickNameView' and method 'onViewClicked'");
    target.updateNickNameView = Utils.castView(view, R.id.update_nick_name_view, "field 'updateNickNameView'", RelativeLayout.class);
    view2131231341 = view;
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
    PersonInfoActivity target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.nicknameView = null;
    target.updateHeadView = null;
    target.updateNickNameView = null;

    // Detaching the listeners removes the only references from these views back to the activity
    // made by this binding.
    view2131231339.setOnClickListener(null);
    view2131231339 = null;
    view2131231341.setOnClickListener(null);
    view2131231341 = null;
  }
}
