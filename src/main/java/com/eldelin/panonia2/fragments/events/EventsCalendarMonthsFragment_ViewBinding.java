/*
 * Connects the twelve month labels of EventsCalendarMonthsFragment to its fields and click
 * handlers, and undoes that on unbind. The constructor looks up each label in the inflated source
 * view and stores it in both the fragment's field and a private view field of this class. It then
 * gives each label a debouncing click listener that forwards to the matching month method, such as
 * onJanuaryClicked. unbind clears the fragment's fields, detaches each listener through the
 * private view fields and drops the target, so it can run only once.
 */
package com.eldelin.panonia2.fragments.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldelin.panonia2.R;

public class EventsCalendarMonthsFragment_ViewBinding implements Unbinder {
  /**
   * The click listeners made in the constructor capture the final target parameter, not this
   * field. They still reach the fragment after this field is nulled, so removing the listeners in
   * unbind is what cuts that link.
   */
  private EventsCalendarMonthsFragment target;

  /**
   * Keeps the January label so unbind can still remove its click listener after the fragment's own
   * field has been cleared. Each view field below holds one month's label in the same way; the
   * constructor assignment shows which month.
   */
  private View view2131297113;

  private View view2131297112;

  private View view2131297116;

  private View view2131297109;

  private View view2131297117;

  private View view2131297115;

  private View view2131297114;

  private View view2131297110;

  private View view2131297120;

  private View view2131297119;

  private View view2131297118;

  private View view2131297111;

  /**
   * Marked for the UI thread because it looks up views and sets their listeners.
   */
  @UiThread
  public EventsCalendarMonthsFragment_ViewBinding(final EventsCalendarMonthsFragment target,
      View source) {
    this.target = target;

    // One local variable is reused for each month: look up the view, cast it, remember it, attach
    // the listener, then move to the next label.
    View view;
    // findRequiredView throws an exception naming the field and method in this description if the
    // layout lacks the view. A missing month label therefore shows up at bind time rather than as
    // a later null.
    view = Utils.findRequiredView(source, R.id.tvMonthsJanuary, "field 'tvMonthsJanuary' and method 'onJanuaryClicked'");
    // castView checks that the view is a TextView before storing it in tvMonthsJanuary, which
    // handleMonthSelection later compares by reference.
    target.tvMonthsJanuary = Utils.castView(view, R.id.tvMonthsJanuary, "field 'tvMonthsJanuary'", TextView.class);
    view2131297113 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks and calls doClick for
    // the rest, which passes the tapped view to onJanuaryClicked. The other eleven blocks differ
    // only in the id, the field and the method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onJanuaryClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthsFebruary, "field 'tvMonthsFebruary' and method 'onFebruaryClicked'");
    target.tvMonthsFebruary = Utils.castView(view, R.id.tvMonthsFebruary, "field 'tvMonthsFebruary'", TextView.class);
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFebruaryClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthsMarch, "field 'tvMonthsMarch' and method 'onMarchClicked'");
    target.tvMonthsMarch = Utils.castView(view, R.id.tvMonthsMarch, "field 'tvMonthsMarch'", TextView.class);
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMarchClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthsApril, "field 'tvMonthsApril' and method 'onAprilClicked'");
    target.tvMonthsApril = Utils.castView(view, R.id.tvMonthsApril, "field 'tvMonthsApril'", TextView.class);
    view2131297109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAprilClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthsMay, "field 'tvMonthsMay' and method 'onMayClicked'");
    target.tvMonthsMay = Utils.castView(view, R.id.tvMonthsMay, "field 'tvMonthsMay'", TextView.class);
    view2131297117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMayClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthsJune, "field 'tvMonthsJune' and method 'onJuneClicked'");
    target.tvMonthsJune = Utils.castView(view, R.id.tvMonthsJune, "field 'tvMonthsJune'", TextView.class);
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onJuneClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthsJuly, "field 'tvMonthsJuly' and method 'onJulyClicked'");
    target.tvMonthsJuly = Utils.castView(view, R.id.tvMonthsJuly, "field 'tvMonthsJuly'", TextView.class);
    view2131297114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onJulyClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthsAugust, "field 'tvMonthsAugust' and method 'onAugustClicked'");
    target.tvMonthsAugust = Utils.castView(view, R.id.tvMonthsAugust, "field 'tvMonthsAugust'", TextView.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAugustClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthsSeptember, "field 'tvMonthsSeptember' and method 'onSeptemberClicked'");
    target.tvMonthsSeptember = Utils.castView(view, R.id.tvMonthsSeptember, "field 'tvMonthsSeptember'", TextView.class);
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSeptemberClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthsOctober, "field 'tvMonthsOctober' and method 'onOctoberClicked'");
    target.tvMonthsOctober = Utils.castView(view, R.id.tvMonthsOctober, "field 'tvMonthsOctober'", TextView.class);
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOctoberClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthsNovember, "field 'tvMonthsNovember' and method 'onNovemberClicked'");
    target.tvMonthsNovember = Utils.castView(view, R.id.tvMonthsNovember, "field 'tvMonthsNovember'", TextView.class);
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNovemberClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthsDecember, "field 'tvMonthsDecember' and method 'onDecemberClicked'");
    target.tvMonthsDecember = Utils.castView(view, R.id.tvMonthsDecember, "field 'tvMonthsDecember'", TextView.class);
    view2131297111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDecemberClicked(clicked);
      }
    });
  }

  /**
   * The fragment's fields are nulled first and the listeners removed afterwards. This order works
   * because the private view fields still hold the labels.
   */
  @Override
  @CallSuper
  public void unbind() {
    EventsCalendarMonthsFragment target = this.target;
    // A second call finds target already cleared and throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, handleMonthSelection has no labels to work with, so month selection
    // must not be handled after unbinding.
    target.tvMonthsJanuary = null;
    target.tvMonthsFebruary = null;
    target.tvMonthsMarch = null;
    target.tvMonthsApril = null;
    target.tvMonthsMay = null;
    target.tvMonthsJune = null;
    target.tvMonthsJuly = null;
    target.tvMonthsAugust = null;
    target.tvMonthsSeptember = null;
    target.tvMonthsOctober = null;
    target.tvMonthsNovember = null;
    target.tvMonthsDecember = null;

    // Clearing each listener releases the anonymous click handler, which holds the fragment,
    // before the view field itself is dropped.
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
  }
}
