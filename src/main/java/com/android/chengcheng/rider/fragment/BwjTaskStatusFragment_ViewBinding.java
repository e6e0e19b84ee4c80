/*
 * Looks up every view the fragment's layout needs by id inside the given root view, stores each
 * one in a field of the target fragment, and attaches debounced click listeners to eight of them
 * that all forward to the fragment's single onViewClicked method. The constructor does all the
 * binding at once and is marked to run on the UI thread once the layout has been inflated. unbind
 * undoes it by clearing the fragment's fields and then detaching the listeners. The eight private
 * view fields exist so unbind can still reach the clickable views after the fragment's own fields
 * are nulled. A binding can be unbound once; a second call throws.
 */
package com.android.chengcheng.rider.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chengcheng.rider.R;

public class BwjTaskStatusFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled here; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private BwjTaskStatusFragment target;

  /**
   * Private references to the eight clickable views, kept so their listeners can be removed in
   * unbind after the matching fields on the target have been nulled. Each is assigned once in the
   * constructor and stays non-null until unbind.
   */
  private View contactUserClickable;
  private View arriveClickable;
  private View takeGetClickable;
  private View callGetClickable;
  private View arriveGetClickable;
  private View codeClickable;
  private View callClickable;
  private View locationClickable;

  /**
   * Binds in layout order. Each lookup throws an exception naming the field from its description
   * string if the id is absent from source or the view has the wrong class. A layout change that
   * drops or retypes one of these ids therefore breaks construction instead of leaving a null
   * field.
   */
  @UiThread
  public BwjTaskStatusFragment_ViewBinding(final BwjTaskStatusFragment target, View source) {
    this.target = target;

    // A typed lookup: the found view must be an ImageView. The description text only feeds the
    // error message.
    target.topCircleView1 = Utils.findRequiredViewAsType(source, R.id.top_circle_view1, "field 'topCircleView1'", ImageView.class);
    target.topTextview1 = Utils.findRequiredViewAsType(source, R.id.top_textview1, "field 'topTextview1'", TextView.class);
    // An untyped lookup: the split and circle markers are stored as plain View, so any view class
    // in the layout is accepted for them.
    target.topSplitView1 = Utils.findRequiredView(source, R.id.top_split_view1, "field 'topSplitView1'");
    target.topCircleView2 = Utils.findRequiredViewAsType(source, R.id.top_circle_view2, "field 'topCircleView2'", ImageView.class);
    target.topTextview2 = Utils.findRequiredViewAsType(source, R.id.top_textview2, "field 'topTextview2'", TextView.class);
    target.topSplitView2 = Utils.findRequiredView(source, R.id.top_split_view2, "field 'topSplitView2'");
    target.topCircleView3 = Utils.findRequiredViewAsType(source, R.id.top_circle_view3, "field 'topCircleView3'", ImageView.class);
    target.topTextview3 = Utils.findRequiredViewAsType(source, R.id.top_textview3, "field 'topTextview3'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", TextView.class);
    target.leftSplitView1 = Utils.findRequiredView(source, R.id.left_split_view1, "field 'leftSplitView1'");
    target.leftCircleView1 = Utils.findRequiredView(source, R.id.left_circle_view1, "field 'leftCircleView1'");
    target.oneTextview1 = Utils.findRequiredViewAsType(source, R.id.one_textview1, "field 'oneTextview1'", TextView.class);
    target.oneTextview2 = Utils.findRequiredViewAsType(source, R.id.one_textview2, "field 'oneTextview2'", TextView.class);
    target.oneTextview3 = Utils.findRequiredViewAsType(source, R.id.one_textview3, "field 'oneTextview3'", TextView.class);
    // Clickable views are found untyped first, so one reference serves both as the cast field
    // value and as the listener holder. The description names both the field and the handler for
    // the error message.
    View view = Utils.findRequiredView(source, R.id.contact_user_view, "field 'contactUserView' and method 'onViewClicked'");
    // The cast to RelativeLayout is checked separately, so a view of another class with this id
    // fails here rather than at the lookup.
    target.contactUserView = Utils.castView(view, R.id.contact_user_view, "field 'contactUserView'", RelativeLayout.class);
    contactUserClickable = view;
    // The debouncing listener drops any click, on this or any other debounced view, that arrives
    // before the main thread has run the re-enable step posted by the previous accepted click. A
    // fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners pass the clicked view through unchanged, so onViewClicked has to
        // tell the rows apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.leftSplitView2 = Utils.findRequiredView(source, R.id.left_split_view2, "field 'leftSplitView2'");
    target.leftCircleView2 = Utils.findRequiredView(source, R.id.left_circle_view2, "field 'leftCircleView2'");
    target.twoTextview1 = Utils.findRequiredViewAsType(source, R.id.two_textview1, "field 'twoTextview1'", TextView.class);
    target.twoTextview2 = Utils.findRequiredViewAsType(source, R.id.two_textview2, "field 'twoTextview2'", TextView.class);
    target.twoTextview3 = Utils.findRequiredViewAsType(source, R.id.two_textview3, "field 'twoTextview3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrive_view, "field 'arriveView' and method 'onViewClicked'");
    target.arriveView = Utils.castView(view, R.id.arrive_view, "field 'arriveView'", RelativeLayout.class);
    arriveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftSplitView3 = Utils.findRequiredView(source, R.id.left_split_view3, "field 'leftSplitView3'");
    target.leftCircleView3 = Utils.findRequiredView(source, R.id.left_circle_view3, "field 'leftCircleView3'");
    target.threeTextview1 = Utils.findRequiredViewAsType(source, R.id.three_textview1, "field 'threeTextview1'", TextView.class);
    target.threeTextview2 = Utils.findRequiredViewAsType(source, R.id.three_textview2, "field 'threeTextview2'", TextView.class);
    target.threeTextview3 = Utils.findRequiredViewAsType(source, R.id.three_textview3, "field 'threeTextview3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.take_get_view, "field 'takeGetView' and method 'onViewClicked'");
    target.takeGetView = Utils.castView(view, R.id.take_get_view, "field 'takeGetView'", RelativeLayout.class);
    takeGetClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftSplitView4 = Utils.findRequiredView(source, R.id.left_split_view4, "field 'leftSplitView4'");
    target.leftCircleView4 = Utils.findRequiredView(source, R.id.left_circle_view4, "field 'leftCircleView4'");
    target.fourTextview1 = Utils.findRequiredViewAsType(source, R.id.four_textview1, "field 'fourTextview1'", TextView.class);
    target.fourTextview2 = Utils.findRequiredViewAsType(source, R.id.four_textview2, "field 'fourTextview2'", TextView.class);
    target.fourTextview3 = Utils.findRequiredViewAsType(source, R.id.four_textview3, "field 'fourTextview3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_get_view, "field 'callGetView' and method 'onViewClicked'");
    target.callGetView = Utils.castView(view, R.id.call_get_view, "field 'callGetView'", RelativeLayout.class);
    callGetClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftSplitView5 = Utils.findRequiredView(source, R.id.left_split_view5, "field 'leftSplitView5'");
    target.leftCircleView5 = Utils.findRequiredView(source, R.id.left_circle_view5, "field 'leftCircleView5'");
    target.fiveTextview1 = Utils.findRequiredViewAsType(source, R.id.five_textview1, "field 'fiveTextview1'", TextView.class);
    target.fiveTextview2 = Utils.findRequiredViewAsType(source, R.id.five_textview2, "field 'fiveTextview2'", TextView.class);
    target.fiveTextview3 = Utils.findRequiredViewAsType(source, R.id.five_textview3, "field 'fiveTextview3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrive_get_view, "field 'arriveGetView' and method 'onViewClicked'");
    target.arriveGetView = Utils.castView(view, R.id.arrive_get_view, "field 'arriveGetView'", RelativeLayout.class);
    arriveGetClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftSplitView6 = Utils.findRequiredView(source, R.id.left_split_view6, "field 'leftSplitView6'");
    target.leftCircleView6 = Utils.findRequiredView(source, R.id.left_circle_view6, "field 'leftCircleView6'");
    target.sixTextview1 = Utils.findRequiredViewAsType(source, R.id.six_textview1, "field 'sixTextview1'", TextView.class);
    target.sixTextview2 = Utils.findRequiredViewAsType(source, R.id.six_textview2, "field 'sixTextview2'", TextView.class);
    target.sixTextview3 = Utils.findRequiredViewAsType(source, R.id.six_textview3, "field 'sixTextview3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code_view, "field 'codeView' and method 'onViewClicked'");
    target.codeView = Utils.castView(view, R.id.code_view, "field 'codeView'", RelativeLayout.class);
    codeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll container sits between the last row and the two clickable text views and gets no
    // listener.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.call_view, "field 'callView' and method 'onViewClicked'");
    // callView and locationView are cast to TextView, not to RelativeLayout like the six row
    // views. The layout must keep them as TextViews or binding fails.
    target.callView = Utils.castView(view, R.id.call_view, "field 'callView'", TextView.class);
    callClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_view, "field 'locationView' and method 'onViewClicked'");
    target.locationView = Utils.castView(view, R.id.location_view, "field 'locationView'", TextView.class);
    locationClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four views are display-only: they get fields but no listener and no private
    // reference.
    target.timingView = Utils.findRequiredViewAsType(source, R.id.timing_view, "field 'timingView'", TextView.class);
    target.baseTimingView = Utils.findRequiredViewAsType(source, R.id.base_timing_view, "field 'baseTimingView'", RelativeLayout.class);
    target.needTimeView = Utils.findRequiredViewAsType(source, R.id.need_time_view, "field 'needTimeView'", TextView.class);
    target.endAddressView = Utils.findRequiredViewAsType(source, R.id.end_address_view, "field 'endAddressView'", TextView.class);
  }

  /**
   * Tears down in two phases. First every field on the fragment is set to null so it holds no
   * stale views, then the listeners are removed from the saved clickable views. A subclass
   * overriding this must call it, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    BwjTaskStatusFragment target = this.target;
    // The target is cleared before anything else, so any second call lands here and throws instead
    // of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the order the constructor assigned them. The eight clickable fields are
    // cleared here too, but their listeners stay attached until the block below.
    target.topCircleView1 = null;
    target.topTextview1 = null;
    target.topSplitView1 = null;
    target.topCircleView2 = null;
    target.topTextview2 = null;
    target.topSplitView2 = null;
    target.topCircleView3 = null;
    target.topTextview3 = null;
    target.addressView = null;
    target.leftSplitView1 = null;
    target.leftCircleView1 = null;
    target.oneTextview1 = null;
    target.oneTextview2 = null;
    target.oneTextview3 = null;
    target.contactUserView = null;
    target.leftSplitView2 = null;
    target.leftCircleView2 = null;
    target.twoTextview1 = null;
    target.twoTextview2 = null;
    target.twoTextview3 = null;
    target.arriveView = null;
    target.leftSplitView3 = null;
    target.leftCircleView3 = null;
    target.threeTextview1 = null;
    target.threeTextview2 = null;
    target.threeTextview3 = null;
    target.takeGetView = null;
    target.leftSplitView4 = null;
    target.leftCircleView4 = null;
    target.fourTextview1 = null;
    target.fourTextview2 = null;
    target.fourTextview3 = null;
    target.callGetView = null;
    target.leftSplitView5 = null;
    target.leftCircleView5 = null;
    target.fiveTextview1 = null;
    target.fiveTextview2 = null;
    target.fiveTextview3 = null;
    target.arriveGetView = null;
    target.leftSplitView6 = null;
    target.leftCircleView6 = null;
    target.sixTextview1 = null;
    target.sixTextview2 = null;
    target.sixTextview3 = null;
    target.codeView = null;
    target.scrollview = null;
    target.callView = null;
    target.locationView = null;
    target.timingView = null;
    target.baseTimingView = null;
    target.needTimeView = null;
    target.endAddressView = null;

    // Removing each listener drops the anonymous listener that captured the fragment, so these
    // views no longer keep the fragment reachable after unbinding.
    contactUserClickable.setOnClickListener(null);
    contactUserClickable = null;
    arriveClickable.setOnClickListener(null);
    arriveClickable = null;
    takeGetClickable.setOnClickListener(null);
    takeGetClickable = null;
    callGetClickable.setOnClickListener(null);
    callGetClickable = null;
    arriveGetClickable.setOnClickListener(null);
    arriveGetClickable = null;
    codeClickable.setOnClickListener(null);
    codeClickable = null;
    callClickable.setOnClickListener(null);
    callClickable = null;
    locationClickable.setOnClickListener(null);
    locationClickable = null;
  }
}
