/*
 * Binds a phone field, a code field, a password field and two clickable text views into the
 * activity, and routes both clicks to the activity's single onViewClicked method. The constructor
 * finds each view by id and also keeps the clickable ones in its own view fields. Unbind nulls
 * every activity field it set, then uses those kept views to detach the listeners, and may run
 * only once.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  /**
   * Kept only so unbind can remove the click listener from the get-code view; it is null after
   * unbind.
   */
  private View view2131231293;

  private View view2131231256;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    // Looked up untyped first and cast afterwards, because the same view object is needed for the
    // field, the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.get_code_view, "field 'getCodeView' and method 'onViewClicked'");
    target.getCodeView = Utils.castView(view, R.id.get_code_view, "field 'getCodeView'", TextView.class);
    view2131231293 = view;
    // DebouncingOnClickListener drops further clicks until the next frame after one is handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked has to branch on its id to tell the
        // get-code view and the sure view apart.
        target.onViewClicked(p0);
      }
    });
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view2131231256 = view;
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
    FindPasswordActivity target = this.target;
    // Nulling target first makes a second call throw here, rather than failing later on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneView = null;
    target.getCodeView = null;
    target.codeView = null;
    target.passwordView = null;
    target.sureView = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable from these views.
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
  }
}
