/*
 * Stores the activity's six bound views in its fields and routes clicks on the bank chooser and
 * the confirm button to the same onViewClicked method. Both listeners are
 * DebouncingOnClickListener instances, which ignore rapid repeat taps. unbind nulls every field,
 * detaches both listeners and throws if it is called a second time.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class EditBankActivity_ViewBinding implements Unbinder {
  private EditBankActivity target;

  /**
   * These two fields keep the clickable views so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View view2131230853;

  private View view2131231267;

  @UiThread
  public EditBankActivity_ViewBinding(EditBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBankActivity_ViewBinding(final EditBankActivity target, View source) {
    this.target = target;

    View view;
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", RelativeLayout.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", EditText.class);
    // Uses findRequiredView plus castView instead of a single typed lookup because the raw view is
    // also needed for the listener. The description names both the field and the method for the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.choose_bank_view, "field 'chooseBankView' and method 'onViewClicked'");
    target.chooseBankView = Utils.castView(view, R.id.choose_bank_view, "field 'chooseBankView'", TextView.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so this anonymous listener can call back into the activity.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBankActivity target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.view1 = null;
    target.phoneView = null;
    target.cardView = null;
    target.chooseBankView = null;
    target.sureView = null;

    // Removing the listeners stops the views from keeping a path back to the activity through the
    // anonymous classes.
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
  }
}
