/*
 * Wires a RiderInfoActivity to its layout. The constructor finds each view by id under a root
 * view, casts it and stores it in the activity's fields. It gives debounced click listeners to
 * eleven of those views, and all of them call the activity's single onViewClicked(View). The
 * clickable views are also kept in private fields here so unbind() can later remove their
 * listeners. Construction must come after the activity's content view is set, and unbind() may run
 * only once; after it, the activity's view fields are null again.
 */
package com.android.chengcheng.rider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;
import com.othershe.library.NiceImageView;
import com.palmble.baseframe.view.CircleImageView;

public class RiderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind() sets this to null, which is how a second unbind() is
   * detected.
   */
  private RiderInfoActivity target;

  /**
   * Each of these holds a view that got a click listener in the constructor, so unbind() can
   * remove that listener without going through the activity's fields.
   */
  private View boyViewRef;
  private View girlViewRef;
  private View isViewRef;
  private View noViewRef;
  private View sureViewRef;
  private View imageview0Ref;
  private View imageview1Ref;
  private View imageview2Ref;
  private View imageview3Ref;
  private View imageview4Ref;
  private View areaViewRef;

  @UiThread
  public RiderInfoActivity_ViewBinding(RiderInfoActivity target) {
    // Searches the whole window through its decor view, so every id below must be somewhere in the
    // activity's content once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiderInfoActivity_ViewBinding(final RiderInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result before the cast, so the same
    // instance can be stored in a ...Ref field and given a listener.
    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // the wrong type, rather than leaving a null field behind.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.boyImageview = Utils.findRequiredViewAsType(source, R.id.boy_imageview, "field 'boyImageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.boy_view, "field 'boyView' and method 'onViewClicked'");
    target.boyView = Utils.castView(view, R.id.boy_view, "field 'boyView'", LinearLayout.class);
    boyViewRef = view;
    // The debouncing listener drops a repeat click that lands before the previous one has
    // finished, so a double tap calls onViewClicked once; every listener here calls the same
    // method, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.girlImageview = Utils.findRequiredViewAsType(source, R.id.girl_imageview, "field 'girlImageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.girl_view, "field 'girlView' and method 'onViewClicked'");
    target.girlView = Utils.castView(view, R.id.girl_view, "field 'girlView'", LinearLayout.class);
    girlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", EditText.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", EditText.class);
    target.plateNOView = Utils.findRequiredViewAsType(source, R.id.plate_no_view, "field 'plateNOView'", EditText.class);
    target.isImageview = Utils.findRequiredViewAsType(source, R.id.is_imageview, "field 'isImageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.is_view, "field 'isView' and method 'onViewClicked'");
    target.isView = Utils.castView(view, R.id.is_view, "field 'isView'", LinearLayout.class);
    isViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noImageview = Utils.findRequiredViewAsType(source, R.id.no_imageview, "field 'noImageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.no_view, "field 'noView' and method 'onViewClicked'");
    target.noView = Utils.castView(view, R.id.no_view, "field 'noView'", LinearLayout.class);
    noViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.secondContactView = Utils.findRequiredViewAsType(source, R.id.second_contact_view, "field 'secondContactView'", EditText.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five NiceImageView slots are each clickable on their own; onViewClicked tells which one
    // was tapped from the view's id.
    view = Utils.findRequiredView(source, R.id.imageview0, "field 'imageview0' and method 'onViewClicked'");
    target.imageview0 = Utils.castView(view, R.id.imageview0, "field 'imageview0'", NiceImageView.class);
    imageview0Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview1, "field 'imageview1' and method 'onViewClicked'");
    target.imageview1 = Utils.castView(view, R.id.imageview1, "field 'imageview1'", NiceImageView.class);
    imageview1Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview2, "field 'imageview2' and method 'onViewClicked'");
    target.imageview2 = Utils.castView(view, R.id.imageview2, "field 'imageview2'", NiceImageView.class);
    imageview2Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview3, "field 'imageview3' and method 'onViewClicked'");
    target.imageview3 = Utils.castView(view, R.id.imageview3, "field 'imageview3'", NiceImageView.class);
    imageview3Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview4, "field 'imageview4' and method 'onViewClicked'");
    target.imageview4 = Utils.castView(view, R.id.imageview4, "field 'imageview4'", NiceImageView.class);
    imageview4Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is an EditText yet also takes a click listener, so a tap on it reaches
    // onViewClicked as well as the text field.
    view = Utils.findRequiredView(source, R.id.area_view, "field 'areaView' and method 'onViewClicked'");
    target.areaView = Utils.castView(view, R.id.area_view, "field 'areaView'", EditText.class);
    areaViewRef = view;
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
    RiderInfoActivity target = this.target;
    // Reading into a local and nulling this.target first means a second call throws here instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views of a layout that may be going
    // away.
    target.nameView = null;
    target.boyImageview = null;
    target.boyView = null;
    target.girlImageview = null;
    target.girlView = null;
    target.cardView = null;
    target.addressView = null;
    target.plateNOView = null;
    target.isImageview = null;
    target.isView = null;
    target.noImageview = null;
    target.noView = null;
    target.secondContactView = null;
    target.headView = null;
    target.sureView = null;
    target.imageview0 = null;
    target.imageview1 = null;
    target.imageview2 = null;
    target.imageview3 = null;
    target.imageview4 = null;
    target.areaView = null;

    // Listeners are removed through the stored refs; each anonymous listener holds the activity,
    // so clearing them lets the views stop referencing it.
    boyViewRef.setOnClickListener(null);
    boyViewRef = null;
    girlViewRef.setOnClickListener(null);
    girlViewRef = null;
    isViewRef.setOnClickListener(null);
    isViewRef = null;
    noViewRef.setOnClickListener(null);
    noViewRef = null;
    sureViewRef.setOnClickListener(null);
    sureViewRef = null;
    imageview0Ref.setOnClickListener(null);
    imageview0Ref = null;
    imageview1Ref.setOnClickListener(null);
    imageview1Ref = null;
    imageview2Ref.setOnClickListener(null);
    imageview2Ref = null;
    imageview3Ref.setOnClickListener(null);
    imageview3Ref = null;
    imageview4Ref.setOnClickListener(null);
    imageview4Ref = null;
    areaViewRef.setOnClickListener(null);
    areaViewRef = null;
  }
}
