/*
 * Binds the views of a task-status screen from an inflated layout into fields of a
 * TaskStatusFragment, and later releases them. The constructor looks up each view by resource id
 * inside the source view, checks or casts its class, and stores it on the target. Eight of those
 * views also get a debounced click listener that forwards every click to the fragment's single
 * onViewClicked method. Those eight views are also kept in this object's own fields so that unbind
 * can detach their listeners after nulling the fragment's fields. The constructor runs once, and
 * unbind may then run only once per instance.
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

/**
 * Implements Butter Knife's Unbinder so the fragment can hold this object and call unbind when its
 * view is torn down.
 */
public class TaskStatusFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, which uses its null state to detect a
   * repeated unbind.
   */
  private TaskStatusFragment target;

  /**
   * Clickable views are kept here as well as on the fragment because unbind clears the fragment's
   * fields before it removes the listeners. Each of these eight fields pairs with one
   * setOnClickListener call in the constructor.
   */
  private View contactUserViewRef;

  private View arriveViewRef;

  private View takeGetViewRef;

  private View callGetViewRef;

  private View arriveGetViewRef;

  private View codeViewRef;

  private View callViewRef;

  private View locationViewRef;

  /**
   * Every lookup is required. If source has no view with a given id, or that view has the wrong
   * class, the Utils helper throws an IllegalStateException whose message includes the quoted
   * description. So a layout lacking, say, R.id.arrive_view fails here rather than leaving a null
   * field for later code to trip on.
   */
  @UiThread
  public TaskStatusFragment_ViewBinding(final TaskStatusFragment target, View source) {
    this.target = target;

    target.topCircleView1 = Utils.findRequiredViewAsType(source, R.id.top_circle_view1, "field 'topCircleView1'", ImageView.class);
    target.topTextview1 = Utils.findRequiredViewAsType(source, R.id.top_textview1, "field 'topTextview1'", TextView.class);
    // findRequiredView does no class check, so the split and circle views bound this way accept
    // any View subclass.
    target.topSplitView1 = Utils.findRequiredView(source, R.id.top_split_view1, "field 'topSplitView1'");
    target.topCircleView2 = Utils.findRequiredViewAsType(source, R.id.top_circle_view2, "field 'topCircleView2'", ImageView.class);
    target.topTextview2 = Utils.findRequiredViewAsType(source, R.id.top_textview2, "field 'topTextview2'", TextView.class);
    target.topSplitView2 = Utils.findRequiredView(source, R.id.top_split_view2, "field 'topSplitView2'");
    target.topCircleView3 = Utils.findRequiredViewAsType(source, R.id.top_circle_view3, "field 'topCircleView3'", ImageView.class);
    target.topTextview3 = Utils.findRequiredViewAsType(source, R.id.top_textview3, "field 'topTextview3'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", TextView.class);
    // Each of the six left-hand steps follows the same pattern: a split line, a circle, three text
    // views and then a clickable RelativeLayout row.
    target.leftSplitView1 = Utils.findRequiredView(source, R.id.left_split_view1, "field 'leftSplitView1'");
    target.leftCircleView1 = Utils.findRequiredView(source, R.id.left_circle_view1, "field 'leftCircleView1'");
    target.oneTextview1 = Utils.findRequiredViewAsType(source, R.id.one_textview1, "field 'oneTextview1'", TextView.class);
    target.oneTextview2 = Utils.findRequiredViewAsType(source, R.id.one_textview2, "field 'oneTextview2'", TextView.class);
    target.oneTextview3 = Utils.findRequiredViewAsType(source, R.id.one_textview3, "field 'oneTextview3'", TextView.class);
    // The same view is both stored in a field and given a listener, so it is fetched once without
    // a type and then cast. The description names both uses, so a missing-view error points at the
    // field and at the handler.
    View view = Utils.findRequiredView(source, R.id.contact_user_view, "field 'contactUserView' and method 'onViewClicked'");
    target.contactUserView = Utils.castView(view, R.id.contact_user_view, "field 'contactUserView'", RelativeLayout.class);
    // Kept so unbind can detach the listener after the fragment's field is already null.
    contactUserViewRef = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting to re-enable clicks. This keeps a quick double tap from running onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call this same handler with the tapped view. That view
        // argument is the only thing telling the handler which control was used.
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
    arriveViewRef = view;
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
    takeGetViewRef = view;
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
    callGetViewRef = view;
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
    arriveGetViewRef = view;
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
    // Sixth and last step row. It is wired the same way as the five before it.
    view = Utils.findRequiredView(source, R.id.code_view, "field 'codeView' and method 'onViewClicked'");
    target.codeView = Utils.castView(view, R.id.code_view, "field 'codeView'", RelativeLayout.class);
    codeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.call_view, "field 'callView' and method 'onViewClicked'");
    // Unlike the step rows, this view and locationView are cast to TextView. The layout must
    // declare them as TextView or a subclass, or castView throws.
    target.callView = Utils.castView(view, R.id.call_view, "field 'callView'", TextView.class);
    callViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_view, "field 'locationView' and method 'onViewClicked'");
    target.locationView = Utils.castView(view, R.id.location_view, "field 'locationView'", TextView.class);
    locationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The timing views at the end only display values and get no listener. They need only the
    // field clearing in unbind, not the listener cleanup.
    target.timingView = Utils.findRequiredViewAsType(source, R.id.timing_view, "field 'timingView'", TextView.class);
    target.baseTimingView = Utils.findRequiredViewAsType(source, R.id.base_timing_view, "field 'baseTimingView'", RelativeLayout.class);
    target.needTimeView = Utils.findRequiredViewAsType(source, R.id.need_time_view, "field 'needTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method can still
    // reach the fragment.
    TaskStatusFragment target = this.target;
    // The first call sets target to null just below, so a second call on the same instance finds
    // null here. It fails with "Bindings already cleared." instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the guard above trips on a repeat call even if a later
    // step here throws.
    this.target = null;

    // Dropping these references means the fragment no longer holds the old view hierarchy. Any
    // later use of one of these fields shows up as a NullPointerException rather than silently
    // acting on a detached view.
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

    // The anonymous listeners capture the fragment through the final target parameter, so removing
    // them breaks the link from the views back to the fragment. These eight fields are non-null
    // here because a constructor that returned normally set all of them.
    contactUserViewRef.setOnClickListener(null);
    contactUserViewRef = null;
    arriveViewRef.setOnClickListener(null);
    arriveViewRef = null;
    takeGetViewRef.setOnClickListener(null);
    takeGetViewRef = null;
    callGetViewRef.setOnClickListener(null);
    callGetViewRef = null;
    arriveGetViewRef.setOnClickListener(null);
    arriveGetViewRef = null;
    codeViewRef.setOnClickListener(null);
    codeViewRef = null;
    callViewRef.setOnClickListener(null);
    callViewRef = null;
    locationViewRef.setOnClickListener(null);
    locationViewRef = null;
  }
}
