/*
 * Fills EventsCalendarListEventsFragment's rvListEvents field with the RecyclerView found in the
 * inflated layout, and clears it on unbind. unbind may run only once, because a second call finds
 * target already null and throws IllegalStateException.
 */
package com.eldelin.panonia2.fragments.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldelin.panonia2.R;

public class EventsCalendarListEventsFragment_ViewBinding implements Unbinder {
  private EventsCalendarListEventsFragment target;

  @UiThread
  public EventsCalendarListEventsFragment_ViewBinding(EventsCalendarListEventsFragment target,
      View source) {
    this.target = target;

    target.rvListEvents = Utils.findRequiredViewAsType(source, R.id.rvListEvents, "field 'rvListEvents'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsCalendarListEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListEvents = null;
  }
}
