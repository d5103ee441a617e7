/*
 * Binds the activity's tlMonthsYears field to the TabLayout with id tlMonthsYears on construction
 * and sets it back to null on unbind. The one-argument constructor searches the activity window's
 * decor view.
 */
package com.eldelin.panonia2.activities.categories;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldelin.panonia2.R;

public class EventsCalendarActivity_ViewBinding implements Unbinder {
  private EventsCalendarActivity target;

  @UiThread
  public EventsCalendarActivity_ViewBinding(EventsCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventsCalendarActivity_ViewBinding(EventsCalendarActivity target, View source) {
    this.target = target;

    target.tlMonthsYears = Utils.findRequiredViewAsType(source, R.id.tlMonthsYears, "field 'tlMonthsYears'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsCalendarActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMonthsYears = null;
  }
}
