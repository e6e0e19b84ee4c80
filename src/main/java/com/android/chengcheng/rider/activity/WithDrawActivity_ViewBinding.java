/*
 * Connects WithDrawActivity's annotated fields to their views and clears them again. The
 * constructor looks up each id in the source view, checks its type and assigns it to the matching
 * field. unbind nulls every field and the stored target, so a second unbind throws.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Uses the window's decor view as the source, so lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", EditText.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", LinearLayout.class);
    // view3 is declared as a plain View, so no type check is needed.
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.theBalanceOfView = Utils.findRequiredViewAsType(source, R.id.the_balance_of_view, "field 'theBalanceOfView'", TextView.class);
    target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", TextView.class);
    target.submitView = Utils.findRequiredViewAsType(source, R.id.submit_view, "field 'submitView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    // A null target means unbind already ran. Clearing target right after this check lets each
    // binding be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.priceView = null;
    target.view2 = null;
    target.view3 = null;
    target.theBalanceOfView = null;
    target.allView = null;
    target.submitView = null;
  }
}
