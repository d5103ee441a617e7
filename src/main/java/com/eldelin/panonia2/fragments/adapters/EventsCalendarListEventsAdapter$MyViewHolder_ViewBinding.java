/*
 * Wires a list row holder's three text fields to views looked up by id in the row. On unbind it
 * clears those fields again, which drops the holder's references to the row views.
 */
package com.eldelin.panonia2.fragments.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldelin.panonia2.R;

public class EventsCalendarListEventsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EventsCalendarListEventsAdapter.MyViewHolder target;

  @UiThread
  public EventsCalendarListEventsAdapter$MyViewHolder_ViewBinding(EventsCalendarListEventsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or is not a TextView.
    target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tvEventDate, "field 'tvEventDate'", TextView.class);
    target.tvEventLocation = Utils.findRequiredViewAsType(source, R.id.tvEventLocation, "field 'tvEventLocation'", TextView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'tvEventName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsCalendarListEventsAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the target reference was already dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEventDate = null;
    target.tvEventLocation = null;
    target.tvEventName = null;
  }
}
